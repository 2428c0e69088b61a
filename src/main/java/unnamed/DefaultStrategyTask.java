/*
 * An ApkFileChecker that always reports its download invalid and does nothing on verify-or-delete.
 */
package unnamed;

/**
 * 不执行任何操作的任务，始终未就绪
 */
public class DefaultStrategyTask extends ApkFileChecker {

    @Override
    public boolean isDownloadValid() throws Exception {
        return false;
    }

    @Override
    public void verifyOrDelete() throws Exception {

    }

}
