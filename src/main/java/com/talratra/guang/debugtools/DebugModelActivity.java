/*
 * Shows the debug menu on a screen built entirely in code. Without a page id, it lists every page
 * the DebugModelManager holds as buttons. A button runs its page's click action if there is one;
 * otherwise it reopens this activity with that page's id, which shows the page title and the views
 * its items create.
 */
package com.talratra.guang.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import unnamed.DebugModelManager;

/**
 * 调试菜单：不带页 id 时列出所有调试页，带页 id 时显示该页的调试项
 */
public class DebugModelActivity extends Activity {
    /**
     * Carries a long page id. An absent or non-positive value means the top-level list.
     */
    public static final String EXTRA_MODEL_ID = "debug_model_id";

    public static void start(Context context, long modelId) {
        Intent intent = new Intent(context, DebugModelActivity.class);
        // Page ids start at 1, so a value of 0 or less leaves the extra out and opens the list.
        if (modelId > 0) {
            intent.putExtra(EXTRA_MODEL_ID, modelId);
        }
        // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is required
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; for example, a density of 2.5 gives 40.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);

        DebugModelManager manager = DebugModelManager.getInstance(this);
        long modelId = getIntent().getLongExtra(EXTRA_MODEL_ID, 0);
        if (modelId > 0) {
            DebugModel model = manager.getModel(modelId);
            if (model == null) {
                // An id the manager doesn't know closes the screen instead of showing an empty
                // page.
                finish();
                return;
            }
            setTitle(model.getTitle());
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            content.addView(title);
            for (DebugModelItem item : model.getItems()) {
                // Each item builds a fresh view bound to this activity, in the order appendItem
                // added the items.
                content.addView(item.createView(this));
            }
        } else {
            for (final DebugModel model : manager.getModels()) {
                Button entry = new Button(this);
                entry.setAllCaps(false);
                entry.setText(model.getTitle());
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getClick() != null) {
                            model.getClick().onClick();
                        } else {
                            start(DebugModelActivity.this, model.getId());
                        }
                    }
                });
                content.addView(entry);
            }
        }
    }
}
