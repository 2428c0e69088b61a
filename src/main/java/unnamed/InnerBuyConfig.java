/*
 * Combines the ApplicationHolder and FunctionInnerBuy contracts and adds one decoded configuration
 * key.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyConfig extends ApplicationHolder, FunctionInnerBuy {

    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
