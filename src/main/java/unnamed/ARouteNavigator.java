/*
 * Opens app screens through ARouter from URL strings and fetches Fragments by route path. Both
 * navigate methods follow the same steps. Empty URLs are ignored. An exception thrown while
 * building or navigating is caught and shown as a toast posted through TaskRunner: the exception
 * message in debug mode, a StringDecoder message otherwise. Routes ARouter cannot resolve go to
 * onLostRoute, which reports them to Sensors Data analytics only outside debug mode.
 * navigateWithArgs goes to a fixed route and passes the URL and title along as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class ARouteNavigator {

    public static void navigate(String url, final Context context){
        DebugSwitch.isDebug();
        // Null or empty URLs return silently, so the caller gets no callback, toast or analytics
        // event.
        if (TextUtils.isEmpty(url)) return;

        try {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
                // Runs when ARouter finds no route for the parsed URI; the superclass handler runs
                // before the lost route is reported.
                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    onLostRoute(postcard);
                }

                // Successful arrival needs no further action here.
                @Override
                public void onArrival(Postcard postcard) {
                }

            });
        }catch (Exception e){
            e.printStackTrace();
            // The toast text depends on the mode: debug builds show the raw exception message,
            // other builds show the StringDecoder text.
            if (DebugSwitch.isDebug()){
                // The toast is posted through TaskRunner instead of being shown inside the catch
                // block.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageToaster.show(context,e.getMessage());
                    }
                });

            }else {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageToaster.show(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
            }
        }
    }

    public static void navigateWithTransition(String url, final Activity activity, int enterAnim , int exitAnim){
        DebugSwitch.isDebug();
        if (TextUtils.isEmpty(url)) return;

        try {
            ARouter.getInstance().build(Uri.parse(url)).withTransition(enterAnim,exitAnim).navigation(activity, new NavCallback() {
                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    onLostRoute(postcard);
                }

                @Override
                public void onArrival(Postcard postcard) {
                }

            });
        }catch (Exception e){
            e.printStackTrace();
            // The application context is read only on failure, so the posted toast does not hold
            // on to the Activity.
            final Context context = activity.getApplicationContext();
            if (DebugSwitch.isDebug()){
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageToaster.show(context,e.getMessage());
                    }
                });

            }else {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageToaster.show(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Public entry for lost routes; both navigate callbacks delegate here, and it only forwards to
     * the analytics reporter.
     */
    public static void onLostRoute(Postcard postcard){
        trackLostRoute(postcard);
    }

    /**
     * Unlike the navigate methods, the path is passed as a plain string and exceptions are not
     * caught. The result is cast to Fragment, so a route whose target is not a Fragment fails with
     * ClassCastException.
     */
    public static Fragment getFragment(String url){
        return (Fragment) ARouter.getInstance().build(url).navigation();
    }

    private static void trackLostRoute(Postcard postcard){
        // The URI is read before the debug check, but nothing is sent in debug mode or when the
        // postcard carries no URI.
        Uri uri = postcard.getUri();
        if (DebugSwitch.isDebug()) return;

        if (uri != null ){
            try {
                JSONObject json = new JSONObject();

                // The event holds the lost URI under one key and a constant value under a second
                // key. StringDecoder supplies the keys, the value and the event name.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());

                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The url argument is not navigated to. It travels as a string extra to a fixed route,
     * together with titleStr and a boolean set to true. No context or callback is given, and
     * exceptions propagate to the caller.
     */
    public static void navigateWithArgs(String url , String titleStr){
        Postcard postcard =  ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), titleStr)
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), url);

        postcard.navigation();
    }

}
