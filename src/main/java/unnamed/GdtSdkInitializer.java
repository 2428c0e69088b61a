/*
 * Starts the GDT ad SDK with an app id read from an AdConfig4, and asks for missing runtime
 * permissions when an activity is bound. doLoad takes the app id from getAppId, or else from the
 * first entry of a string list in the config. It then sets global SDK flags, calls GDTAdSdk.init
 * and marks the controller loaded. fetchAppId later returns the same appId field. reportStatus
 * passes a privacy-consent flag to GlobalSetting. The other overrides answer fixed queries:
 * allowance and readiness by integer code, a priority of 30002, and decoded tag and placement
 * strings.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtSdkInitializer extends AbstractAdController {

   /**
    * Null until doLoad runs. It stays null or empty when neither config source supplies a value,
    * and fetchAppId returns it unchanged.
    */
   private String appId;

   /**
    * Collects each of the three permissions that is not yet granted and requests them all in one
    * call with request code 1024. checkSelfPermission returns 0 when a permission is granted, so a
    * nonzero result marks it as missing. The method needs API 23, which bindActivity checks before
    * calling it.
    */
   @TargetApi(Build.VERSION_CODES.M)
   private void requestMissingPermissions(Activity activity) {
      long j = System.currentTimeMillis();
      List<String> arrayList = new ArrayList();
      if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
         arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
         arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
         arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // When every permission is already granted the list is empty and no request is made.
      if (arrayList.size() > 0) {
         String[] strArr = new String[arrayList.size()];
         arrayList.toArray(strArr);
         activity.requestPermissions(strArr, 1024);
      }
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void reportStatus(boolean z) {
      long j = System.currentTimeMillis();
      // The consent flag goes straight to the SDK's global setting and is then logged with the
      // placement id.
      GlobalSetting.setAgreePrivacyStrategy(z);
      Logger.logWarn(null, getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public String getPlacementId() {
      long j = System.currentTimeMillis();
      String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return decode;
   }

   @Override
   public boolean isAllowedAt(int i) {
      long j = System.currentTimeMillis();
      // Only codes 12 and 6 are allowed. For example, 12 gives true, 6 gives true and 7 gives
      // false.
      boolean z = i != 12 ? i == 6 : true;
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return z;
   }

   @Override
   public boolean isReady(int i) {
      long j = System.currentTimeMillis();
      // Only code 6 counts as ready, so code 12 is allowed but not ready.
      boolean z = i == 6;
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return z;
   }

   @Override
   public String getAdTag() {
      long j = System.currentTimeMillis();
      String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return decode;
   }

   @Override
   public void doLoad(Context context, AdConfig4 adConfig4) {
      long j = System.currentTimeMillis();
      String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
      this.appId = adConfig4.getAppId();
      // If the config's app id is empty, the first element of the list under the decoded key is
      // used. A null or empty list leaves appId empty.
      if (TextUtils.isEmpty(this.appId)) {
         List<String> appIds = adConfig4.getStringList(decode);
         if (appIds != null && appIds.size() > 0) {
            this.appId = appIds.get(0);
         }
      }
      // With no app id, the method logs an error and returns before init and markLoaded, so the
      // controller is never marked loaded.
      if (TextUtils.isEmpty(this.appId)) {
         Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long currentTimeMillis = System.currentTimeMillis() - j;
         if (currentTimeMillis > 1701078742702L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
         }
         return;
      }
      // Install-status collection is turned off before GDTAdSdk.init, and the multi-process flag
      // is set after it.
      GlobalSetting.setEnableCollectAppInstallStatus(false);
      GDTAdSdk.init(context, this.appId);
      MultiProcessFlag.setMultiProcess(true);
      // This is reached only after init returns, so an exception from init leaves the controller
      // unmarked.
      markLoaded();
      long currentTimeMillis2 = System.currentTimeMillis() - j;
      if (currentTimeMillis2 > 1701078742702L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public String fetchAppId() {
      long j = System.currentTimeMillis();
      // Returns null if doLoad has not run or found no app id.
      Logger.logInfo(null, getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appId);
      String str = this.appId;
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   @Override
   public void bindActivity(Activity activity) {
      long j = System.currentTimeMillis();
      // The parent binding runs first. Permissions are requested only from API 23 on, because
      // checkSelfPermission and requestPermissions on Activity need that level.
      super.bindActivity(activity);
      if (Build.VERSION.SDK_INT >= 23) {
         requestMissingPermissions(activity);
      }
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public int getPriority() {
      long j = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742702L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // The priority is fixed and does not depend on config or state.
      return 30002;
   }
}
