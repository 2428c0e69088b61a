/** Stand-in for the GDT ad SDK (not served): what an ad view is bound to. */
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
