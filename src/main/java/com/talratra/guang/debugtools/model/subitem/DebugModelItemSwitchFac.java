/*
 * Builds a debug-screen item that is an on/off switch. The factory hands the setting to the base
 * builder and createItem supplies the item. The item's view is a single Switch whose title,
 * starting state and enabled state come from the setting. Each change of the checked state is
 * reported at once to the setting's onChangeValue with the new value.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemBuilder;

/**
 * 开关调试项
 */
public class DebugModelItemSwitchFac extends DebugItemBuilder<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    public DebugModelItem createSwitch(DebugModelItemSwitch.ISettingSwitch setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        // A fresh item per call; it gets its setting from the inherited field rather than from
        // this argument.
        return new DebugModelItemSwitch();
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        public interface ISettingSwitch extends IDebugModelItemSetting {

            boolean defaultValue();

            void onChangeValue(Context context, boolean on);
        }

        @Override
        public View createView(final Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            // The listener is attached after setChecked, so presetting the default value does not
            // report a change to the setting.
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setting.onChangeValue(context, isChecked);
                }
            });
            return view;
        }
    }
}
