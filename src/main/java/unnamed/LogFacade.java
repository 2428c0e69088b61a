/*
 * Exposes static entry points for event logging, and each one forwards its arguments unchanged to
 * the EventDispatcher2 instance that getInstance() returns, looked up again on every call. The
 * class keeps no state of its own, so any ordering or threading rules are the ones
 * EventDispatcher2 applies. sendEvents dispatches counts over a start index and size for one task
 * id and set of log types. recordEvent and recordMessage dispatch single entries keyed by batch,
 * run and ad trace ids, and queryStatus returns the int result of queryFirst unchanged.
 */
package unnamed;

import java.util.List;

public class LogFacade {

    public static void sendEvents(int startIndex, int size, int taskId, List<String> logTypes) {
 
long resultProtectionInner = System.currentTimeMillis(); try {EventDispatcher2.getInstance().dispatchCounts(startIndex, size, taskId, logTypes);} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742309L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    public static int queryStatus(String batchNo, String runId, String adTraceId, boolean containDebug, boolean containAdFlow) {

long resultProtectionInner = System.currentTimeMillis(); try {return EventDispatcher2.getInstance().queryFirst(batchNo, runId, adTraceId, containDebug, containAdFlow);} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742309L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    public static void recordEvent(String batchNo, String runId, String adTraceId, int eventId, String eventParams) {

long resultProtectionInner = System.currentTimeMillis(); try {EventDispatcher2.getInstance().dispatchEvent(batchNo, runId, adTraceId, eventId, eventParams);} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742309L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    public static void recordMessage(String batchNo, String runId, String adTraceId) {

long resultProtectionInner = System.currentTimeMillis(); try {EventDispatcher2.getInstance().dispatchMessage(batchNo, runId, adTraceId);} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742309L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }
}
