/*
 * Bridges page script calls to a native video container: each @JavascriptInterface method
 * null-checks the request, reads a flag, a string or a parsed bean from it, and forwards that to
 * the container from getContainer. The container is held only weakly, so once it is collected
 * every call becomes a no-op and getContainerSize returns an empty string. Most forwards go
 * through TaskRunner, while getContainerSize and videoCanAnswer call the container directly on the
 * bridge's calling thread.
 */
package com.syvetor.answer.web;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.TaskRunner;
import unnamed.VideoContainer;

@Keep
public class VideoWebInterface {
    /**
     * Weak so the bridge does not keep the container alive; public, so it may be replaced or set
     * to null from outside.
     */
    public WeakReference<VideoContainer> containerReference;

    public VideoWebInterface(VideoContainer container) {
        containerReference = new WeakReference<VideoContainer>(container);
    }

    /**
     * Returns null both when the field was set to null and when the container has been collected,
     * so every caller must check.
     */
    public VideoContainer getContainer() {
        VideoContainer container = null;
        if (containerReference != null) {
            container = containerReference.get();
        }
        return container;
    }

    /**
     * 获取容器大小
     */
    @JavascriptInterface
    public String getContainerSize(JSONObject request) {
        // Stays empty when no container is reachable, so script sees an empty string rather than
        // null.
        String result = "";
        VideoContainer container = getContainer();
        if (container != null) {
            String params = StringDecoder.decode(new byte[]{}, new byte[]{});
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            path += container.getContainerSize();
            result = container.getContainerSize();
        }
        return result;
    }

    /**
     * 视频初始化
     */
    @JavascriptInterface
    public void videoInit(JSONObject request) {
        if (request == null) {
            return;
        }
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String data = JsonUtils.formatJson(request.toString());
        path += data;
        VideoContainer container = getContainer();
        if (container != null) {
            VideoInitBean bean = null;
            // A parse failure is only logged, so initVideo below still runs and receives null.
            try {
                bean = JSON.parseObject(request.toString(), VideoInitBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so the lambda can capture it.
            VideoInitBean finalBean = bean;
            TaskRunner.post(() -> {
                container.initVideo(finalBean);
            }, false);
        }

    }

    /**
     * 通知回调
     */
    @JavascriptInterface
    public void pageSelect(JSONObject request) {
        if (request == null) {
            return;
        }
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        path += JsonUtils.formatJson(request.toString());
        // Parsed before the container lookup, so parsing happens even when nothing will receive
        // it; a failure again leaves a null bean that is passed to handleCallback.
        AnswerWebCallbackBean bean = null;
        try {
            bean = JSON.parseObject(request.toString(), AnswerWebCallbackBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoContainer container = getContainer();
        if (container != null) {
            AnswerWebCallbackBean finalBean = bean;
            TaskRunner.runOnMainThread(() -> {
                container.handleCallback(finalBean);
            });

        }
    }

    /**
     * 重置视频答题
     */
    @JavascriptInterface
    public void resetVideoAnswer(JSONObject request) {

        // The request is never read, so even a null request triggers a reset.
        VideoContainer container = getContainer();
        if (container != null) {
            TaskRunner.runOnMainThread(() -> {
                container.resetAnswer();
            });

        }
    }


    /**
     * 显示视频
     */
    @JavascriptInterface
    public void videoShow(JSONObject request) {
        if (request == null) {
            return;
        }
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        path += JsonUtils.formatJson(request.toString());
        // optBoolean gives false when the key is missing or not a boolean, so an incomplete
        // request hides the video.
        boolean show = request.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        VideoContainer container = getContainer();
        if (container != null) {
            TaskRunner.runOnMainThread(() -> {
                container.showVideo(show);
            });

        }
    }

    /**
     * 标记视频是否可以答题
     */
    @JavascriptInterface
    public void videoCanAnswer(JSONObject request) {
        if (request == null) {
            return;
        }
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        path += JsonUtils.formatJson(request.toString());
        boolean show = request.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        VideoContainer container = getContainer();
        if (container != null) {
            // Called directly, not through TaskRunner, so it runs on whatever thread the web view
            // uses for bridge calls.
            container.setCanAnswer(show);
        }
    }

    @JavascriptInterface
    public void setUserLabel(JSONObject request) {

    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject request) {
        if (request == null) {
            return;
        }
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        path += JsonUtils.formatJson(request.toString());
        String list = request.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field holds a JSON array as text; an array of two objects yields a two-item list.
        List<DisableTouchAreaBean> areas = JSON.parseArray(list, DisableTouchAreaBean.class);

        VideoContainer container = getContainer();
        // A null list leaves the container's current areas untouched.
        if (container != null && areas != null) {
            container.setDisableTouchAreas(areas);
        }
    }

    @JavascriptInterface
    public void videoGuideAnswer(JSONObject request) {
        if (request == null) {
            return;
        }
        // A missing key reads as false, turning guidance off.
        boolean guide = request.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        VideoContainer container = getContainer();
        if (container != null) {
            TaskRunner.post(() -> {
                container.setGuideAnswer(guide);
            }, false);

        }
    }
}
