/*
 * Joins the application-holder and permission-handler contracts and adds one constant path string.
 */
package unnamed;

public interface AdStrategyApi extends ApplicationHolder, PermissionHandler {
    String API_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
