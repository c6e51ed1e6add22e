package com.rensarix.qingxiaoshuo.view.page;

/**
 * How PageView turns a page.
 */
public enum PageMode {
    //仿真：翻过的页从当前页上移开
    SIMULATION,
    //覆盖
    COVER,
    //平移：两页一起移动
    SLIDE,
    //无动画
    NONE,
    //上下滚动
    SCROLL;

    /**
     * The mode of a flip style as SettingPopup numbers them: 0 cover, 1 page-like, 2 translation, 3 none, 4 scroll.
     */
    public static PageMode getMode(int flipStyle) {
        switch (flipStyle) {
            case 1:
                return SIMULATION;
            case 2:
                return SLIDE;
            case 3:
                return NONE;
            case 4:
                return SCROLL;
            default:
                return COVER;
        }
    }
}
