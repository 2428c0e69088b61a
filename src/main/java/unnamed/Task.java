/*
 * Marker subtype of Runnable with no members of its own.
 */
package unnamed;

public interface Task extends Runnable {
}
