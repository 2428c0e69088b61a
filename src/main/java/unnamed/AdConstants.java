/*
 * Compile-time constants for build type, debug flag, a package name and library versions, inlined
 * by the compiler into every caller.
 */
package unnamed;

public final class AdConstants {
    public static final String BUILD_TYPE = "release" ;
    public static final String VIVO_ID_PACKAGE = "com.vivo.identifier" ;
    public static final boolean DEBUG_ENABLED = false ;
    public static final int SDK_VERSION_CODE = 13;
    public static final String LIB_VERSION = "1.0.0.12.jar";
    public static final String EMPTY_VALUE = "" ;
}
