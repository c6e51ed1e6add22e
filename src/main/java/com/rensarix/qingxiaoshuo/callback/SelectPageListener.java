/*
 * Single-method callback that passes a page index to whoever registered it.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface SelectPageListener {
    void page(int index);
}
