/*
 * An error payload on top of BaseAdResult; fastjson maps the JSON keys result_info, error_type and
 * error_src onto these three string fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ErrorInfo extends BaseAdResult {

    @JSONField(name = "result_info")
    public String resultInfo;

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "error_src")
    public String errorSrc;

}
