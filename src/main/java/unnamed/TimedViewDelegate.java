/*
 * Wraps an AdViewContract, passing it both to CallbackWrapper and to its own field. The two
 * overridden calls forward to it and print their elapsed milliseconds only when that time exceeds
 * a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

public class TimedViewDelegate extends CallbackWrapper implements AdViewContract {

    /**
     * The same object given to the super constructor. The overridden methods below call it
     * directly.
     */
    public final AdViewContract delegate;

    public TimedViewDelegate(AdViewContract delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getTitleView2() {
        long _classInitStart = System.currentTimeMillis();
        // The delegate's result is returned unchanged, including null.
        TextView result = delegate.getTitleView2();
        long _classInitDuration = System.currentTimeMillis() - _classInitStart;
        if (_classInitDuration > 1701078742697L) {
            System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setAdVisibility(int visibility) {
        long _classInitStart = System.currentTimeMillis();
        delegate.setAdVisibility(visibility);
        long _classInitDuration = System.currentTimeMillis() - _classInitStart;
        if (_classInitDuration > 1701078742697L) {
            System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
