/*
 * Abstract hooks for looking up a named duration and reporting a timing in milliseconds.
 */
package unnamed;

public abstract class TimingReporter {
    public abstract long getDuration(String blockName);

    public abstract void report(String reportName, long timeInMillis);
}
