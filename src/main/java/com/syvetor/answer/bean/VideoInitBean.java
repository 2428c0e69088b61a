/*
 * Carries a fastjson-mapped setup record: skip-reward and active flags, layout numbers, answer
 * counters, ad start and interval values, icon URLs, a game type code and a nested exam group. The
 * three int constants name the expected gameType codes, but nothing in the class checks gameType
 * against them. toString joins decoded label pieces with every field except answerExamTotal.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class VideoInitBean {
    /**
     * Candidate gameType codes; the field itself accepts any integer or null.
     */
    public static final int GAME_TYPE_EXCITATION = 0;

    public static final int GAME_TYPE_TREASURE_BOX = 1;

    public static final int GAME_TYPE_EXCITATION_TREASURE_BOX = 2;
    @JSONField(name = "canSkipReward")
    public boolean canSkipReward;
    @JSONField(name = "examGroupInfo")
    public ExamGroupDto examGroupInfo;
    @JSONField(name = "active")
    public boolean active;
    @JSONField(name = "height")
    public int height;
    @JSONField(name = "correctTotal")
    public int correctTotal;
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;
    @JSONField(name = "adVideoStart")
    public int adVideoStart;
    @JSONField(name = "adBoxStart")
    public int adBoxStart;
    @JSONField(name = "adVideoInterval")
    public int adVideoInterval;
    @JSONField(name = "adVideoIntervalTime")
    public int adVideoIntervalTime;
    @JSONField(name = "adBoxInterval")
    public int adBoxInterval;
    @JSONField(name = "adIconUrl")
    public String adIconUrl;
    @JSONField(name = "adBoxIconUrl")
    public String adBoxIconUrl;
    @JSONField(name = "answerBottom")
    public int answerBottom;
    /**
     * Boxed Integer, so a missing gameType key stays null rather than becoming 0, which would look
     * the same as GAME_TYPE_EXCITATION.
     */
    @JSONField(name = "gameType")
    public Integer gameType;

    @Override
    public String toString() {
        // adIconUrl and adBoxIconUrl are wrapped in quotes, examGroupInfo is rendered through
        // ExamGroupDto.toString, and a null gameType or examGroupInfo prints as null.
        return unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + active + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + height + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + correctTotal + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adVideoStart + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adVideoInterval + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adIconUrl + '\'' + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adBoxIconUrl + '\'' + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + answerBottom + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + gameType + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adVideoIntervalTime + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adBoxStart + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + adBoxInterval + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + canSkipReward + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}) + examGroupInfo + '}';
    }
}
