/*
 * Three constants, whose ordinals follow declaration order starting with SILENT.
 */
package com.syvetor.basis.crashreport;

/**
 * 崩溃报告的交互方式：静默发送、提示后发送、通知栏提示用户确认后发送
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
