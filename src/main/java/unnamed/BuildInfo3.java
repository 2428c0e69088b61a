/*
 * Build-time constants: empty flavor, debug disabled, release build type.
 */
package unnamed;

public final class BuildInfo3 {
    public static final String FLAVOR = "";
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
}
