// Stand-in for the ShanYan one-key sign-in SDK (com.chuanglan.shanyan_sdk), not rebuilt: told whether the sign-in page opened (1000 = opened).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
