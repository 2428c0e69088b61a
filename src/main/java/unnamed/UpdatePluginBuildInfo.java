/*
 * Build metadata for the update plugin library: its package name, release build type, no flavor,
 * logging off, version code 1 and name 1.0.
 */
package unnamed;

public final class UpdatePluginBuildInfo {
  public static final String LIBRARY_PACKAGE = "org.lzh.framework.updatepluginlib";
  public static final boolean ENABLE_LOG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
