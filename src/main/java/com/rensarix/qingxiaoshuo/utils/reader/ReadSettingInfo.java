package com.rensarix.qingxiaoshuo.utils.reader;

import com.rensarix.qingxiaoshuo.view.page.PageMode;

import java.io.Serializable;

/**
 * The reader's settings, kept by PreferenceHelper.get/setReadSettingInfo. The initial values are those of a first
 * start. Sizes are in dp.
 */
public class ReadSettingInfo implements Serializable {
    //背景图片路径，空时用 lightType 的颜色
    public String bgImage;
    //翻页方式，SettingPopup.FLIP_*，4 为滚动
    public int flipStyle = 0;
    public int frontColor = ConstantPageInfo.textColor;
    public float frontSize = ConstantPageInfo.textSize;
    public boolean isNight;
    //背景主题
    public int lightType;
    //行间距
    public int lineSpacingExtra = Math.round(ConstantPageInfo.textSize / 2);
    public PageMode pageAnimType = PageMode.getMode(0);
    //行间距样式
    public int spaceType;
    //字体文件路径，空时用默认字体
    public String typeFacePath;
}
