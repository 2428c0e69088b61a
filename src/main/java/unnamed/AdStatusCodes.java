/*
 * Holds integer status codes for ad results: one for success and one for no status.
 */
package unnamed;

public class AdStatusCodes {
    public static final int AD_STATUS_OK = 1;
    public static final int AD_STATUS_NONE = -999;
}
