package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * Parses the update server's JSON answer (the fields of UpdateInfo) into an UpdateInfo.
 */
public class UpdateAnswerParser extends Scheduler {

    @Override
    public UpdateInfo parse(String response) throws Exception {
        return JSON.parseObject(response, UpdateInfo.class);
    }
}
