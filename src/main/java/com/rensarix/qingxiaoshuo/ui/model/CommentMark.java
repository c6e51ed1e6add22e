/*
 * Ties a comment count to a paragraph index and a screen point; Gson reads the index and count
 * under either name.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 评论点
 */
@Data
public class CommentMark {
    /**
     * The coordinates have no Gson alternates, so they use their field names.
     */
    float pointY;
    float pointX;
    /**
     * 该段文字索引位置
     */
    @SerializedName(value = "sectionIndex", alternate = {"idx_id"})
    int sectionIndex;
    /**
     * 评论数量
     */
    @SerializedName(value = "commentNum", alternate = {"count"})
    int commentNum;

    public CommentMark() {
    }

    /**
     * Arguments come in x, y order although pointY is declared first.
     */
    public CommentMark(float pointX, float pointY, int sectionIndex, int commentNum) {
        this.pointY = pointY;
        this.pointX = pointX;
        this.sectionIndex = sectionIndex;
        this.commentNum = commentNum;
    }
}
