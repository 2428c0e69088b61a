/*
 * parse may throw any exception, so callers must be ready to catch it.
 */
package unnamed;

/**
 * Turns the server's answer to an update check into an UpdateInfo.
 */
public abstract class Scheduler {
    public abstract UpdateInfo parse(String response) throws Exception;
}
