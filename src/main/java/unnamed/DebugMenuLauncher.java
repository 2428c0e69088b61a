/*
 * Opens the in-app debug menu after a runtime permission request is granted. On grant it gathers
 * debug models from the debug classes for the given activity. It registers them in the ad SDK's
 * debug model manager, together with an edit item and the function switch model, adds an optional
 * model from the component provider, and syncs the manager. On denial it shows a warning instead.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void showDebugMenu(final Activity activity) {
        PermissionUtils.permission(Util.decode(new byte[]{},
                        new byte[]{}))
                .rationale((activity1, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel appInfoModel = InformationDisplay.getDebugModel(activity);
                        DebugModel adModel = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel utmModel = new DebugCreateJump().getDebugModel(activity);
                        DebugModel clickModel = new DebugCreateJumpAd().getDebugModel(activity);
                        DebugModel utmEditModel = InformationEdit.getDebugModel(activity);
                        // Each add returns the manager, so the chain registers the models in this
                        // sequence, before the optional one below.
                        DebugModelManager manager = AdSdkFactory.getAdManager(AppUtils4.getApplication())
                                .add(DebugModel.newDebugModel(AppUtils4.getApplication(), Util.decode(new byte[]{},
                                        new byte[]{}))
                                        .appendItem(InformationEdit.createEditItem(activity)))
                                .add(clickModel)
                                .add(appInfoModel)
                                .add(adModel)
                                .add(utmModel)
                                .add(utmEditModel)
                                .add(FunctionSwitch.getDebugModel());

                        DebugModel differentialDebugModel = ComponentManager.Companion.getInstance().getProvider().getDebugModel();
                        // The component provider may return no model; only a non-null one is
                        // added.
                        if(differentialDebugModel != null){
                            manager.add(differentialDebugModel);
                        }

                        // sync runs last so that it covers every model added above.
                        manager.sync();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only when some permission was permanently denied; the
                        // toast shows on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppUtils4.showDialog(activity, Util.decode(new byte[]{},
                                    new byte[]{}), false);
                        }
                        MessageToaster.showToast(activity, Util.decode(new byte[]{},
                                new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

}
