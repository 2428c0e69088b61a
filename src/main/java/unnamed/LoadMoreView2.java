/*
 * Load-more footer for a list or grid that uses its own layout and view IDs for the loading,
 * failed and finished states. It can also replace the texts for no more data and for failure.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

/**
 * List/Grid加载更多View类。用于定义"正在加载中"(正在加载更多)；没有更多了(全部加载完成)及加载失败"三种情况的提示样式。
 */
public class LoadMoreView2 extends SimpleLoadMoreView2 {

    /**
     * Both texts stay null until set, and a null or empty value keeps the text from the layout.
     */
    private String emptyText;
    private String failText;

    @Override
    public void setNoMoreDataText(String noMoredata) {
        emptyText = noMoredata;
    }

    @Override
    public void setFailPromptText(String failPrompt) {
        failText = failPrompt;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        if (!TextUtils.isEmpty(emptyText)) {
            holder.setText(R.id.tv_no_more_data, emptyText);
        }
        if (!TextUtils.isEmpty(failText)) {
            // A fixed suffix is appended to the custom failure text each time the view is bound.
            holder.setText(R.id.tv_fail_prompt, failText + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        // Called after the texts are set, so the base class still decides which of the three state
        // views is visible.
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
