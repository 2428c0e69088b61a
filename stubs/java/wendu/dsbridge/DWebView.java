/** Stand-in for DSBridge's DWebView (wendu.dsbridge): a WebView whose page calls native handlers by name.
 * Native objects are registered under a namespace (addJavascriptObject); a page's call names the handler
 * ("namespace.method", or "method" for the "" namespace), and the @JavascriptInterface method of that name is
 * called with the page's argument and, if it takes one, a CompletionHandler that answers the page.
 * The page reaches it through the "_dsbridge" JavaScript interface (call(method, argJson)); Java code that
 * stands for a page (no JavaScript runs under Robolectric) calls callFromPage(method, arg, answers). */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the page-to-native direction is kept here. DSBridge's DWebView also lets native code call
 * the page's registered handlers through callHandler.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new PageEntry(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javascriptObjects.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    public boolean hasJavascriptObject(String namespace) {
        return javascriptObjects.containsKey(namespace == null ? "" : namespace);
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    /**
     * The page's call of a native handler. Returns what a synchronous handler returns (as text, null if none);
     * every answer of an asynchronous handler (progress and the final one) goes to answers.
     */
    public String callFromPage(String methodName, Object arg, ValueCallback<String> answers) {
        String namespace = "";
        String name = methodName;
        int dot = methodName.lastIndexOf('.');
        if (dot > 0) {
            namespace = methodName.substring(0, dot);
            name = methodName.substring(dot + 1);
        }
        Object target = javascriptObjects.get(namespace);
        // An unknown namespace or handler throws here. DSBridge's DWebView instead answers the
        // page with an error code and does not throw.
        if (target == null) {
            throw new IllegalArgumentException("No native object registered for namespace '" + namespace + "'");
        }
        Method method = findHandler(target.getClass(), name);
        if (method == null) {
            throw new IllegalArgumentException("No handler '" + methodName + "'");
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        if (types.length > 0) {
            args[0] = convert(arg, types[0]);
        }
        if (types.length > 1) {
            args[1] = new PageAnswer(answers);
        }
        try {
            method.setAccessible(true);
            Object ret = method.invoke(target, args);
            return ret == null ? null : String.valueOf(ret);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Method findHandler(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                        && m.getParameterTypes().length <= 2
                        && (m.getParameterTypes().length < 2 || m.getParameterTypes()[1] == CompletionHandler.class)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Object convert(Object arg, Class<?> type) {
        if (arg == null || type.isInstance(arg)) {
            return arg;
        }
        if (type == String.class) {
            return String.valueOf(arg);
        }
        if (type == JSONObject.class || type == JSONArray.class) {
            try {
                Object parsed = new JSONTokener(String.valueOf(arg)).nextValue();
                return type.isInstance(parsed) ? parsed : null;
            } catch (Exception e) {
                return null;
            }
        }
        return arg;
    }

    private final class PageAnswer implements CompletionHandler<Object> {
        private final ValueCallback<String> answers;
        private boolean done;

        PageAnswer(ValueCallback<String> answers) {
            this.answers = answers;
        }

        @Override
        public void complete(Object retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value, false);
        }

        private synchronized void answer(Object value, boolean last) {
            if (done) {
                return;
            }
            done = last;
            if (answers != null) {
                answers.onReceiveValue(value == null ? null : String.valueOf(value));
            }
        }
    }

    /** What the page's script reaches: call(method, argJson) with the argument as JSON text. */
    private final class PageEntry {
        @JavascriptInterface
        public String call(String methodName, String argJson) {
            Object arg = null;
            if (argJson != null) {
                try {
                    arg = new JSONTokener(argJson).nextValue();
                } catch (Exception e) {
                    arg = argJson;
                }
            }
            return callFromPage(methodName, arg, value -> evaluateJavascript(
                    "window.dsbridgeAnswer&&window.dsbridgeAnswer(" + JSONObject.quote(methodName) + ","
                            + (value == null ? "null" : JSONObject.quote(value)) + ")"));
        }
    }
}
