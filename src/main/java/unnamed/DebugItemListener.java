package unnamed;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

/** 调试项目控制器 */
public interface DebugItemListener<T extends DebugModelItem> {

    /**
     * 接受调试项目
     * @param selected 调试项目
     */
    void accept(T selected);

}
