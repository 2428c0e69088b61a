package unnamed;

import org.json.JSONObject;

/**
 * The interface Json data.
 * JSON数据提供者接口
 */
public interface JsonSupplier {
    /**
     * Gets json data.
     *
     * @return the json data
     */
    JSONObject getJsonData();
}
