/*
 * Routes login callbacks to one of two composite LoginCallback2 objects, picked by an int flag.
 * The constructor wraps one list in a FanOutListener and a primary listener plus another list in a
 * PrimaryChainListener, and getListener hands one of them out. Both composites pass onResp to each
 * non-null listener without changing the list. On onFailure they either dispatch the given
 * RequestConfig2 at once, build a default one with count -1 when it is null, or call
 * UserApi.uploadAvatar and dispatch from its success or error callback. Every dispatch clears the
 * list, so a listener in it hears at most one failure unless it is added again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * Holds both composites for the router's lifetime, so repeated getListener calls with the same
 * flag return the same instance and the same backing list.
 */
public class ResponseRouter {
    private final LoginCallback2 broadcastListener;
    private final LoginCallback2 chainListener;

    /**
     * The argument named chainListeners feeds the FanOutListener and the one named listeners feeds
     * the PrimaryChainListener. Both lists are stored by reference, so clears done by the
     * composites empty the caller's lists too.
     */
    public ResponseRouter(List<LoginCallback2> listeners, List<LoginCallback2> chainListeners, LoginCallback2 primaryListener) {
        this.broadcastListener = new FanOutListener(chainListeners);
        this.chainListener = new PrimaryChainListener(primaryListener, listeners);
    }

