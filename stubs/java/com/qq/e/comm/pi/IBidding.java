/** Stand-in for the GDT ad SDK (not served): the bidding side of a loaded ad. */
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winner);
}
