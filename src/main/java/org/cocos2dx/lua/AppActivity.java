package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.meldelia.sdk.ZalriLinSDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: inits the channel SDK and forwards its lifecycle to it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZalriLinSDKHelper.initSDK(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZalriLinSDKHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZalriLinSDKHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZalriLinSDKHelper.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZalriLinSDKHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZalriLinSDKHelper.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZalriLinSDKHelper.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZalriLinSDKHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZalriLinSDKHelper.onActivityResult(requestCode, resultCode, data);
    }
}
