/* Stand-in for the channel sign-in and pay SDK (not part of this project): told when role data is accepted. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolRoleListener {
    void onRoleDataSuccess(String msg);
}
