/*
 * Turns each OkHttp call lifecycle event into an EventDispatcher call keyed by the request URL.
 * get() returns a factory that builds a fresh tracker for every Call, so each instance's
 * currentUrl belongs to one call only. callStart stores the URL first, and every later dispatching
 * hook reads that stored value. connectFailed, connectionAcquired and connectionReleased only call
 * the superclass and dispatch nothing. Each hook times its own body and prints the time only when
 * it passes a fixed threshold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventTracker extends EventListener {
    /**
     * String form of the call's HttpUrl. It is set in callStart and read by every other hook that
     * dispatches.
     */
    private String currentUrl;

    /**
     * The factory holds no state of its own, so one instance can be installed on a client and
     * serve many calls.
     */
    public static EventListener.Factory get() {
        long startMillis = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                long startMillis = System.currentTimeMillis();
                // A new instance per call keeps currentUrl from being overwritten when calls run
                // at the same time.
                HttpEventTracker tracker = new HttpEventTracker();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1701078742899L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tracker;
            }
        };
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callEnd(call);
        // OkHttp ends a call with either callEnd or callFailed, so per call either dispatchResume
        // or dispatchReset fires, not both.
        EventDispatcher.dispatchResume(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException e) {
        long startMillis = System.currentTimeMillis();
        super.callFailed(call, e);
        // The IOException is not passed on; only the stored URL reaches dispatchReset.
        EventDispatcher.dispatchReset(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callStart(call);
        // callStart fires once per call, so a redirect followed later in the same call does not
        // change currentUrl.
        HttpUrl httpUrl = call.request().url();
        this.currentUrl = httpUrl.toString();
        // The field is assigned before this first dispatch, so the hooks that follow see the URL
        // and not null.
        EventDispatcher.dispatchHide(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startMillis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // OkHttp fires connect events only when it opens a new socket, so a call that reuses a
        // pooled connection gets neither dispatchRefresh nor dispatchDetach.
        EventDispatcher.dispatchDetach(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        long startMillis = System.currentTimeMillis();
        // A failed connect dispatches nothing. OkHttp may try another route, which fires
        // connectStart again for the same URL.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startMillis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // This can fire more than once per call when several routes are tried in turn.
        EventDispatcher.dispatchRefresh(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        // Acquiring a connection is not mapped to any dispatcher call.
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        // Releasing a connection is likewise only forwarded to the superclass.
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
        long startMillis = System.currentTimeMillis();
        super.dnsEnd(call, domainName, list);
        // domainName and the resolved address list are ignored; only the stored URL is passed on.
        EventDispatcher.dispatchLowMemory(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startMillis = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // This fires only when OkHttp actually resolves a host, so a reused connection skips both
        // DNS dispatches.
        EventDispatcher.dispatchSave(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        // byteCount is dropped; dispatchClose receives only the URL.
        super.requestBodyEnd(call, byteCount);
        EventDispatcher.dispatchClose(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyStart(call);
        // This fires only for requests that carry a body, so dispatchLoad and dispatchClose are
        // absent for GET-style calls.
        EventDispatcher.dispatchLoad(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // The request passed in is ignored; the header phase maps to dispatchPause at its start
        // and dispatchStart at its end.
        EventDispatcher.dispatchStart(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        EventDispatcher.dispatchPause(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // The response byte count is not forwarded.
        EventDispatcher.dispatchStop(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyStart(call);
        // The body phase maps to dispatchDestroy at its start and dispatchStop at its end.
        EventDispatcher.dispatchDestroy(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // The Response object is not inspected; status and headers are not passed on.
        EventDispatcher.dispatchConfigChange(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Response header start maps to dispatchRestore, paired with dispatchConfigChange at its
        // end.
        EventDispatcher.dispatchRestore(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // TLS events fire only for HTTPS connections on a new socket, and the Handshake details
        // are unused.
        EventDispatcher.dispatchForeground(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectStart(call);
        // This pairs with secureConnectEnd, giving dispatchBackground before the handshake and
        // dispatchForeground after it.
        EventDispatcher.dispatchBackground(this.currentUrl);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742899L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
