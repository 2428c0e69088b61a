/*
 * Provides an on/off debug switch whose state is stored as a string in MediaStoreProperties.
 * createDebugModel wraps the switch in a debug-tools model. The switch's starting state is read
 * through isSwitchEnabled, and each toggle is written back through setSwitchValue and
 * saveSwitchValue before a toast is shown.
 */
package com.syvetor.answer.debug;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppUtils4;
import unnamed.MediaStoreProperties;
import unnamed.MessageToaster;
import unnamed.StringDecoder;

/**
 * 调试助手类
 */
public class AnswerDebug {

    private static final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String switchTitle = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取开关状态
     */
    public static boolean isSwitchEnabled(){
        // The value is looked up under a decoded key with a decoded default, so a missing entry
        // falls back to that default.
        String boolStr = MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // parseBoolean yields true only for "true" in any letter case; null or any other text
        // gives false.
        boolean enable = Boolean.parseBoolean(boolStr);
        return enable;
    }


    /**
     * 构建调试选项
     */
    public static DebugModel createDebugModel() {

        DebugModelItem localFetch = new DebugModelItemSwitchFac().createSwitch(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // The switch's initial position is read from the store each time the item asks,
                // not cached here.
                return isSwitchEnabled();
            }

            @Override
            public void onChangeValue(Context context, boolean on) {
                // Stores "true" or "false", which isSwitchEnabled later parses back to the same
                // boolean.
                setSwitchValue(Boolean.toString(on));
                MessageToaster.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // The model is built on the application context and holds only this one switch item.
        return DebugModel.newDebugModel(AppUtils4.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(localFetch);
    }

    /**
     * Public entry point that only delegates to the private saveSwitchValue.
     */
    public static void setSwitchValue(String value){
        saveSwitchValue(value);
    }

    /**
     * 保存开关状态
     */
    private static void saveSwitchValue(String value){
        MediaStoreProperties.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
