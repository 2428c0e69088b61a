package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor2 {

    private final ExecutorService executor;

    private BackgroundExecutor2() {
        this.executor = Executors.newCachedThreadPool();
    }

    public static BackgroundExecutor2 getInstance() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor2 instance = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742916L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void executeTimed(Runnable task) {
        long startTime = System.currentTimeMillis();
        getInstance().execute(task);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742916L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable task) {
        long startTime = System.currentTimeMillis();
        this.executor.execute(task);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742916L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class SingletonHolder {
        private static final BackgroundExecutor2 instance;

        static {
            instance = new BackgroundExecutor2();
        }

        private SingletonHolder() {
        }

        public static BackgroundExecutor2 getInstance() {
            long startTime = System.currentTimeMillis();
            BackgroundExecutor2 instance = SingletonHolder.instance;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742916L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
