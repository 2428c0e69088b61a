/*
 * Implements every AdEventCallbacks method shown as a no-op whose only work is the shared
 * elapsed-time check, so an instance can be passed wherever a listener is required when no ad
 * event needs handling. The class and its methods are not final, so a subclass can override just
 * the events it cares about and inherit silence for the rest.
 */
package unnamed;

public class EmptyAdListener implements AdEventCallbacks {
    @Override
    public void onAdLoaded() {
    // Nothing runs between the two clock reads, so duration measures only the cost of reading the
    // clock.
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAdRequestListener(EmptyHolder emptyHolder) {
        long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdPreloaded() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setClickListener(ItemInfo itemInfo) {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExposed() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRewarded() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdTimeout() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setImpressionListener(ItemInfo itemInfo) {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String str) {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
    long begin = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742313L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
