/*
 * Checks a JSON response against its request URL, answering true or false.
 */
package unnamed;

import org.json.JSONObject;

public interface ResponseValidator {

    boolean validate(String requestUrl, JSONObject responseValue);
}
