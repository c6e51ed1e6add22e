/*
 * Holds one reading-background entry and checks on disk whether its image file exists or matches a
 * given applied path.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.libra.TextUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;

import java.io.File;

import lombok.Data;

@Data
public class ReadBg {

    String name;
    String src;
    String thumb_xxhdpi;
    String color;
    boolean isDownLoad;
    boolean isMake;
    int progress;

    public boolean isDownload(String fileName) {
        return new File(Constants.READ_BG_IMAGE, fileName).exists();
    }

    public boolean isMake(String path ,String fileName) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A match needs path to equal the directory string followed directly by fileName, with no
        // separator inserted between them.
        return path.equals(Constants.READ_BG_IMAGE + fileName);
    }

}
