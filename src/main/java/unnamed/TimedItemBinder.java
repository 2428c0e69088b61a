/*
 * Abstract BaseAdPresenter subclass that passes its data and optional callback to the superclass
 * and overrides prepareAdView with a body that never touches the container or the ad view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TimedItemBinder<T> extends BaseAdPresenter<T> {
    public TimedItemBinder(T data, @Nullable AdCallback callback) {
        super(data, callback);
    }

    @Override
    public void prepareAdView(@NonNull ViewGroup container, @NonNull View adView) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
