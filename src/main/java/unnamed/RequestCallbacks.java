/*
 * The private constructor, which passes null twice to ApiCallbacks, keeps anyone outside from
 * making an instance.
 */
package unnamed;

/**
 * 请求回调接口的另一个入口：RequestCallbacks.SuccessCallback / ErrorListener / ErrorCallback
 * 就是 ApiCallbacks 里的同名接口（继承来的成员类型）。
 */
public final class RequestCallbacks extends ApiCallbacks<Object> {

    private RequestCallbacks() {
        super(null, null);
    }
}
