// Stand-in for the ShanYan one-key sign-in SDK (com.chuanglan.shanyan_sdk), not rebuilt: told actions on the sign-in page (type 2: agreement box, code 1 = checked).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
