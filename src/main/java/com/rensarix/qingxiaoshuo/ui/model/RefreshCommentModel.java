/*
 * Lombok bean carrying a tag, an action, a position and five integer state values for a comment
 * refresh.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;

@Data
public class RefreshCommentModel {
    private String tag;
    private String action;
    private int followState;
    private int topState;
    private int pos;
    private int supportState;
    private int refiningState;
}
