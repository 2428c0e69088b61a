/**
 * The stand-in backend's ad configuration family: the app-wide ad configuration (GlobalConfigBeanPb.Resp)
 * and the automatic ad strategies the server holds, answered in the server's protobuf envelope
 * (NetProtobuf: code 1, msg 2, data 3) on the paths of unnamed.ConfigRequestQueue, unnamed.AdRequester
 * and unnamed.ConfigApi (each position's configuration, and the preload/products/high-eCPM JSON data).
 * A strategy is published either whole (sent in the strategy answer) or as a file (the answer gives its
 * address on this server, which serves the AdAutoStrategy bytes). {@link #install(BackendServer)}
 * registers it; with nothing published the answers are empty lists / an empty configuration.
 */
package standin.backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class AdEndpoints {
    public static final String PREFIX = "/ad";
    public static final String GLOBAL_CONFIG_PATH = "/ad/config/global";
    public static final String AUTO_STRATEGY_PATH = "/ad/strategy/auto";
    public static final String JSON_STRATEGY_PATH = "/ad/strategy/json";
    public static final String FILE_STRATEGY_PATH = "/ad/strategy/file";
    public static final String STRATEGY_FILES_PATH = "/ad/strategy/files/";
    public static final String POSITION_CONFIG_PATH = "/ad/position/config";
    public static final String POSITION_JSON_PREFIX = "/ad/position/";

    private static final Map<String, AdAutoStrategyProto.AdAutoStrategy> WHOLE = new ConcurrentSkipListMap<>();
    private static final Map<String, AdAutoStrategyProto.AdAutoStrategy> FILES = new ConcurrentSkipListMap<>();
    private static final Map<String, AdConfigProto.AdConfigResp> POSITIONS = new ConcurrentSkipListMap<>();
    private static final Map<String, JSONObject> POSITION_JSON = new ConcurrentSkipListMap<>();
    private static volatile GlobalConfigBeanPb.Resp globalConfig = GlobalConfigBeanPb.Resp.getDefaultInstance();

    private AdEndpoints() {
    }

    public static void install(BackendServer server) {
        server.register(GLOBAL_CONFIG_PATH, request -> protoAnswer(globalConfig.toByteString()));
        server.register(AUTO_STRATEGY_PATH, request -> {
            AdAutoStrategyProto.AdAutoStrategyResponse.Builder answer = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder();
            answer.addAllAutoStrategies(WHOLE.values());
            answer.addAllAutoV2Strategies(FILES.values());
            return protoAnswer(answer.build().toByteString());
        });
        server.register(FILE_STRATEGY_PATH, request -> {
            String host = request.headers.getOrDefault("Host", "127.0.0.1:" + server.port());
            AdAutoStrategyFileProto.AdAutoStrategyFileResponse.Builder answer = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder();
            for (AdAutoStrategyProto.AdAutoStrategy strategy : WHOLE.values()) {
                // the same fields under the file answer's message type
                answer.addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.parseFrom(strategy.toByteString()));
            }
            for (AdAutoStrategyProto.AdAutoStrategy strategy : FILES.values()) {
                answer.addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder()
                        .setAutoStrategyId(strategy.getAutoStrategyId())
                        .setAdPositionType(strategy.getAdPositionType())
                        .setUrl("http://" + host + STRATEGY_FILES_PATH + strategy.getAutoStrategyId()));
            }
            return protoAnswer(answer.build().toByteString());
        });
        server.register(STRATEGY_FILES_PATH, request -> {
            AdAutoStrategyProto.AdAutoStrategy strategy = FILES.get(request.path.substring(STRATEGY_FILES_PATH.length()));
            if (strategy == null) {
                return new BackendServer.Answer(404, "text/plain; charset=utf-8", new byte[0]);
            }
            return BackendServer.Answer.bytes("application/octet-stream", strategy.toByteArray());
        });
        server.register(POSITION_CONFIG_PATH, request -> {
            AdConfigProto.AdConfigResp config = POSITIONS.get(request.query.getOrDefault("position", ""));
            if (config == null) {
                return protoError(404, "no configuration for this position");
            }
            return protoAnswer(config.toByteString());
        });
        server.register(POSITION_JSON_PREFIX, request -> {
            JSONObject data = POSITION_JSON.get(request.path.substring(POSITION_JSON_PREFIX.length()));
            if (data == null) {
                return BackendServer.Answer.json(BackendServer.errorEnvelope(404, "nothing published"));
            }
            return BackendServer.Answer.json(BackendServer.okEnvelope(new JSONObject(data.toString())));
        });
        server.register(JSON_STRATEGY_PATH, request -> {
            JSONArray whole = new JSONArray();
            for (AdAutoStrategyProto.AdAutoStrategy strategy : WHOLE.values()) {
                JSONObject item = new JSONObject();
                item.put("label", strategy.getAutoStrategyId());
                item.put("code", strategy.getAdPositionType());
                whole.put(item);
            }
            JSONObject data = new JSONObject();
            // under the key name the app reads (the code's own hidden name)
            data.put(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), whole);
            return BackendServer.Answer.json(BackendServer.okEnvelope(data));
        });
    }

    /** Sets the app-wide ad configuration the server hands out. */
    public static void setGlobalConfig(GlobalConfigBeanPb.Resp config) {
        globalConfig = config;
    }

    /** Publishes a strategy sent whole in the strategy answers. */
    public static void publishStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        WHOLE.put(strategy.getAutoStrategyId(), strategy);
    }

    /** Publishes a strategy as a file: the answers give its address on this server. */
    public static void publishStrategyFile(AdAutoStrategyProto.AdAutoStrategy strategy) {
        FILES.put(strategy.getAutoStrategyId(), strategy);
    }

    /** Sets one ad position's configuration (asked with the position's id). */
    public static void setPositionConfig(String positionId, AdConfigProto.AdConfigResp config) {
        POSITIONS.put(positionId, config);
    }

    /** Sets the JSON data of a position family: "preload", "products" or "high-ecpm". */
    public static void setPositionJson(String name, JSONObject data) {
        POSITION_JSON.put(name, data);
    }

    public static void clear() {
        POSITIONS.clear();
        POSITION_JSON.clear();
        WHOLE.clear();
        FILES.clear();
        globalConfig = GlobalConfigBeanPb.Resp.getDefaultInstance();
    }

    /** The server's protobuf envelope of a good answer: code 0, a message and the answer's bytes. */
    public static BackendServer.Answer protoAnswer(ByteString data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, 0);
        out.writeString(2, "ok");
        out.writeBytes(3, data);
        out.flush();
        return BackendServer.Answer.bytes("application/x-protobuf", bytes.toByteArray());
    }

    /** The server's protobuf envelope of a refused request: a non-zero code and its message. */
    public static BackendServer.Answer protoError(int code, String message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, code);
        out.writeString(2, message);
        out.flush();
        return BackendServer.Answer.bytes("application/x-protobuf", bytes.toByteArray());
    }
}
