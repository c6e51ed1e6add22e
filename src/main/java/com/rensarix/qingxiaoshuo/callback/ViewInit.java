/*
 * Setup contract with three separate steps for layout, listeners and data.
 */
package com.rensarix.qingxiaoshuo.callback;

public interface ViewInit {
    void initLayout();

    void initListener();

    void initData();
}
