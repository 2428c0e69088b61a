/*
 * Callback reporting readiness or failure, each passing back a ResultListener2 task action.
 */
package unnamed;

public interface StrategyCallback {

    void onReady(ResultListener2 taskAction);

    void onFailed(ResultListener2 taskAction);
}
