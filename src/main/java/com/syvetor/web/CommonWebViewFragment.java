/*
 * Shows one web page inside a fragment. Once the view exists, it finds the QuanWebView in the
 * fragment layout and hands it the address read from the arguments. It then forwards resume and
 * pause to that view until onDestroyView releases it.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.WebViewConfig;

/** A fragment showing a web page (its address in the arguments under {@link #KEY_URL}) in a QuanWebView. */
public class CommonWebViewFragment extends LayoutBaseFragment {
    public static final String KEY_URL = "url";

    protected QuanWebView mQuanWebView;

    @Override
    public int layoutResID() {
        return R.layout.common_web_view_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
    }

    public void initWebView(@NonNull View view) {
        mQuanWebView = view.findViewById(R.id.quan_web_view);
        Bundle args = getArguments();
        // Missing arguments and a missing key both give a null address, which is passed on in the
        // config unchanged.
        String url = args == null ? null : args.getString(KEY_URL);
        mQuanWebView.initWebView(new WebViewConfig(url, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mQuanWebView != null) mQuanWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuanWebView != null) mQuanWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after release makes the resume and pause forwarders skip the released
        // view if they run again.
        if (mQuanWebView != null) {
            mQuanWebView.release();
            mQuanWebView = null;
        }
        super.onDestroyView();
    }
}
