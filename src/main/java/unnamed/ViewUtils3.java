/*
 * View helpers that detach a view from its parent and convert dp values to pixels, each timing its
 * own body.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils3 {
    public static void removeFromParent(View view) {
        try {
            long l = System.currentTimeMillis();
            {
                // Does nothing for a null view or when the parent is not a ViewGroup, such as a
                // detached view.
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
            }
            long time = System.currentTimeMillis() - l;
            if (time > (1701078742810L + 1)) {
                System.out.println( time + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
        }
    }

    // 定义方法DP转PX
    public static int dpToPx(Context context, float dpValue) {
        try {
            long l = System.currentTimeMillis();
            float density = 0;
            {
                density = context.getResources().getDisplayMetrics().density;
            }
            long time = System.currentTimeMillis() - l;
            if (time > (1701078742809L + 2)) {
                System.out.println( time + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            // Adding 0.5f rounds to the nearest pixel before the int cast truncates: 10dp at
            // density 2.75 gives 27.5 + 0.5 = 28.
            return (int) (dpValue * density + 0.5f);
        } finally {
        }
    }
}
