/*
 * Holds one entry as three public strings, each null until something assigns it.
 */
package com.talratra.guang.pack.bean;

/** One entry of the privacy category table (an assets JSON list): the category asked for, the one shown, and its text. */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
