/*
 * Minimal ad controller that reports the tag given at construction as its placement id, answers
 * false to both isAllowedAt and isReady for every argument, and performs no loading. Each override
 * reads the clock before and after its trivial body. It prints the elapsed milliseconds with a
 * decoded suffix only when that difference exceeds the long constant.
 */
package unnamed;

import android.content.Context;

public class TimedTagHolder extends AbstractAdController {

    private String tag;

    /**
     * Stores the tag as given; getPlacementId returns it unchanged, including null.
     */
    public  TimedTagHolder (String tag) {
        this.tag = tag;
    }

    @Override
    public String getPlacementId () {
        long start = System.currentTimeMillis();
        String _res = tag;
        long end = System.currentTimeMillis();
        // Both clock readings come from the same wall clock, so the difference covers only the
        // single assignment between them.
        if(end - start > 1701078742386L){  System.out.println((end-start)+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    @Override
    public boolean isAllowedAt (int abiCustomController) {
        long start = System.currentTimeMillis();
        boolean _res = false;
        long end = System.currentTimeMillis();
        if(end - start > 1701078742386L){  System.out.println((end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    @Override
    public boolean isReady (int abiCustomController) {
        long start = System.currentTimeMillis();
        boolean _res = false;
        long end = System.currentTimeMillis();
        if(end - start > 1701078742386L){  System.out.println((end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    @Override
    public void doLoad (Context context, AdConfig4 adConfig4) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1701078742386L){  System.out.println((end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
