/* Stand-in for the channel sign-in and pay SDK (not part of this project): told when the user is signed out. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolLogoutListener {
    void onLogoutSuccess();
}
