/*
 * Lets Volley send its requests through OkHttp. executeRequest derives a per-request client with
 * the Volley timeout, copies the request headers and then the extra headers onto an OkHttp
 * builder, and maps the method code and body in applyMethod. It then runs the call synchronously
 * and wraps the status, headers and body stream in a Volley HttpResponse. The client passed in is
 * never changed; each call builds a variant from it.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.android.volley.Header;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/** A Volley {@link BaseHttpStack} based on {@link OkHttpClient}. */
public class OkHttpStack extends BaseHttpStack {
  /**
   * Base client; the per-request variants from newBuilder share its connection pool and
   * dispatcher.
   */
  private final OkHttpClient client;

  public OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  @SuppressWarnings("deprecation")
  private static RequestBody createRequestBody(Request request) throws AuthFailureError {
    final byte[] body = request.getBody();
    // A request without a body yields null here rather than an empty body.
    if (body == null) return null;

    return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
  }

  @SuppressWarnings("deprecation")
  private static void applyMethod(okhttp3.Request.Builder builder, Request<?> request)
      throws IOException, AuthFailureError {
    // Volley 的请求方法码
    switch (request.getMethod()) {
      // The codes follow Volley's Request.Method constants: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4
      // HEAD, 7 PATCH, and -1 the deprecated GET-or-POST.
      case 0:
        builder.get();
        break;

      case 3:
        builder.delete();
        break;

      case 1:
        builder.post(createRequestBody(request));
        break;

      case 2:
        builder.put(createRequestBody(request));
        break;

      case 4:
        builder.head();
        break;

      // Cases 5 and 6 set the method by name and send no body.
      case 5:
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;

      case 6:
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;

      case 7:
        builder.patch(createRequestBody(request));
        break;

      case -1:
        // For the legacy code, a post body makes the request a POST; without one the builder keeps
        // OkHttp's default of GET.
        byte[] postBody = request.getPostBody();
        if (postBody != null) {
          builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
        }
        break;

      default:
        // Any other code is rejected before a call is made.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    int timeoutMs = request.getTimeoutMs();
    // The same value is applied to the connect, read and write timeouts, so each phase may take up
    // to getTimeoutMs on its own.
    OkHttpClient client = this.client.newBuilder()
        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .build();
    okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();

    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
    }
    // The additional headers are added second, and addHeader appends, so a name present in both
    // maps is sent twice rather than replaced.
    for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
      okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
    }

    applyMethod(okHttpRequestBuilder, request);

    // execute blocks the calling thread until the response headers arrive.
    Response okHttpResponse = client.newCall(okHttpRequestBuilder.url(request.getUrl()).build()).execute();

    List<Header> headers = new ArrayList<>();
    Headers responseHeaders = okHttpResponse.headers();
    for (int i = 0, len = responseHeaders.size(); i < len; i++) {
      final String name = responseHeaders.name(i), value = responseHeaders.value(i);
      if (name != null) {
        headers.add(new Header(name, value));
      }
    }
    ResponseBody body = okHttpResponse.body();
    if (body == null) {
      return new HttpResponse(okHttpResponse.code(), headers);
    }
    // An unknown content length of -1 passes through as -1, and the body stream is handed on
    // unread.
    return new HttpResponse(okHttpResponse.code(), headers, (int) body.contentLength(), body.byteStream());
  }
}
