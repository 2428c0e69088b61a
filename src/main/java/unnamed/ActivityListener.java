/*
 * Chooses the target file for an update's APK download by delegating to one of two subclass hooks.
 */
package unnamed;

import java.io.File;

/**
 * Names the file an update's APK is downloaded to.
 */
public abstract class ActivityListener {

    /**
     * A started builder selects dirFor; otherwise fileFor is used. The method is final, so
     * subclasses supply only the two files, not the choice.
     */
    public final File registerFile(UpdateInfo info, AdRequestBuilder builder) {
        return builder.isStarted() ? dirFor(info) : fileFor(info);
    }

    /** The file for a download started from a check. */
    public abstract File fileFor(UpdateInfo info);

    /** The file for a download started by the restart daemon. */
    public abstract File dirFor(UpdateInfo info);
}
