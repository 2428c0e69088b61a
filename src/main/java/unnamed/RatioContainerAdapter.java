/*
 * Before the parent banner renderer handles an ad result, applies the stored ratio to the
 * container. This happens only when the ratio is positive and the container is a RatioLayout;
 * otherwise the container keeps its current ratio.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioContainerAdapter extends BannerImageRender {
    public RatioContainerAdapter(RatioLayout container) {
        super(container);
    }

    @Override
    public void onAdResult(BaseAdPresenter<?> presenter) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ratio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(ratio);
        }
        super.onAdResult(presenter);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
