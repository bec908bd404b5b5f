/* Stand-in for the channel sign-in and pay SDK (not part of this project): told how a login ended. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo loginInfo);

    void onLoginFailed(String errorMessage);
}
