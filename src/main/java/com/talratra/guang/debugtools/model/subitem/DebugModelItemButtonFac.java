/*
 * Makes button items for debug pages. createButton passes the setting to DebugItemBuilder's
 * buildItem, and createItem supplies a DebugModelItemButton without a setting. The button reads
 * its title and enabled state from the setting when its view is made. A click calls the setting's
 * onClick with the view's context.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemBuilder;

/**
 * 按钮调试项：显示标题，点击执行动作
 */
public class DebugModelItemButtonFac extends DebugItemBuilder<DebugModelItemButtonFac.DebugModelItemButton.ISettingButton> {

    public DebugModelItem createButton(DebugModelItemButton.ISettingButton setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemButton.ISettingButton> createItem(DebugModelItemButton.ISettingButton setting) {
        // Returns an item with no setting. Because createView dereferences the setting, it must be
        // set before the view is made.
        return new DebugModelItemButton();
    }

    public static class DebugModelItemButton extends DebugModelItem<DebugModelItemButton.ISettingButton> {

        public interface ISettingButton extends IDebugModelItemSetting {

            void onClick(Context context);
        }

        @Override
        public View createView(final Context context) {
            Button view = new Button(context);
            view.setAllCaps(false);
            view.setText(setting.showTitle());
            // When canClick returns false the button is disabled, so its listener doesn't fire.
            view.setEnabled(setting.canClick());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the view's context, which is the one createView was called with.
                    setting.onClick(v.getContext());
                }
            });
            return view;
        }
    }
}
