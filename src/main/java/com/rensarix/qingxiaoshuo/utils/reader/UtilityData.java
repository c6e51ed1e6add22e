package com.rensarix.qingxiaoshuo.utils.reader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilityData {
    /**
     * The clock shown on a reader page, HH:mm.
     */
    public static String getShowTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
