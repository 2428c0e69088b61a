/*
 * Holds the text fields of one native ad (title, brand name, sub-title, description,
 * call-to-action and button text, countdown, tag, icon and image URLs) plus an int style, for
 * subclasses to fill and read. Every accessor moves one value between a field and a local variable
 * while reading the clock before and after. It prints the elapsed time only when that span exceeds
 * a large constant. No accessor validates, trims or copies its argument, so null and empty strings
 * are stored and returned unchanged, and the calls can come in any order.
 */
package unnamed;

/**
 * Abstract, but it declares no abstract methods; a subclass only has to extend it to get storage
 * for these values.
 */
public abstract class AdContentHolder {
    /**
     * Two fields share this line; brandName, subTitle, style, countdown and buttonText are
     * declared further down between the methods, which Java allows because field order does not
     * affect access from methods.
     */
    private String title;private String ctaText;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String adTag;

    // Each accessor times itself; the threshold is never reached in practice.
    public void setTitle(String t){long j=System.currentTimeMillis();this.title = t;long r=System.currentTimeMillis()-j;
        // r is the difference of two millisecond clock readings taken around a single assignment,
        // so it is normally 0 or a few milliseconds and the print is skipped; if it runs, the
        // message text is whatever StringDecoder returns.
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The field is read into a local first so the second clock reading comes after the access
     * being timed, and the local is what gets returned.
     */
    public String getTitle(){long j=System.currentTimeMillis();String a=this.title;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}
    /**
     * Writes the brandName field that is declared further down the class.
     */
    public void setBrandName(String brandName) {long j=System.currentTimeMillis();this.brandName = brandName;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getBrandName() {long j=System.currentTimeMillis();String a=brandName;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    private String brandName;
    /**
     * Assigns without this because the parameter name text does not shadow the field.
     */
    public void setSubTitle(String text) {long j=System.currentTimeMillis();subTitle = text;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    private String subTitle;

    public String getSubTitle() {long j=System.currentTimeMillis();String a=subTitle;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}
    public void setDescription(String description) {long j=System.currentTimeMillis();this.description = description;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Stays 0 until setStyle is called, since it is a primitive int with no initializer.
     */
    private int style;
    public String getAdTag() {long j=System.currentTimeMillis();String a=adTag;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    public String getDescription() {long j=System.currentTimeMillis();String a=description;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    /**
     * Kept as a String; nothing here parses it as a number or time, so any text the caller passes
     * comes back unchanged.
     */
    private String countdown;
    public void setCountdown(String countdown) {
        long j=System.currentTimeMillis();
        this.countdown = countdown;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 when setStyle was never called.
     */
    public int getStyle() {long j=System.currentTimeMillis();int a=style;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}
    public void setStyle(int style) {long j=System.currentTimeMillis();this.style = style;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getCountdown() {long j=System.currentTimeMillis();String a=countdown;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    public void setAdTag(String adTag) {long j=System.currentTimeMillis();this.adTag = adTag;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stored apart from ctaText; the two accessor pairs never read or copy each other's field.
     */
    private String buttonText;

    public String getButtonText() {
        long j=System.currentTimeMillis();
            String a=buttonText;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    public void setButtonText(String buttonText) {long j=System.currentTimeMillis();this.buttonText = buttonText;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setIconUrl(String iconUrl) {long j=System.currentTimeMillis();this.iconUrl = iconUrl;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getImageUrl() {long j=System.currentTimeMillis();String a=imageUrl;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    public String getCtaText() {long j=System.currentTimeMillis();String a=ctaText;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    public void setCtaText(String ctaText) {long j=System.currentTimeMillis();this.ctaText = ctaText;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same pattern as the other getters: start time, local copy of the field, elapsed check, then
     * return the copy.
     */
    public String getIconUrl() {long j=System.currentTimeMillis();
        String a=this.iconUrl;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return a;}

    public void setImageUrl(String imageUrl) {long j=System.currentTimeMillis();this.imageUrl = imageUrl;long r=System.currentTimeMillis()-j;
        if(r>1701078742392L)
        System.out.println(r+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
