/*
 * Carries a numeric error code and a message for a failed network request, and turns a Volley
 * error into that pair through fromVolleyError. A YGServerError supplies its own code and message,
 * while every other error maps to code -1 with an empty message. Each method notes the clock on
 * entry and, after its work, prints the elapsed milliseconds with a decoded suffix only when they
 * exceed a fixed constant. The two fields are plain mutable state with no locking.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ServerErrorInfo {

    /**
     * Holds the server's code, or -1 when the source error was not a YGServerError.
     */
    private int errorCode;
    private String message;

    public ServerErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * instanceof is false for null, so a null error takes the fallback path and yields (-1, "")
     * instead of throwing.
     */
    public static ServerErrorInfo fromVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (error instanceof YGServerError) {
            // Both the code and the message come from the YGServerError itself, so the message may
            // be whatever that error carries, including null.
            ServerErrorInfo yGServerErrorInfo = new ServerErrorInfo(((YGServerError) error).getErrorCode(), error.getMessage());
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1701078742907L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yGServerErrorInfo;
        }
        // Fallback for any VolleyError that is not a YGServerError; callers can test for -1 to
        // tell this case apart from a server-reported code.
        ServerErrorInfo serverErrorInfo = new ServerErrorInfo(-1, "");
        long currentTimeMillis2 = System.currentTimeMillis();
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > 1701078742907L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverErrorInfo;
    }

    public String getMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.message;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742907L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public int getErrorCode() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.errorCode;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742907L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Accepts any value, null included, with no checks.
     */
    public void setMessage(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.message = str;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742907L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setErrorCode(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.errorCode = i;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742907L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
