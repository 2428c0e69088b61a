/*
 * Callback that receives an ad presenter result and float score updates.
 */
package unnamed;

public interface ExpressAdCallback {

    void onAdResult(BaseAdPresenter<?> presenter);

    void onScoreUpdate(float score);
}
