/*
 * Callback type with a single no-argument run method.
 */
package unnamed;

public interface Updatable {
    void run();
}
