/*
 * Decides whether a response string and its JSON object pass a set of rules, and hands the pair to
 * a next validator when none of the rules applies. It reads tags from an AppInfoProvider obtained
 * through ServiceLocator and checks whether the response is one of those tags. It reads integer
 * fields from the JSON object under keys produced by StringDecoder, and compares the response with
 * three decoded strings. On each return path it measures the elapsed time and prints it with a
 * decoded suffix when it exceeds a fixed threshold.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

public class ChainedResponseFilter implements ResponseValidator {
    /**
     * May be null; an unmatched response then ends the chain with false.
     */
    private final ResponseValidator next;

    public ChainedResponseFilter(ResponseValidator next) {
        this.next = next;
    }

    @Override
    public boolean validate(String response, JSONObject url) {
        long startTime = System.currentTimeMillis();
        boolean isValid = false;

        AppInfoProvider appInfoProvider = ServiceLocator.get(AppInfoProvider.class);
        List<String> tags = appInfoProvider.getTags();

        // optInt yields 0 both when the key is absent and when its value is 0, so either case sets
        // this flag.
        int statusCodeBody = url.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasStatusCodeInBody = statusCodeBody == 0;

        boolean containsTag = false;
        if (tags != null && tags.size() > 0) {
            if (tags.contains(response)) {
                containsTag = true;
            }
        }

        boolean hasStatusCodeInHeaderNotOk = false;
        if (containsTag) {
            // This field is read only when the response matched a tag, so without a tag match the
            // flag stays false.
            int statusCodeHeader = url.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (statusCodeHeader != HttpURLConnection.HTTP_OK) {
                hasStatusCodeInHeaderNotOk = true;
            }
        }

        boolean safe404 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(response);
        boolean safe200 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(response);
        boolean safe302 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(response);

        // The three named rules are checked first. If the response equals none of their strings, a
        // tag match alone is enough to return true.
        if (safe200 || safe302 || safe404) {

            if (safe200 && hasStatusCodeInBody) {
                isValid = true;
            } else if (safe302 && hasStatusCodeInHeaderNotOk) {
                isValid = true;
            } else if (safe404 && containsTag) {
                isValid = true;
            }

            if (isValid) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742779l) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (containsTag) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742779l) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Neither rule matched: delegate to the next validator in the chain
        boolean result = next != null && next.validate(response, url);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742779l) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
