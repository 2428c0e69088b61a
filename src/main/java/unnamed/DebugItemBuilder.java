package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 抽象的工厂类，用于创建 {@link IDebugModelItemSetting} 对应的 DebugModelItem。
 *
 * @param <T> 关联的 IDebugModelItemSetting 类型
 */
public abstract class DebugItemBuilder<T extends IDebugModelItemSetting> {
    /**
     * 创建并返回一个 {@link DebugModelItem}，该实例将被用于调试页面的项目构建。
     *
     * @return 创建的 {@link DebugModelItem} 实例
     */
    public DebugModelItem buildItem(final T setting) {
        long startTime = System.currentTimeMillis();

        DebugModelItem<T> result = createItem(setting);
        result.setIDebugModelItemSetting(setting);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078743391L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public abstract DebugModelItem<T> createItem(T setting);
}
