package com.rensarix.qingxiaoshuo.utils.reader;

import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

/**
 * The reader's settings in use: one shared instance, read once from PreferenceHelper. Callers change its fields and
 * save it with PreferenceHelper.setReadSettingInfo.
 */
public class UtilityReadInfo {
    private static ReadSettingInfo readSettingInfo;

    public static synchronized ReadSettingInfo getReadSettingInfo() {
        if (readSettingInfo == null) {
            readSettingInfo = PreferenceHelper.getReadSettingInfo();
        }
        return readSettingInfo;
    }
}