    /**
     * Flag 1 gives the fan-out listener and flag 2 the primary-chain listener. Any other value,
     * such as 0 or 3, falls through to the fan-out listener as well.
     */
    public LoginCallback2 getListener(int flag) {
        long startMs = System.currentTimeMillis();
        if(flag == 1) {
            LoginCallback2 listener = this.broadcastListener;
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return listener;
        }
        if(flag == 2) {
            LoginCallback2 listener = this.chainListener;
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return listener;
        }
        LoginCallback2 listener = this.broadcastListener;
        long elapsed = System.currentTimeMillis() - startMs;
        if(elapsed > 1701078742943L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return listener;
    }

    /**
     * Like FanOutListener, but a separate primary listener is notified before the list on every
     * failure and response.
     */
    public static final class PrimaryChainListener implements LoginCallback2 {
        private final List<LoginCallback2> listeners;
        private LoginCallback2 primary;

        public PrimaryChainListener(LoginCallback2 primary, List<LoginCallback2> listeners) {
            this.listeners = listeners;
            this.primary = primary;
        }

        /**
         * 将失败回调分发给 primary + 所有 listeners，然后清空列表。
         */
        private void dispatchAndClear(RequestConfig2 requestConfig2) {
            long startMs = System.currentTimeMillis();
            // The primary is called before the list and is never cleared, so it receives every
            // failure, while list members receive only the first after being added.
            if (primary != null) {
                primary.onFailure(requestConfig2);
            }
            for (LoginCallback2 listener : listeners) {
                if (listener != null) {
                    listener.onFailure(requestConfig2);
                }
            }
            // Clearing after the loop rather than inside it lets each listener present at the
            // start be called exactly once.
            listeners.clear();
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * 从 API 错误构造 RequestConfig2 失败对象并分发。
         */
        private void handleError(VolleyError error) {
            long startMs = System.currentTimeMillis();
            RequestConfig2 errorConfig = new RequestConfig2();
            // Only a YGServerError supplies its own error code. Any other VolleyError gets -1, the
            // same count used for a null config in onFailure.
            if (error instanceof YGServerError) {
                errorConfig.setCount(((YGServerError) error).getErrorCode());
            } else {
                errorConfig.setCount(-1);
            }
            errorConfig.setAuthor(error.getMessage());
            dispatchAndClear(errorConfig);
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * UserInfo 回调成功后记录日志并分发失败（primary 链）。
         */
        private void handleUserInfoResult(RequestConfig2 requestConfig2, UserInfo userInfo) {
            long startMs = System.currentTimeMillis();
            // After logging the result, the original config is still dispatched as a failure, so
            // even a successful uploadAvatar ends in onFailure calls. The UserInfo itself is not
            // passed on.
            Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + userInfo);
            dispatchAndClear(requestConfig2);
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onFailure(RequestConfig2 requestConfig2) {
            long startMs = System.currentTimeMillis();
            // Three cases: non-null and isEmpty with isEnabled dispatches at once, non-null and
            // isEmpty without isEnabled goes through uploadAvatar first, and anything else (null
            // or not isEmpty) is dispatched as is, after defaults for null.
            if (requestConfig2 != null && requestConfig2.isEmpty()) {
                if (requestConfig2.isEnabled()) {
                    dispatchAndClear(requestConfig2);
                } else {
                    // The lambda needs an effectively final variable, and requestConfig2 is
                    // reassigned in the null branch below, so a separate final reference is
                    // captured.
                    RequestConfig2 configRef = requestConfig2;
                    // Listeners are notified and cleared only when one of the two callbacks runs,
                    // not when uploadAvatar returns.
                    ServiceLocator.get(UserApi.class).uploadAvatar(
                            requestConfig2,
                            userInfo -> handleUserInfoResult(configRef, userInfo),
                            error -> handleError(error)
                    );
                }
            } else {
                // 为 null 时构造默认失败对象后分发
                if (requestConfig2 == null) {
                    // A null input becomes a fresh config with count -1, so listeners never
                    // receive null from this path.
                    requestConfig2 = new RequestConfig2();
                    requestConfig2.setCount(-1);
                    requestConfig2.setAuthor(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                dispatchAndClear(requestConfig2);
            }
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            // Success is not forwarded: neither the primary nor the list sees onSuccess, and the
            // list is left as it is.
            long startMs = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startMs = System.currentTimeMillis();
            // Unlike the failure path, responses leave the list intact, so the same listeners keep
            // receiving later onResp calls.
            if (primary != null) {
                primary.onResp(baseResp);
            }
            for (LoginCallback2 listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Broadcasts to a single list with no primary. It follows the same failure decision logic as
     * PrimaryChainListener.
     */
    public static final class FanOutListener implements LoginCallback2 {
        private final List<LoginCallback2> listeners;

        public FanOutListener(List<LoginCallback2> listeners) {
            this.listeners = listeners;
        }

        /**
         * 将失败回调分发给所有 listeners，然后清空列表。
         */
        private void dispatchAndClear(RequestConfig2 requestConfig2) {
            long startMs = System.currentTimeMillis();
            // Null entries are skipped rather than removed, and the clear below drops them along
            // with the rest.
            for (LoginCallback2 listener : listeners) {
                if (listener != null) {
                    listener.onFailure(requestConfig2);
                }
            }
            listeners.clear();
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * 从 API 错误构造 RequestConfig2 失败对象并分发。
         */
        private void handleError(VolleyError error) {
            long startMs = System.currentTimeMillis();
            RequestConfig2 errorConfig = new RequestConfig2();
            // For example, a YGServerError with code 401 yields a config whose count is 401, and
            // any other error yields count -1.
            if (error instanceof YGServerError) {
                errorConfig.setCount(((YGServerError) error).getErrorCode());
            } else {
                errorConfig.setCount(-1);
            }
            errorConfig.setAuthor(error.getMessage());
            dispatchAndClear(errorConfig);
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * UserInfo 回调成功后记录日志并分发失败给所有 listeners。
         */
        private void handleUserInfoResult(RequestConfig2 requestConfig2, UserInfo userInfo) {
            long startMs = System.currentTimeMillis();
            // As in the primary-chain variant, a user-info result is logged and then reported to
            // the listeners as a failure carrying the original config.
            Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + userInfo);
            dispatchAndClear(requestConfig2);
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onFailure(RequestConfig2 requestConfig2) {
            long startMs = System.currentTimeMillis();
            // Same three-way split as PrimaryChainListener.onFailure: immediate dispatch,
            // uploadAvatar first, or a direct dispatch with defaults filled in for null.
            if (requestConfig2 != null && requestConfig2.isEmpty()) {
                if (requestConfig2.isEnabled()) {
                    dispatchAndClear(requestConfig2);
                } else {
                    // A copy is captured for the lambda because requestConfig2 is reassigned below
                    // and so is not effectively final.
                    RequestConfig2 configRef = requestConfig2;
                    ServiceLocator.get(UserApi.class).uploadAvatar(
                            requestConfig2,
                            userInfo -> handleUserInfoResult(configRef, userInfo),
                            error -> handleError(error)
                    );
                }
            } else {
                // 为 null 时构造默认失败对象后分发
                if (requestConfig2 == null) {
                    // Builds the default config that stands in for a missing input: count -1 and a
                    // decoded author text.
                    requestConfig2 = new RequestConfig2();
                    requestConfig2.setCount(-1);
                    requestConfig2.setAuthor(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                dispatchAndClear(requestConfig2);
            }
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            // Does nothing beyond timing, so success is not forwarded to the listeners.
            long startMs = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startMs = System.currentTimeMillis();
            // Each non-null listener gets the response, and the list is not cleared, so the same
            // listeners also receive a later failure.
            for (LoginCallback2 listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startMs;
            if(elapsed > 1701078742942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
