/*
 * Adapts a single DownloadListener2 into the AdRequestBase ad-building hook. buildAd ignores the
 * update info and activity and returns a new listener that forwards start, success, error and
 * progress callbacks unchanged to the delegate given at construction.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public class ActivityAdBridge extends AdRequestBase {
   private DownloadListener2 delegate;

   public ActivityAdBridge(DownloadListener2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public DownloadListener2 buildAd(UpdateInfo info, Activity ctx) {
      // The delegate is read through getDelegate on each callback rather than captured when the
      // listener is built.
      return new DownloadListener2() {
         @Override
         public void onStart() {
            ActivityAdBridge.getDelegate(ActivityAdBridge.this).onStart();
         }
         @Override
         public void onSuccess(File file) {
            ActivityAdBridge.getDelegate(ActivityAdBridge.this).onSuccess(file);
         }
         @Override
         public void onError(Throwable throwable) {
            ActivityAdBridge.getDelegate(ActivityAdBridge.this).onError(throwable);
         }
         @Override
         public void onProgress(long current, long total) {
            ActivityAdBridge.getDelegate(ActivityAdBridge.this).onProgress(current, total);
         }
      };
   }

   public static DownloadListener2 getDelegate( ActivityAdBridge instance ) {
      return instance.delegate;
   }

}
