// Stand-in for the ShanYan one-key sign-in SDK (com.chuanglan.shanyan_sdk), not rebuilt: told the answer to getPhoneInfo.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
