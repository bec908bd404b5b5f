/* Stand-in for the channel sign-in and pay SDK (not part of this project): told when the game is to exit. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolExitListener {
    void onExitGame();
}
