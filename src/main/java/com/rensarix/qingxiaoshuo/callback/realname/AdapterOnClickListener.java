/*
 * Click callback that reports only the integer position of the clicked item.
 */
package com.rensarix.qingxiaoshuo.callback.realname;

public interface AdapterOnClickListener {
    /**
     * 她被点击的时候
     * @param position
     */
    void onClick(int position);

}
