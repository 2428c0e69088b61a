/*
 * Runs a chain of handlers, each tried in turn. handle asks this node's canHandle first. On false,
 * it forwards the same context and platform to nextHandler, so a request walks down the chain
 * until a node accepts it or the chain runs out. Subclasses supply only canHandle, and links are
 * set through setNext or the public field.
 */
package unnamed;

import android.content.Context;

/**
 * 链式处理基类：本节点处理不了时交给下一个处理者
 */
public abstract class BaseAdChain implements ChainHandler {

    /**
     *  下一个处理者
     */
    public ChainHandler nextHandler;

    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        ChainHandler result = nextHandler;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1701078742424L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setNext(ChainHandler nextHandler) {
        long startTime = System.currentTimeMillis();
        this.nextHandler = nextHandler;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1701078742424L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true as soon as this node or any later node accepts the request. It returns false
     * only when every node from here to the end declined, including the case where nextHandler is
     * null. Each forward is a nested call, so the stack depth grows with the length of the chain.
     */
    @Override
    public boolean handle(Context context, String platform) {
        long startTime = System.currentTimeMillis();
        boolean handled = canHandle(context, platform);
        if (handled) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1701078742424L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // The next node runs its own handle, so its decision and all later ones are returned
        // unchanged.
        if (nextHandler != null) {
            boolean result = nextHandler.handle(context, platform);
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1701078742424L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1701078742424L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Return true to stop the chain at this node, or false to pass the request on.
     */
    public abstract boolean canHandle(Context context, String platform);
}
