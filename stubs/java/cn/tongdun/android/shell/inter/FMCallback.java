/** Stand-in for the Tongdun device-fingerprint SDK's callback, given the black box once it is made. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
