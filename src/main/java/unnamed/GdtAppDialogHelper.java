/*
 * Shows the GDT ad SDK's open-or-install app dialog and turns its outcome into ApkTypeListener
 * calls plus stats events. showOpenOrInstallDialog stores the SDK's return code in the static
 * dialogResult, notifies NO_APP at once when that code is 0, and registers a click listener. On a
 * click, button 1 goes to dispatchOpenOrInstall, which calls onTypeFailed, and any other button
 * goes to dispatchOpenOrInstallTracked, which calls onTypeLoaded. Both dispatchers pick INSTALL
 * when dialogResult is 1 and OPEN otherwise, and each sends a stats event through
 * reportDialogResult.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 广点通的打开/安装框
 */
public class GdtAppDialogHelper {
    // 最近一次弹窗调用的返回值
    private static int dialogResult = -100;

    /**
     * Reached only through handleOpenOrInstallDirect, that is, button 1; it reports action 0,
     * which keeps failed outcomes apart from loaded ones (action 1) and from the show-time report
     * (action -100).
     */
    private static void dispatchOpenOrInstall(ApkTypeListener listener) {
        long methodStartTime = System.currentTimeMillis();
        // dialogResult holds whatever the last showOpenOrInstallDialog stored; any value other
        // than 1, including the initial -100, maps to OPEN with report code 2.
        if (dialogResult == 1) {
            listener.onTypeFailed(GdtApkType.Type.INSTALL);
            reportDialogResult(1, 0);
        } else {
            listener.onTypeFailed(GdtApkType.Type.OPEN);
            reportDialogResult(2, 0);
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742712L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleOpenOrInstall(ApkTypeListener listener) {
        long methodStartTime = System.currentTimeMillis();
        //根据弹窗结果跳转
        dispatchOpenOrInstallTracked(listener);

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742712L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleOpenOrInstallDirect(ApkTypeListener listener) {
        long methodStartTime = System.currentTimeMillis();
        //根据弹窗结果跳转
        dispatchOpenOrInstall(listener);

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742712L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors dispatchOpenOrInstall but calls onTypeLoaded and reports action 1; for example,
     * dialogResult 1 gives onTypeLoaded(INSTALL) and the report (1, 1).
     */
    private static void dispatchOpenOrInstallTracked(ApkTypeListener listener) {
        long methodStartTime = System.currentTimeMillis();
        if (dialogResult == 1) {
            listener.onTypeLoaded(GdtApkType.Type.INSTALL);
            reportDialogResult(1, 1);
        } else {
            listener.onTypeLoaded(GdtApkType.Type.OPEN);
            reportDialogResult(2, 1);
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742712L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showOpenOrInstallDialog(ApkTypeListener listener) {
        long methodStartTime = System.currentTimeMillis();
        int result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                long methodStartTime = System.currentTimeMillis();
                // Button 1 takes the failed path; any other value, such as 2, takes the loaded
                // path.
                if (i == 1) {
                    handleOpenOrInstallDirect(listener);
                } else {
                    handleOpenOrInstall(listener);
                }

                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1701078742712L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The click handlers later read this stored code to choose INSTALL or OPEN, and because
        // the field is static, a later dialog overwrites it for every pending listener.
        dialogResult = result;
        // Code 0 is the only one that notifies the listener here; 1 and 2 only report with action
        // -100 and wait for a click, and any other code is stored without a report.
        if (result == 0) {
            listener.onTypeLoaded(GdtApkType.Type.NO_APP);
            reportDialogResult(0, -100);
        } else if (result == 1) {
            reportDialogResult(1, -100);
        } else if (result == 2) {
            reportDialogResult(2, -100);
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742712L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Packs result and action into a JSONObject under two decoded keys and sends it through the
     * StatsReporter2 instance for the application; on a JSONException the stack trace is printed
     * and the event is not sent.
     */
    private static void reportDialogResult(int result, int action) {
        long methodStartTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            StatsReporter2.getInstance(AppConfig3.getApplication()).report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742712L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
