/*
 * Requests one runtime permission through utilcode's PermissionUtils, showing the request screen
 * full screen. When the user grants it, two debug entries are registered with the ad manager and
 * synced: the info model and an option that opens the SDK information display. When the user
 * denies it, a toast is shown each time, and a dialog is added only when the denial is permanent.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 权限请求辅助类
 */
public class PermissionHelper {

    public static void requestDebugPermissions(Activity hostActivity) {
        // The rationale callback always answers again(true), so after a first refusal the request
        // is shown once more.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, shouldRequest) -> {
            shouldRequest.again(true);
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                DebugModel infoModel = InformationDisplay.createDebugModel(hostActivity);
                DebugModel debugOptModel = DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> SdkInformationDisplay.show(hostActivity));
                // Both models are added before sync, so one sync pushes the pair together.
                AdSdkFactory.getAdManager(AppUtils4.getApplication()).add(infoModel).add(debugOptModel).sync();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedPermanently, List<String> permissionsDeniedTemporarily) {
                // A dialog appears only for a permanent denial, because asking again would not
                // bring the system prompt back.
                if (!permissionsDeniedPermanently.isEmpty()) {
                    AppUtils4.showDialog(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                MessageToaster.showToast(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(screen -> {
            ScreenUtils.setFullScreen(screen);
        }).request();
    }

}
