/*
 * Adapts a Kotlin one-argument callback to MainActivity, forwarding each result as a String to
 * onInfoResult.
 */
package unnamed;

import com.syvetor.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1<Object, Unit> {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object object) {
        // A non-String argument throws ClassCastException here.
        this.activity.onInfoResult((String) object);
        return Unit.INSTANCE;
    }
}
