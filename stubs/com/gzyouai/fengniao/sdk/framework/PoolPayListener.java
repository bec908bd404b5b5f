/* Stand-in for the channel sign-in and pay SDK (not part of this project): told how a payment ended. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolPayListener {
    void onPayFailed(String errorMessage, String partOrder);

    void onPaySuccess(String partOrder);
}
