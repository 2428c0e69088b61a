/*
 * Web view fragment registered with ARouter under a route path; it names its own layout resource
 * and, once the base class has set up the web view, passes itself to that view when it is a
 * VideoQuanWebView, so the view holds a reference to this fragment.
 */
package com.syvetor.answer.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.answer.R;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.answer.web.VideoQuanWebView;
import com.syvetor.web.CommonWebViewFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.StringDecoder;

@Route(path = "/Answer/AnswerMainFragment")
public class VideoWebViewFragment extends CommonWebViewFragment {
    private VideoInitBean getVideoInitBean() {
        String shortVideoInitBeanJson = StringDecoder.decode(new byte[]{}, new byte[]{});
        return JSON.parseObject(shortVideoInitBeanJson, VideoInitBean.class);
    }

    @Override
    public int layoutResID() {
        return R.layout.web_video_fragment_webview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initWebView(@NonNull View view) {
        super.initWebView(view);
        // The field is read only after super.initWebView has run; a QuanWebView of any other type
        // gets no fragment reference.
        QuanWebView mQuanWebView = this.mQuanWebView;
        if (mQuanWebView instanceof VideoQuanWebView) {
            ((VideoQuanWebView) mQuanWebView).setFragment(this);
        }
    }

}
