/*
 * Buffers analytics events in a MessageProcessor and flushes them to a JsonCallback sink on a
 * Handler after a fixed delay. The processor gets this object as its state listener, and each
 * state change schedules at most one pending flush through the scheduled flag. run clears the flag
 * and flushes everything, so the next change schedules a new flush. logEvent and the constructor
 * trigger scheduling themselves, enqueue only buffers, and flush sends at once.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements EventLogger, Runnable, StateListener {
   private static final int BATCH_SIZE = 20;
   /**
    * 15 seconds, set in the static block: the wait between the first state change and the flush it
    * schedules.
    */
   private static final long FLUSH_DELAY_MS;
   private final MessageProcessor queue;
   /**
    * True while a flush is posted and has not yet run; state changes in that window are merged
    * into the pending flush.
    */
   private volatile boolean scheduled;
   private Handler handler;

   /**
    * Clears the processor's cache and flushes it with 1 before anything is logged, then forces a
    * first state change so a flush is scheduled right away.
    */
   public EventBatcher(JsonCallback sink) {
      this.queue = new MessageProcessor(sink, this);
      this.handler = StatHelper.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.queue.clearCache();
      this.queue.flushCache(1);
      this.onStateChange(1);
   }

   /**
    * Removes the pending flush and drops the handler only when a flush is pending. scheduled then
    * stays true, so later state changes schedule nothing.
    */
   public void stop() {
      long startTime = System.currentTimeMillis();
      if (this.scheduled) {
         Handler handler = this.handler;
         if (handler != null) {
            handler.removeCallbacks(this);
            this.handler = null;
         }
      }

      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1701078742773L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void onStateChange(int state) {
      long startTime = System.currentTimeMillis();
      StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
      if (this.scheduled) {
         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1701078742773L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         this.scheduled = true;
         StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
         Handler handler = this.handler;
         if (handler != null) {
            handler.postDelayed(this, FLUSH_DELAY_MS);
         }
         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1701078742773L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   @Override
   public void flush() {
      long startTime = System.currentTimeMillis();
      this.queue.flushAll();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1701078742773L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void logEvent(String eventType, JSONObject payload) {
      long startTime = System.currentTimeMillis();
      this.queue.postStat(eventType, payload);
      this.queue.flushCache(20);
      this.onStateChange(3);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1701078742773L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void enqueue(JSONObject event) {
      long startTime = System.currentTimeMillis();
      this.queue.postJson(event);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1701078742773L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void run() {
      long startTime = System.currentTimeMillis();
      this.scheduled = false;
      this.queue.flushAll();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1701078742773L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   static {
      FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
   }
}
