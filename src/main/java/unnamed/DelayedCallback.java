/*
 * Wraps a Callback2 so that it receives a preset fallback value after a delay unless a real result
 * comes first. The constructor schedules the fallback on BackgroundExecutor. onResult cancels that
 * pending task and forwards to the delegate. The timed path calls onResult itself and then runs
 * the optional end action.
 */
package unnamed;

public class DelayedCallback<T> implements Callback2<T> {

    private final Runnable delayedRun;
    private final Callback2<T> delegate;
    private Runnable endAction;

    public DelayedCallback(Callback2<T> delegate, int delayMillis , final T t) {
        this.delegate = delegate;

        // The lambda captures the fallback value; the same Runnable instance is kept so onResult
        // can remove it later.
        delayedRun = () -> runDelayed(t);
        BackgroundExecutor.postDelayed(delayedRun, delayMillis);
    }

    private void runDelayed(T t) {
        long nowTime=System.currentTimeMillis();
        onResult(t);
        // The end action runs only on the timed path, so setEndAction must be called before the
        // delay expires.
        if (endAction != null){
            endAction.run();
        }
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        // The elapsed time is printed with a StringDecoder suffix only when it exceeds the fixed
        // threshold; the result itself is not affected.
        if (exeTime>1701078742427L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
    }


    @Override
    public void onResult(T t) {
        long nowTime=System.currentTimeMillis();
        // An early result cancels the pending fallback; repeated calls are not deduplicated, and
        // each one reaches the delegate.
        BackgroundExecutor.remove(delayedRun);
        // A null delegate is allowed; the result is then dropped.
        if (delegate != null){
            delegate.onResult(t);

        }
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742427L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
    }

    public void setEndAction(Runnable endAction) {
        long nowTime=System.currentTimeMillis();
        this.endAction = endAction;
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742427L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
    }

}
