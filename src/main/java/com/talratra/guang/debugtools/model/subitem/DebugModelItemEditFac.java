/*
 * Builds a debug-screen item for entering text. The factory hands a setting to the base builder,
 * which gets the item from createItem. The item's view shows the setting's title, an input preset
 * to its default value and a save button. Edits are reported only when save is pressed, which
 * passes the input's current text to the setting's onChangeValue. Both the input and the button
 * follow the setting's canClick, so an item that can't be clicked is shown read-only.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemBuilder;

/**
 * 输入调试项：输入框与保存按钮
 */
public class DebugModelItemEditFac extends DebugItemBuilder<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    /**
     * Returns whatever buildItem gives for this setting; the raw DebugModelItem type leaves the
     * setting type unchecked for callers.
     */
    public DebugModelItem createEdit(DebugModelItemEdit.ISettingEdit setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> createItem(DebugModelItemEdit.ISettingEdit setting) {
        // A new item on every call; the argument is not passed in, so the item reads its setting
        // from the inherited field when its view is made.
        return new DebugModelItemEdit();
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        public interface ISettingEdit extends IDebugModelItemSetting {

            String defaultValue();

            void onChangeValue(Context context, String value);
        }

        @Override
        public View createView(final Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(setting.showTitle());
            final EditText input = new EditText(context);
            input.setText(setting.defaultValue());
            input.setEnabled(setting.canClick());
            Button save = new Button(context);
            save.setText("保存");
            save.setEnabled(setting.canClick());
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at click time, so what is saved is whatever the box holds
                    // then, possibly an empty string.
                    setting.onChangeValue(context, input.getText().toString());
                }
            });
            layout.addView(title);
            layout.addView(input);
            layout.addView(save);
            return layout;
        }
    }
}
