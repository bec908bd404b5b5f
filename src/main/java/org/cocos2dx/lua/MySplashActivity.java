/*
 * Shows the inherited splash screen, then opens AppActivity once the splash stops.
 */
package org.cocos2dx.lua;

import android.content.Intent;

import com.gzyouai.fengniao.sdk.framework.PoolSplashActivity;

public class MySplashActivity extends PoolSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // Finishing keeps the splash off the back stack, so Back won't return here.
        finish();
    }
}
