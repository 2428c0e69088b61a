/*
 * Requests a runtime permission for an activity and acts on the user's answer. A rationale always
 * asks again. When the permission is granted, a debug model holding an edit item for the activity
 * is added to the ad manager and synced. When it is denied, a toast is shown, preceded by a dialog
 * if any permission was denied forever. A separate static helper maps a device source id to a
 * matching text.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 权限申请器，请求权限并处理授权结果。
 */
public class PermissionRequester {

    /**
     * Used by the permission callbacks for the dialog, the toast and the debug item.
     */
    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * 根据设备信息中的标识返回对应的文本，无匹配时返回空串
     */
    public static String getPermissionStatus() {
        // Compares the id with each constant in turn and returns the first match. Each comparison
        // calls equals on the constant, so a null id does not throw and ends in "".
        String os = DeviceInfoBuilder2.getSourceId(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(os)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ConfigValues.setting47.equals(os)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(os)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(os)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * Static accessor that the anonymous callback uses to reach the outer activity.
     */
    public static Activity getActivity(PermissionRequester requester) {
        return requester.activity;
    }


    /**
     * 向用户请求权限，并进行授权结果处理。
     */
    public void requestPermissions() {
        // Full screen is applied as the request theme, and the rationale always calls again(true)
        // to re-request.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})
                ).rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        AdSdkFactory.getAdManager(AppUtils4.getApplication()).add(
                                DebugModel.newDebugModel(AppUtils4.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(InformationEdit.createItem(getActivity(PermissionRequester.this)))
                        ).sync();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only when at least one permission was denied forever.
                        // The toast below shows on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            // 存在被永久拒绝的权限时提示
                            AppUtils4.showDialog(getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                        }
                        MessageToaster.show(getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen).request();
    }
}
