package com.rensarix.qingxiaoshuo.ui.model;

import android.os.Message;

import lombok.Data;

/**
 * EventBus payload of a WeChat login; message.obj is the auth code.
 */
@Data
public class WXCodeModel {
    private Message message;
}
