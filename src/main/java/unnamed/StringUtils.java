/*
 * Null-safe string helper that returns its input, or an empty string in place of null.
 */
package unnamed;

public class StringUtils {

    public static String nullToEmpty(String str) {
        long flowToken = System.currentTimeMillis();
        // Any non-null input, including an empty string, comes back as the same reference.
        String result = str == null ? "" : str;
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742911L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
