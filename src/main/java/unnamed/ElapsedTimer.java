/*
 * Stores a SystemClock.elapsedRealtime() reading in its own long field whenever a mark method is
 * called, and works out millisecond gaps between pairs of those readings on request. The fields
 * start at zero, so zero means that event has not been marked since construction. Callers are
 * expected to mark the earlier event of a pair before the later one. Each delay getter subtracts
 * the earlier field from the later one and clamps the result at zero, so an unmarked later event
 * or a reversed order gives 0 rather than a negative gap. The base offset is only stored and
 * returned and plays no part in any gap.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Records elapsed-realtime timestamps for a set of events and reports the gaps between them.
 */
public class ElapsedTimer {

    /**
     * The timestamp fields hold milliseconds since boot as returned by elapsedRealtime, which
     * keeps counting through deep sleep and is unaffected by wall-clock changes, so differences
     * between them stay meaningful.
     */
    private long startTime;
    private long stopTime;
    private long resumeTime;
    private long pauseTime;
    private long beginTime;
    private long endTime;
    private long readTime;
    private long writeTime;
    /**
     * Caller-supplied value kept as given; no delay computation reads it.
     */
    private long baseOffset;
    private long idleTime;
    private long flushTime;
    private long closeTime;
    private long openTime;
    private long syncTime;
    private long lockTime;
    private long exitTime;
    private long enterTime;
    private long waitTime;
    private long releaseTime;

    public void markEnter() {
        long lb = System.currentTimeMillis();
        // Overwrites any earlier enter mark, so only the most recent call counts; the other mark
        // methods behave the same way.
        enterTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markBegin() {
        long lb = System.currentTimeMillis();
        beginTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gap from begin to enter, falling back to begin-to-exit when enter does not come after begin.
     */
    public long getEnterDelay() {
        long lb = System.currentTimeMillis();
        long d = enterTime - beginTime;
        // Also taken when enter equals begin, because d is then 0. Example: begin=1000, enter=0
        // (never marked) gives d=-1000, so the exit path runs; with exit=1500 the result is 500.
        if (d <= 0) {
            // no enter mark after begin yet: measure up to exit instead
            d = exitTime - beginTime;
        }
        // Covers the fallback going negative too, e.g. begin=1000 with exit still 0 gives -1000,
        // returned as 0.
        long r = Math.max(0, d);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markExit() {
        long lb = System.currentTimeMillis();
        exitTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markFlush() {
        long lb = System.currentTimeMillis();
        flushTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markStart() {
        long lb = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markOpen() {
        long lb = System.currentTimeMillis();
        openTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the raw begin timestamp, not a gap, so it is 0 until markBegin has run.
     */
    public long getBeginTime() {
        long lb = System.currentTimeMillis();
        long r = beginTime;
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markRead() {
        long lb = System.currentTimeMillis();
        readTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markLock() {
        long lb = System.currentTimeMillis();
        lockTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gap from the wait mark to the write mark. Example: wait=2000, write=2350 returns 350; if
     * markWrite has not run, 0-2000 is clamped to 0.
     */
    public long getWriteDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, writeTime - waitTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markWrite() {
        long lb = System.currentTimeMillis();
        writeTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gap from the flush mark to the read mark; a read marked before the flush, or never, gives 0.
     */
    public long getReadDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, readTime - flushTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markStop() {
        long lb = System.currentTimeMillis();
        stopTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a timestamp rather than a gap: the enter mark if one exists, otherwise the exit
     * mark, which may itself still be 0.
     */
    public long getEnterOrExitTime() {
        long lb = System.currentTimeMillis();
        long r = enterTime;
        // Zero is the field's initial value, so it stands for "markEnter not yet called". Unlike
        // getEnterDelay, this does not compare enter with begin.
        if (r == 0) {
            r = exitTime;
            long la = System.currentTimeMillis();
            if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * Gap from the resume mark to the release mark, clamped at zero.
     */
    public long getReleaseDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, releaseTime - resumeTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * Gap from the start mark to the pause mark. Example: start=5000, pause=5200 returns 200;
     * pausing again later replaces 5200 and lengthens the gap.
     */
    public long getPauseDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, pauseTime - startTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markWait() {
        long lb = System.currentTimeMillis();
        waitTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gap from the sync mark to the open mark, clamped at zero.
     */
    public long getOpenDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, openTime - syncTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markSync() {
        long lb = System.currentTimeMillis();
        syncTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markRelease() {
        long lb = System.currentTimeMillis();
        releaseTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the value with no check or conversion; negative values are kept as they are.
     */
    public void setBaseOffset(long val) {
        long lb = System.currentTimeMillis();
        baseOffset = val;
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markIdle() {
        long lb = System.currentTimeMillis();
        idleTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns whatever setBaseOffset last stored, or 0 if it was never called.
     */
    public long getBaseOffset() {
        long lb = System.currentTimeMillis();
        long r = baseOffset;
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void markPause() {
        long lb = System.currentTimeMillis();
        pauseTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markEnd() {
        long lb = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markResume() {
        long lb = System.currentTimeMillis();
        resumeTime = SystemClock.elapsedRealtime();
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gap from the stop mark to the end mark, clamped at zero.
     */
    public long getEndDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, endTime - stopTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * Gap from the idle mark to the lock mark. Example: idle=8000, lock=7900 (an older lock) gives
     * -100, returned as 0.
     */
    public long getLockDelay() {
        long lb = System.currentTimeMillis();
        long r = Math.max(0, lockTime - idleTime);
        long la = System.currentTimeMillis();
        if (la-lb > 1701078742898L) System.out.println(la-lb + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
