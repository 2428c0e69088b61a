/*
 * Pairs a string with a long time value. Both are set once in the constructor and are only read
 * afterwards, since the class has no setters.
 */
package unnamed;

public class TimedValue2 {
    private String text;
    private long time;

    /**
     * No checks are made: text may be null and time may be any long, including a negative one.
     */
    public TimedValue2(String text, long time) {
        this.text = text;
        this.time = time;
    }

    public String getText() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742397L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return text;
    }

    public long getTime() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742397L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return time;
    }
}
