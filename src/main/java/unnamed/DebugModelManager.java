/*
 * Process-wide singleton holding a mutable list of DebugModel entries; callers chain clear and
 * add, then sync opens DebugModelActivity with the application context.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.DebugModelActivity;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager {
    private static volatile DebugModelManager instance;
    private List<DebugModel> models = new ArrayList<>();
    private final Context context;

    /**
     * Keeping the application context stops the singleton from holding on to an Activity passed by
     * the first caller.
     */
    private DebugModelManager(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Double-checked locking on the volatile field; later calls ignore their context argument.
     */
    public static DebugModelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugModelManager.class) {
                if (instance == null) {
                    instance = new DebugModelManager(context);
                }
            }
        }
        return instance;
    }

    public DebugModelManager clear() {
        models.clear();
        return this;
    }

    public DebugModelManager add(DebugModel model) {
        models.add(model);
        return this;
    }

    public void sync() {
        DebugModelActivity.start(context, 0);
    }

    public void remove(DebugModel model) {
        models.remove(model);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DebugModel> getModels() {
        return models;
    }

    /**
     * Linear scan returning the first id match, or null.
     */
    public DebugModel getModel(long modelId) {
        for (DebugModel model : models) {
            if (model.getId() == modelId) {
                return model;
            }
        }
        return null;
    }
}
