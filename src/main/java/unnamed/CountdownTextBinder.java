/*
 * Shows a countdown number in the TextView returned by getView(), using a decoded format template.
 * The view is hidden once the number drops below zero.
 */
package unnamed;

import android.widget.TextView;

public class CountdownTextBinder extends WeakViewHolder {

    public CountdownTextBinder(TextView view) {
        super(view);
    }

    @Override
    public void onEvent(int time) {
        long startTime = System.currentTimeMillis();
        TextView view = getView();
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time));
        }
        // This check runs even when view is null, so ViewUtils.hide can receive null. A negative
        // value such as -1 is still formatted into the text before the view is hidden.
        if (time < 0) {
            ViewUtils.hide(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
