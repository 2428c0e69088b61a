/** Stand-in for the Baidu Mobads SDK's AdView (banner view): a view holding a banner ad. The app's Baidu banner loader is retired and never makes one. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
