/** Stand-in for the GDT ad SDK (not served): the multi-process switch, kept as set. */
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean value) {
        // In this stub the flag is stored but never read.
        multiProcess = value;
    }
}
