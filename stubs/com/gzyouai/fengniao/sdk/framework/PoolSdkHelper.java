/*
 * Stand-in for the channel sign-in and pay SDK (not part of this project). Init reports back in a
 * later main-looper post; login signs in a local guest made from this device and the time; pay
 * always answers unpaid; role data is accepted; lifecycle calls are printed, and onDestroy ends
 * the init.
 */
package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class PoolSdkHelper {
    private static final String CHANNEL_ID = "local";

    private static Activity activity;
    private static PoolLogoutListener logoutListener;
    private static PoolLoginInfo loginInfo;

    public static void init(Activity context, PoolSDKCallBackListener listener) {
        activity = context;
        System.out.println("PoolSdkHelper.init " + context.getClass().getSimpleName());
        new Handler(Looper.getMainLooper()).post(() -> listener.poolSdkCallBack(0, "init success"));
    }

    public static void setLogoutCallback(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public static void login(String ext, PoolLoginListener listener) {
        if (activity == null) {
            listener.onLoginFailed("init was not called");
            return;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = "guest-" + (device != null ? device : Build.MODEL);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String token = UUID.randomUUID().toString();
        loginInfo = new PoolLoginInfo("guest", timestamp, sign(openId + timestamp + token), openId, token);
        System.out.println("PoolSdkHelper.login " + openId);
        listener.onLoginSuccess(loginInfo);
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getGameChannelId() {
        return CHANNEL_ID;
    }

    public static String getUserType() {
        return loginInfo == null ? "" : loginInfo.getUserType();
    }

    public static void submitRoleData(PoolRoleInfo roleInfo, PoolRoleListener listener) {
        System.out.println("PoolSdkHelper.submitRoleData " + roleInfo);
        listener.onRoleDataSuccess("");
    }

    public static void pay(PoolPayInfo payInfo, PoolPayListener listener) {
        System.out.println("PoolSdkHelper.pay " + payInfo);
        listener.onPayFailed("unpaid: the stand-in takes no payment", "local-" + System.currentTimeMillis());
    }

    public static boolean hasChannelCenter() {
        return false;
    }

    public static void openChannelCenter() {
        System.out.println("PoolSdkHelper.openChannelCenter: this channel has no user centre");
    }

    public static boolean hasSwitchAccount() {
        return true;
    }

    public static void switchAccount(Activity context) {
        System.out.println("PoolSdkHelper.switchAccount");
        loginInfo = null;
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    public static void showExitDialog(PoolExitDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onDialogResult(1, ""))
                .setNegativeButton("Stay", (dialog, which) -> listener.onDialogResult(0, ""))
                .show();
    }

    public static void exitGame(PoolExitListener listener) {
        System.out.println("PoolSdkHelper.exitGame");
        listener.onExitGame();
    }

    private static void lifecycle(String name) {
        System.out.println("PoolSdkHelper." + name);
    }

    public static void onStart() {
        lifecycle("onStart");
    }

    public static void onStop() {
        lifecycle("onStop");
    }

    public static void onDestroy() {
        lifecycle("onDestroy");
        activity = null;
    }

    public static void onResume() {
        lifecycle("onResume");
    }

    public static void onPause() {
        lifecycle("onPause");
    }

    public static void onRestart() {
        lifecycle("onRestart");
    }

    public static void onNewIntent(Intent intent) {
        lifecycle("onNewIntent " + intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifecycle("onActivityResult " + requestCode + " " + resultCode);
    }
}
