/*
 * Contract for a native ad view's visibility, alpha, size, snapshot bitmap, player error wiring
 * and release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

public interface NativeAdView2 {
   void setVisibility(int visibility);

   void setAlpha(int alpha);

   View getView();

   Bitmap captureBitmap();

   void setSize(int width, int height);

   void setErrorListener(@NonNull BasePlayer player);

   void release();
}
