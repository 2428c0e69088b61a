/*
 * Keeps one lazily created manager per process, holding a cache of AlarmScheduler objects keyed by
 * store name. A scheduler is created on first request under a name made of the app package, a
 * separator and the store name, and the same instance is returned on every later call with that
 * name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class StoreManager {
    private static StoreManager instance;
    private Context appContext;
    /**
     * Keyed by the bare store name, while each scheduler gets the package-qualified name, and
     * guarded by locking on the map itself.
     */
    private HashMap<String, AlarmScheduler> stores;
    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private StoreManager(Context context) {
        this.stores = new HashMap<>();
        // Prefers the application context, which lives as long as the process, and falls back to
        // the given context when that returns null.
        Context person = context.getApplicationContext();
        if (person == null) {
            person = context;
        }
        this.appContext = person;
    }

    /**
     * Only the first call's context is used to create the instance, and contexts passed on later
     * calls are ignored.
     */
    public static StoreManager getInstance(Context context) {
        long begin = System.currentTimeMillis();
        if (instance == null) {
            instance = new StoreManager(context);
        }
        StoreManager manager = instance;
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742463L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    public AlarmScheduler getStore(String storeName) {
        long begin = System.currentTimeMillis();
        // Null or empty names return null and create nothing, so callers must check the result.
        if (TextUtils.isEmpty(storeName)) {
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742463L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        }
        AlarmScheduler store;
        // Holding the map's lock across lookup and insert means two threads asking for the same
        // new name get one shared scheduler. For example, "cfg" in package a.b builds one
        // scheduler named a.b + separator + cfg, and the second call returns it from the map.
        synchronized (this.stores) {
            store = this.stores.get(storeName);
            if (store == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.appContext.getPackageName());
                stringBuilder.append(KEY_SEPARATOR);
                stringBuilder.append(storeName);
                store = new AlarmScheduler(this.appContext, stringBuilder.toString());
                this.stores.put(storeName, store);
            }
        }
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742463L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }
}
