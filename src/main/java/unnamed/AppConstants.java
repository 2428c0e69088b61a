package unnamed;

public final class AppConstants {

    public static final boolean DEBUG = false;
    public static final String TAG_PREFIX = lIIl.iIiil1(new byte[]{}, new byte[]{});
    public static final String TAG_SUFFIX = lIIl.iIiil1(new byte[]{}, new byte[]{});

}
