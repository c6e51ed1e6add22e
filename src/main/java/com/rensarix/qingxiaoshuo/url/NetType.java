package com.rensarix.qingxiaoshuo.url;

/**
 * Network kinds told apart by NetUtils.checkNet. The descriptions are ASCII, since they also go into
 * a request header (NetworkUtil.getNetWorkTypeName).
 */
public enum NetType {
    TYPE_NONE("NONE"), TYPE_UNKNOWN("UNKNOWN"), TYPE_WIFI("WIFI"), TYPE_2G("2G"), TYPE_3G_OR_OTHERS("3G+");

    private final String desc;

    NetType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
