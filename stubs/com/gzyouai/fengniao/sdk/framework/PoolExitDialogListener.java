/* Stand-in for the channel sign-in and pay SDK (not part of this project): told which exit dialog button was chosen (1 exit, 0 stay). */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolExitDialogListener {
    void onDialogResult(int result, String error);
}
