/*
 * Reads optional string values from a JSONObject and pretty-prints JSON text with tab indentation.
 * formatJson walks the text one character at a time and tracks whether it is inside a quoted
 * string. After each line break it inserts, it calls appendIndent to write the current nesting
 * depth as tabs.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Returns null both for a missing key and for an explicit JSON null; otherwise getString may
     * still throw JSONException.
     */
    public static String getJsonString(JSONObject json, String key) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!json.has(key) || json.isNull(key)) {
            String outputString = null;
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return outputString;
        } else {
            String outputString = json.getString(key);
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return outputString;
        }
    }

    /**
     * Does not parse or validate: existing whitespace is copied through, and only brackets and
     * commas outside quotes get line breaks. For example {"a":[1,2]} becomes {, one tab "a":[, two
     * tabs 1,, two tabs 2, one tab ], then }, each on its own line. Null, empty or failing input
     * returns an empty string.
     */
    public static String formatJson(String json) {
        long startTime = System.currentTimeMillis();
        if (json == null || "".equals(json)) {
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            char last = 0;
            char current = 0;
            int indent = 0;
            boolean isInQuotationMarks = false;
            int length = json.length();
            for (int i = 0; i < length; i++) {
                last = current;
                current = json.charAt(i);
                switch (current) {
                    case '\"':
                        // A quote preceded by a backslash is an escape and does not end the
                        // string, so brackets and commas inside string values stay on one line.
                        if (last != '\\') {
                            isInQuotationMarks = !isInQuotationMarks;
                        }
                        sb.append(current);
                        break;
                    case '{':
                    case '[':
                        sb.append(current);
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent++;
                            appendIndent(sb, indent);
                        }
                        break;
                    case ']':
                    case '}':
                        // The line break and dedent come before the closer so it lines up with the
                        // line that holds its opener.
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent--;
                            appendIndent(sb, indent);
                        }
                        sb.append(current);
                        break;
                    case ',':
                        sb.append(current);
                        if (last != '\\' && !isInQuotationMarks) {
                            sb.append('\n');
                            appendIndent(sb, indent);
                        }
                        break;
                    default:
                        sb.append(current);
                }
            }
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sb.toString();
        } catch (Exception e) {
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Appends indent tab characters; zero, or a negative depth from unbalanced closers, appends
     * none.
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        long startTime = System.currentTimeMillis();
        try {
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742910L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
