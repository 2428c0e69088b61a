/*
 * Describes a group of exams through public fields that fastjson fills from JSON keys: a
 * string-to-string map and a list of exam items, each holding its own list of answer options. The
 * nested types are shared with other beans, such as the exam list in AnswerWebCallbackBean. Each
 * toString joins decoded label pieces with the field values and closes with a brace.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

@Keep
public class ExamGroupDto {
    @JSONField(name = "commonUrls")
    public Map<String, String> commonUrls;
    @JSONField(name = "exams")
    public List<ExamItem> exams;

    /**
     * One question with its id, media URLs, question text and answer options; fields whose keys
     * are absent keep their Java defaults of null or zero.
     */
    public static class ExamItem {
        @JSONField(name = "answerVos")
        public List<AnswerItem> answerVos;
        @JSONField(name = "examId")
        public int examId;
        @JSONField(name = "coverUrl")
        public String coverUrl;
        @JSONField(name = "playUrl")
        public String playUrl;
        @JSONField(name = "question")
        public String question;

        @Override
        public String toString() {
            // The String fields coverUrl, playUrl and question are wrapped in single quotes, while
            // the list and the int are appended bare.
            return unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + answerVos + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + coverUrl + '\'' + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + examId + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + playUrl + '\'' + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + question + '\'' + '}';
        }
    }

    public static class AnswerItem {
        @JSONField(name = "correct")
        public boolean correct;
        @JSONField(name = "answerName")
        public String answerName;

        @Override
        public String toString() {
            return unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + answerName + '\'' + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + correct + '}';
        }
    }

    @Override
    public String toString() {
        return unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + commonUrls + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + exams + '}';
    }
}
