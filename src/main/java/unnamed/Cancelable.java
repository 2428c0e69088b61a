/*
 * Contract for work that is started with execute and stopped with cancel.
 */
package unnamed;

public interface Cancelable {
  void execute();
  void cancel();
}
