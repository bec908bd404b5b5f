/* Stand-in for the channel sign-in and pay SDK (not part of this project): told when init is done. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
