/*
 * Subclasses implement the remaining ExpressAdCallback methods; onScoreUpdate only stores its
 * value in the public ratio field for them to read.
 */
package unnamed;

/**
 * 广告数据到达时的渲染回调的基类：记着广告素材的宽高比（onScoreUpdate 给出，宽/高，未知为 0）
 */
public abstract class AspectRatioConfig implements ExpressAdCallback {
    public float ratio;

    @Override
    public void onScoreUpdate(float score) {
        ratio = score;
    }
}
