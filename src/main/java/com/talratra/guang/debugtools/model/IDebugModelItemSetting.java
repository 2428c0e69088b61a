/*
 * Supplies what a debug item shows and whether its control is enabled; the button item reads both
 * in createView.
 */
package com.talratra.guang.debugtools.model;

/**
 * 调试项的设置：标题与是否可操作
 */
public interface IDebugModelItemSetting {

    String showTitle();

    boolean canClick();
}
