/*
 * Describes one font's name, source and progress, and checks its stored file under
 * Constants.FONTFILE.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import com.libra.TextUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;

import java.io.File;

import lombok.Data;

@Data
public class FontModel {
    String name;
    String src;
    int progress;
    boolean isDownload;
    boolean isMake;

    public boolean isDownload(String name) {
        File cacheFileDir = new File(Constants.FONTFILE, name);
        return cacheFileDir.exists();
    }

    /**
     * Compares against FONTFILE and name joined as plain strings, so any path separator must
     * already be in FONTFILE.
     */
    public boolean isMake(String cachePath, String name) {
        if (TextUtils.isEmpty(cachePath)) return false;
        return cachePath.equals(Constants.FONTFILE + name);
    }
}
