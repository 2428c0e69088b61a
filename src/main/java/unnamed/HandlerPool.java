/*
 * Spreads Runnables over two background HandlerThreads, sending each new task to the handler with
 * the fewest messages queued but not yet dispatched. The handlers array is filled only in start,
 * so start has to run before any posting or removal. LoadTrackingHandler keeps the count, raising
 * it when a message is queued and lowering it after dispatch finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerPool {
    private static final int POOL_SIZE = 2;
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[0], new byte[0]);
    private final LoadTrackingHandler[] handlers = new LoadTrackingHandler[POOL_SIZE];

    public HandlerPool(){
    }

    public void start(){
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[0], new byte[0]) + i);
            thread.start();
            handlers[i] = new LoadTrackingHandler(thread.getLooper());
        }
    }

    private LoadTrackingHandler leastBusyHandler() {
        if (handlers.length > 0) {
            LoadTrackingHandler ref = handlers[0];
            for (LoadTrackingHandler h : handlers) {
                // Strict less-than sends ties to the lower index: with pending counts of 3 and 1
                // the second handler is chosen, and with 2 and 2 the first one is.
                if (h.pending < ref.pending) { ref = h; }
            }
            return ref;
        } else {
            return null;
        }
    }

    public void post(Runnable runnable){
        this.execute( runnable, false );
    }

    public void execute(Runnable runnable, boolean prefReschedule ) {
        if(runnable == null){
            return;
        }
        LoadTrackingHandler handler = leastBusyHandler();
        if(handler != null){
            // The task runs inline only when the caller is already on the chosen handler's thread
            // and no reschedule was asked for; otherwise it is queued behind that handler's
            // pending work.
            if( (Looper.myLooper() == handler.getLooper()) && prefReschedule == false ){ //current thread, run tasks instantly
                runnable.run();
            } else {
                handler.post( runnable );
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if( runnable == null ){
            return;
        }
        Handler handler = leastBusyHandler();
        if(handler != null){
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks( Runnable runnable ){
        if( runnable == null ){
            return;
        }
        // Every handler is searched because a task could have been queued on either one.
        for (LoadTrackingHandler h : handlers) {
            h.removeCallbacks(runnable);
        }
    }

    // Counts messages queued but not yet dispatched
    public static class LoadTrackingHandler extends Handler {
        private int pending = 0;

        public LoadTrackingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both go through this method, so every task counts toward the
            // load here.
            pending += 1;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The count drops only after the task has run, so a task that is still running counts
            // as pending.
            pending -= 1;
        }
    }
}
