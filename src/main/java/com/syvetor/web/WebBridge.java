/*
 * Routes calls from page JavaScript to native objects. The constructor registers this object on
 * the WebView under JS_NAME, and objects can be added or removed at any time. Each call parses its
 * JSON arguments and runs the first registered object that has a public, annotated method of that
 * name with an accepted signature. JavaScript interface methods run on a WebView background
 * thread, so the list is copy-on-write: registration can change while a call is iterating it.
 */
package com.syvetor.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's bridge to native objects: the page calls {@code window.quanBridge.call(name, argsJson)}
 * and the call goes to the registered object's {@link JavascriptInterface} method of that name, taking
 * the arguments as a JSONObject; what it returns (as text) goes back to the page.
 */
public class WebBridge {
    public static final String JS_NAME = "quanBridge";

    private final List<Object> interfaces = new CopyOnWriteArrayList<>();

    public WebBridge(WebView webView) {
        webView.addJavascriptInterface(this, JS_NAME);
    }

    public void addJavascriptInterface(Object object) {
        if (object != null) {
            // Inserting at index 0 makes the newest object win: when two objects expose the same
            // method name, the one added later is found first.
            interfaces.add(0, object);
        }
    }

    public void removeJavascriptInterface(Object object) {
        // Removes only the first occurrence, so an object added twice can still be reached after
        // one remove.
        interfaces.remove(object);
    }

    @JavascriptInterface
    public String call(String method, String argsJson) {
        JSONObject args = null;
        if (argsJson != null && !argsJson.isEmpty()) {
            try {
                args = new JSONObject(argsJson);
            } catch (JSONException e) {
                // Bad JSON is only logged; args stays null, so a one-parameter method still runs
                // and receives null.
                e.printStackTrace();
            }
        }
        for (Object target : interfaces) {
            Method m = find(target.getClass(), method);
            if (m == null) continue;
            try {
                // A method with no parameters ignores the arguments; otherwise find has already
                // ensured the single parameter is a JSONObject.
                Object result = m.getParameterTypes().length == 0 ? m.invoke(target) : m.invoke(target, args);
                // A non-null result becomes text through String.valueOf, e.g. an Integer 3 returns
                // "3". The first matching object ends the search even when it returns null.
                return result == null ? null : String.valueOf(result);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // An exception thrown inside the target method arrives wrapped as
                // InvocationTargetException and is swallowed; the page gets null, the same as when
                // nothing matched.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static Method find(Class<?> cls, String name) {
        // getMethods lists only public methods, inherited ones included, so a private annotated
        // method is never found. Among overloads, the first one with an accepted signature in the
        // returned order is used.
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
                Class<?>[] types = m.getParameterTypes();
                if (types.length == 0 || (types.length == 1 && types[0] == JSONObject.class)) {
                    return m;
                }
            }
        }
        return null;
    }
}
