/*
 * Load-more footer that supplies its own layout and view ids and lets callers override the
 * no-more-data and load-failure texts.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class SimpleLoadMoreView extends SimpleLoadMoreView2 {
    private String loadFailText;
    private String noMoreDataText2;

    /**
     * Only stores the text; it is written to the view on the next convert call.
     */
    @Override
    public void setFailPromptText(String promptText) {
        this.loadFailText = promptText;
    }

    @Override
    public void setNoMoreDataText(String str) {
        this.noMoreDataText2 = str;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder) {
        // Null or empty texts are skipped, so the layout's own text stays in place.
        if (!TextUtils.isEmpty(this.noMoreDataText2)) {
            baseViewHolder.setText(R.id.tv_no_more_data, this.noMoreDataText2);
        }
        if (!TextUtils.isEmpty(this.loadFailText)) {
            baseViewHolder.setText(R.id.tv_fail_prompt, this.loadFailText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The custom texts are set before the base conversion runs.
        super.convert(baseViewHolder);
    }

    @Override
    public int getLayoutId() {
        // The view ids returned below must exist in this layout.
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
