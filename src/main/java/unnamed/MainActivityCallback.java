package unnamed;

import com.syvetor.main.MainActivity;

public final class MainActivityCallback implements Predicate {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        this.activity.onInfoResult((String) object);
        return null;
    }
}
