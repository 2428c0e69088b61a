/*
 * Declares eight string constants, each computed by StringDecoder.decode when the interface is
 * initialized; as interface fields they are implicitly public, static and final.
 */
package unnamed;

/**
 * 配置键常量接口
 */
public interface ConfigKeys {
    String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
