/*
 * Wraps another ResponseValidator: each url and JSON payload is forwarded to it, and the call is
 * timed, with the result passed back unchanged.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 委托给另一个响应验证器进行验证，并统计耗时
 */
public class TimedDelegateFilter implements ResponseValidator {
    /**
     * 响应验证器
     */
    private final ResponseValidator delegate;

    /**
     * 构造函数
     * @param delegate 响应验证器
     */
    public TimedDelegateFilter(ResponseValidator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean validate(String url, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // A null delegate makes every response invalid without any call being made; otherwise the
        // delegate's verdict is returned as is.
        boolean isValid = delegate != null && delegate.validate(url, data);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 耗时超过阈值时打印执行耗时
        if(executionTime > 1701078742778L){
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }
}
