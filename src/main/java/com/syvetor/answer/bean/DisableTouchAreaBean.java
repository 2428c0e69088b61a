/*
 * Holds one rectangle that fastjson fills from JSON, each field bound to its same-named key. @Keep
 * stops shrinking from renaming the fields that this binding needs.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/** An area of the quiz page (in dp) where touches go to the page, not to the answer video. */
@Keep
public class DisableTouchAreaBean {
    @JSONField(name = "x")
    public float x;
    @JSONField(name = "y")
    public float y;
    @JSONField(name = "w")
    public float w;
    @JSONField(name = "h")
    public float h;
}
