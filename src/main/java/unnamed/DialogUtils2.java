/*
 * Builds a non-cancelable progress dialog and times its construction, printing the elapsed
 * milliseconds only above a very large threshold.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class DialogUtils2 {

    public static AlertDialog createProgressDialog(Context context) {
        long inflateStart = System.currentTimeMillis();
        AlertDialog builder = new ProgressDialog(context);
        // Back presses and outside taps cannot dismiss it, so callers must dismiss it themselves.
        builder.setCancelable(false);
        long inflateEnd = System.currentTimeMillis();
        long inflateCost = inflateEnd - inflateStart;
        if (inflateCost > 1701078742609L) {
            System.out.println(inflateCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }
}
