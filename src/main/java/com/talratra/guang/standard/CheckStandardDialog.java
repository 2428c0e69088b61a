/*
 * A debug dialog that shows a block of text in a scrollable area above an OK button that dismisses
 * it. onCreate builds the layout in code. show(String) forces creation first, so the text view
 * exists before the text is set.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 审核检查清单弹窗（调试包）：列出未通过的检查项
 */
public class CheckStandardDialog extends Dialog {
    private TextView contentView;

    public CheckStandardDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("审核检查");
        // Converts 16dp to pixels using the display density. On a density-3 screen, for example,
        // this gives 48 pixels.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(getContext());
        contentView = new TextView(getContext());
        scroll.addView(contentView);
        // Height 0 with weight 1 gives the scroll area all the remaining height. This keeps the
        // button visible below long content.
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    public void show(String content) {
        // create() runs onCreate if it has not run yet, so contentView is non-null on the next
        // line. Without it, the first call would set text on a null view.
        create();
        contentView.setText(content);
        show();
    }
}
