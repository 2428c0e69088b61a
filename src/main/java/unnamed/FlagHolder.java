/*
 * Wraps a boolean that is fixed when the object is built; isEnabled returns it and prints the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

public class FlagHolder {
    private final boolean enabled;

    public FlagHolder(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = enabled;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742165L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
