/*
 * Holds a fastjson-mapped result with answered and correct counts, a next-page flag and exam items
 * reused from ExamGroupDto.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AnswerWebCallbackBean {
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;
    @JSONField(name = "correctTotal")
    public int correctTotal;
    @JSONField(name = "nextPage")
    public boolean nextPage;
    @JSONField(name = "exams")
    public List<ExamGroupDto.ExamItem> exams;
}
