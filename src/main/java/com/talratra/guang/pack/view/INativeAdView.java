/*
 * Declares the one method through which a view receives an ad presenter to display.
 */
package com.talratra.guang.pack.view;

import unnamed.BaseAdPresenter;

/**
 * 原生广告视图：接收广告数据并把它展示出来
 */
public interface INativeAdView {

    void setNativeDate(BaseAdPresenter<?> adPresenter);
}
