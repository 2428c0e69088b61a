package unnamed;

/**
 * 不执行任何操作的任务，始终未就绪
 */
public class DefaultStrategyTask extends AdListener {

    @Override
    public boolean isReady() throws Exception {
        return false;
    }

    @Override
    public void run() throws Exception {

    }

}
