/*
 * Stand-in for the channel SDK's splash (not part of this project): a plain coloured screen that
 * calls onSplashStop() when its time is up.
 */
package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PoolSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(0x20, 0x60, 0xa0));
        setContentView(splash);
        System.out.println("PoolSplashActivity: splash shown");
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_MILLIS);
    }

    public abstract void onSplashStop();
}
