/*
 * Callback contract for resume and pause events, plus a query for whether the implementer is
 * ready.
 */
package unnamed;

public interface LifecycleListener {
  void onResume ();
  void onPause ();
  boolean isReady ();
}
