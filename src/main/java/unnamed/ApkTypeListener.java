package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * Callback that receives a GdtApkType.Type.
 */
public interface ApkTypeListener {
    void onTypeLoaded(GdtApkType.Type type);

    void onTypeFailed(GdtApkType.Type type);
}
