/** Stand-in for the Umeng crash SDK's callback that adds the app's text to a crash record. */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
