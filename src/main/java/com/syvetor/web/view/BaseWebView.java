/*
 * Adds a one-argument evaluateJavascript that runs a script in the loaded page and discards its
 * result by passing a null callback.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's WebView: runs a line of JavaScript in the page without waiting for its value. */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void evaluateJavascript(String js) {
        evaluateJavascript(js, null);
    }
}
