/*
 * Contract for reporting events and ad results, and for getting a state code from three strings
 * and two flags.
 */
package unnamed;

public interface AnalyticsReporter {
    String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    void reportEvent(String eventId, String param1, String param2);

    void reportResult(String adType, String adName, String position, int adPlatform, String dspId);

    int queryState(String param1, String param2, String param3, boolean showFirstEnabled, boolean verifyEnabled);
}
