/*
 * A generic envelope for server JSON replies that Gson fills from the body. It carries a status
 * code, a message, a row count and a typed payload, and helper methods turn the code into yes or
 * no checks.
 */
package com.rensarix.qingxiaoshuo.ui.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseResponse<T> implements Serializable {
    public static final int SUCCESS_CODE = 200;//成功
    public static final int SUCCESS_CODE_LOGIN = 10000;//登录成功
    public static final int ERROR_CODE_LOGIN = 10001;//登录失败
    public static final int TOKEN_ERROR = 312;//token过期
    public static final int TOKEN_BAD = 11002;//token 失效
    public static final int CHAPTER_NEED_BUY = 12007;//章节需要购买
    public static final int BALANCE_RECHARGE = 12010;//余额不足充值后再购买
    public static final int BALANCE_LOW = 12011;//余额过低前往充值
    public static final int NEED_LOGIN = 12009;//需要登录

    private int num_rows;
    private int code = 0;
    /**
     * Accepts either "message" or "msg" as the key.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    /**
     * The payload may arrive under "data", "list" or "lists".
     */
    @SerializedName(value = "data", alternate = {"list", "lists"})
    private T data;

    public boolean isSuccess() {
        // Both plain success (200) and login success (10000) count. A reply with no code keeps 0,
        // which does not count as success.
        return code == SUCCESS_CODE || code == SUCCESS_CODE_LOGIN;
    }


    /**
     * 章节需要购买
     */
    public boolean needBuy() {
        return code == CHAPTER_NEED_BUY;
    }

    /**
     * 余额不足 充值后再购买
     */
    public boolean needRecharge() {
        // Returns true for both the recharge-then-buy code (12010) and the low-balance code
        // (12011).
        return code == BALANCE_RECHARGE || code == BALANCE_LOW;
    }

    /**
     * 需要登录
     */
    public boolean isLogin() {
        return code == NEED_LOGIN;
    }

}
