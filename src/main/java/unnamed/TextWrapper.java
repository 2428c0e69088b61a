/*
 * Holds one immutable string set at construction. getValue and getText return the same field.
 * toString joins decoded text around the stored string and Object's default toString. Each method
 * prints its elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TextWrapper {

    private final String text;

    public TextWrapper(String text) {
        this.text = text;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String value = text;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742888L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getText() {
        long startTime = System.currentTimeMillis();
        String value = text;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742888L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // super.toString() is Object's class name, '@' and hash code, so two wrappers with equal
        // text still print differently.
        String className = super.toString();
        // String concatenation turns a null text into "null" instead of throwing.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + text
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + className;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742888L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
