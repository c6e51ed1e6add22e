// Stand-in for the QQ open SDK (com.tencent.tauth), not rebuilt: an error reported to an IUiListener (the stand-in
// reports none).
package com.tencent.tauth;

public class UiError {
    public String errorDetail;
}
