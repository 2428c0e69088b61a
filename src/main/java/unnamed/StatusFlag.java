/*
 * Holds one boolean flag, volatile so a write is visible to other threads.
 */
package unnamed;

public class StatusFlag {
    public volatile boolean active;
}
