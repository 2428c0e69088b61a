/*
 * Fixed build constants for a release build with debugging off.
 */
package unnamed;

public final class AppBuildConfig {
    public static final String EMPTY_STRING = "";
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
