/*
 * Connects Lua scripts to the PoolSdkHelper channel SDK: Lua passes integer function handles or
 * JSON strings in, and SDK results go back as JSON text through callLuaFunctionWithString on the
 * GL thread. initSDK must run before the rest, because it stores the Activity that switchAccount
 * uses and registers the init and logout listeners. Those two listeners read handles that
 * setInitCallBack and setLogoutCallback keep in static fields, while the other calls take their
 * handle per call. The on* methods forward Activity lifecycle events to the SDK.
 */
package com.meldelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gzyouai.fengniao.sdk.framework.PoolExitDialogListener;
import com.gzyouai.fengniao.sdk.framework.PoolExitListener;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolLogoutListener;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSDKCallBackListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.meldelia.lua.Cocos2dxLuaJavaBridgeEx;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalriLinSDKHelper {
	/**
	 * Set only by initSDK, so it is null until then.
	 */
	private static Activity activity = null;
	/**
	 * These are Lua handles held across calls, and 0 means none is registered.
	 */
	private static int switchCallBack = 0;
	private static int initCallBack = 0;

	/**
	 * Copies each top-level key of a JSON object into a Bundle as text. For example,
	 * {"roleid":"12","rolelevel":5} gives roleid="12" and rolelevel="5", because Android's
	 * getString converts non-string values. Returns null instead of a partial Bundle when parsing
	 * fails.
	 */
	private static Bundle parseParams(String params) {
		Bundle result = new Bundle();
		JSONObject jsonParams = null;
		try {
			jsonParams = new JSONObject(params);
			JSONArray array = jsonParams.names();
			for (int i = 0; i < array.length(); i++) {
				String key = array.getString(i);
				String value = jsonParams.getString(key);
				result.putString(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Builds a JSONObject from the map and forwards it, with isRunGLThread choosing between
	 * posting to the GL thread and calling on this thread. Either way the handle is released after
	 * the call.
	 */
	private static void callLuaFunctionWithString(int luaCallback,
			HashMap<String, String> data, boolean isRunGLThread) {
		JSONObject jsondata = new JSONObject();
		for (Map.Entry<String, String> entry : data.entrySet()) {
			try {
				// Android's JSONObject.put drops the key when the value is null, so a null map
				// value reaches Lua as a missing field.
				jsondata.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (isRunGLThread)
			Cocos2dxLuaJavaBridgeEx.callLuaFunctionOnGLThread(luaCallback,
					jsondata);
		else
			Cocos2dxLuaJavaBridgeEx.callLuaFunction(luaCallback, jsondata);
	}

	public static void initSDK(Activity context) {
		activity = context;
		PoolSdkHelper.init(activity, new PoolSDKCallBackListener() {
			@Override
			public void poolSdkCallBack(int code, String msg) {
				if (initCallBack != 0) {
					// Lua gets an empty JSON object, and the SDK's code and msg are not passed on.
					HashMap<String, String> data = new HashMap<String, String>();

					callLuaFunctionWithString(initCallBack, data, true);
					// The call releases the handle, so it is not kept for another callback.
					initCallBack = 0;
				}
			}
		});

		PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {

			@Override
			public void onLogoutSuccess() {

				// The stored handle is released by this call, so it is cleared and a second logout
				// does not pass it again.
				if (switchCallBack != 0) {
					HashMap<String, String> data = new HashMap<String, String>();

					callLuaFunctionWithString(switchCallBack, data, true);
					switchCallBack = 0;
				}
			}
		});
		System.out.println("调用表哥的初始化sdk");
	}

	/**
	 * Releases any earlier handle before storing the new one, so replacing a callback frees the
	 * old Lua function, and passing 0 just clears it.
	 */
	public static void setLogoutCallback(final int switchCallBack) {
		if (ZalriLinSDKHelper.switchCallBack != 0) {
			Cocos2dxLuaJavaBridge
					.releaseLuaFunction(ZalriLinSDKHelper.switchCallBack);
		}
		ZalriLinSDKHelper.switchCallBack = switchCallBack;
	}

	public static void setInitCallBack(final int initCallBack) {
		if (ZalriLinSDKHelper.initCallBack != 0) {
			Cocos2dxLuaJavaBridge
					.releaseLuaFunction(ZalriLinSDKHelper.initCallBack);
		}
		// Like switchCallBack, this is released after one init callback fires and the field is
		// cleared then.
		ZalriLinSDKHelper.initCallBack = initCallBack;
	}

	/**
	 * The handle is released after the first successful login, so Lua must pass a new one for each
	 * login. On failure only a message is printed.
	 */
	public static void sdkLogin(final int loginCallBack) {
		System.out.println("java调用登录接口");
		PoolSdkHelper.login("", new PoolLoginListener() {

			@Override
			public void onLoginSuccess(PoolLoginInfo loginInfo) {
				String userType = loginInfo.getUserType();
				String timestamp = loginInfo.getTimestamp();
				String serverSign = loginInfo.getServerSign();
				String openId = loginInfo.getOpenID();
				loginInfo.getToken();

				HashMap<String, String> data = new HashMap<String, String>();
				data.put("timestamp", timestamp);
				// Lua receives the server sign under the key token.
				data.put("token", serverSign);
				data.put("openId", openId);
				data.put("userType", userType);

				callLuaFunctionWithString(loginCallBack, data, true);
				System.out.println("登录成功 " + "userType = " + userType
						+ "; timestamp = " + timestamp + "; serverSign = "
						+ serverSign + "; openId = " + openId + "");
			}

			@Override
			public void onLoginFailed(String errorMessage) {
				System.out.println("arg0====" + errorMessage);
				System.out.println("登录失败");
			}
		});
	}

	public static String getGameChannelId() {
		// Queries the SDK twice, once for the log line and once for the return value.
		System.out.println("java 掉用 channelid!!!!==" + PoolSdkHelper.getGameChannelId());
		return PoolSdkHelper.getGameChannelId();
	}

	/**
	 * Throws if json is not valid JSON, because parseParams then returns null.
	 */
	public static void submitRoleData(String json) {
		// Keys are case sensitive: serverid fills the server ID while serverId fills the custom
		// field, and a missing key yields null for its setter.
		Bundle params = parseParams(json);
		System.out.println("roleid:" + params.getString("roleid"));
		System.out.println("serverid:" + params.getString("serverid"));
		System.out.println("servername:" + params.getString("servername"));
		System.out.println("serverId:" + params.getString("serverId"));
		System.out.println("rolename:" + params.getString("rolename"));
		System.out.println("rolelevel:" + params.getString("rolelevel"));
		System.out.println("rolesex:" + params.getString("rolesex"));

		PoolRoleInfo roleInfo = new PoolRoleInfo();
		roleInfo.setCallType(params.getString("calltype"));
		roleInfo.setRoleID(params.getString("roleid"));
		roleInfo.setServerID(params.getString("serverid"));
		roleInfo.setServerName(params.getString("servername"));
		roleInfo.setCustom(params.getString("serverId"));
		roleInfo.setRoleName(params.getString("rolename"));
		roleInfo.setRoleSex(params.getString("rolesex"));
		roleInfo.setRoleLevel(params.getString("rolelevel"));

		// Only success is reported, and only to standard output, so nothing is sent back to Lua.
		PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener() {
			@Override
			public void onRoleDataSuccess(String errorMessage) {
				System.out.println("上传角色成功");
			}

		});
	}

	/**
	 * json must be a valid JSON object, since parseParams gives null otherwise and every field
	 * read needs the Bundle. No Lua callback is taken, so pay results only reach the log.
	 */
	public static void sdkPay(String json) {
		Bundle params = parseParams(json);
		
		
		PoolPayInfo payInfo = new PoolPayInfo();
		
		String serverId = params.getString("serverid");
		String roleId = params.getString("roleid");
		String roleName = params.getString("rolename");
		String serverName = params.getString("servername");
		String roleLevel = params.getString("rolelevel");
		params.getString("orderid");
		
		String amount=params.getString("amount");
		
		String ratio=params.getString("ratio");
		
		String custom=params.getString("custom");
		String goodsId=params.getString("goodsId");
	
		payInfo.setAmount(amount);
		payInfo.setServerID(serverId);
		payInfo.setServerName(serverName);
		payInfo.setRoleID(roleId);
		payInfo.setRoleName(roleName);
		payInfo.setRoleLevel(roleLevel);
		// Product name and description are fixed text rather than read from json.
		payInfo.setProductName("砖石");
		payInfo.setProductDesc("砖石");
		// The ratio key supplies the exchange rate, and goodsId, written in camel case unlike the
		// other keys, supplies the product ID.
		payInfo.setExchange(ratio);
		payInfo.setCustom(custom);
		payInfo.setProductID(goodsId);

		System.out.println("调用 poolsdk");

		PoolSdkHelper.pay(payInfo, new PoolPayListener() {
			@Override
			public void onPayFailed(String errorMessage, String partOrder) {
				System.out.println("pay failed");
				System.out.println("arg0====" + errorMessage);
				System.out.println("arg1====" + partOrder);

			}

			@Override
			public void onPaySuccess(String partOrder) {
				System.out.println("pay success");

			}

		});
	}

	
	/**
	 * Returns a boxed Boolean built from the SDK's primitive result.
	 */
	public static Boolean hasChannelCenter() {
		boolean hasChannelCenter = PoolSdkHelper.hasChannelCenter();
		System.out.println("hasChannelCenter==" + hasChannelCenter);


		return hasChannelCenter;
	}

	public static void openChannelCenter() {
		System.out.println("打开用户中心");

		PoolSdkHelper.openChannelCenter();

	}

	public static void switchAccount(final int switchAccountCallBack) {
		// The callback fires right after switchAccount is started, not when the switch finishes.
		// If switching is not supported the handle is released without a call.
		if (PoolSdkHelper.hasSwitchAccount()) {
			PoolSdkHelper.switchAccount(activity);

			callLuaFunctionWithString(switchAccountCallBack, new HashMap<String, String>(), true);
		} else {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(switchAccountCallBack);
		}

	}

	/**
	 * Lua is called only when the dialog reports 1, and for 0 or any other value nothing is sent.
	 */
	public static void showExitDialog(final int exitDialogCallback) {
		PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {

			@Override
			public void onDialogResult(int result, String error) {

				switch (result) {
				case 0:
					break;
				case 1:
					HashMap<String, String> data = new HashMap<String, String>();

					callLuaFunctionWithString(exitDialogCallback, data, true);
				}
			}

		});
	}

	/**
	 * The handle is released after the first onExitGame, which delivers an empty JSON object to
	 * Lua.
	 */
	public static void exitGame(final int exitGameCallBack) {
		PoolSdkHelper.exitGame(new PoolExitListener() {

			@Override
			public void onExitGame() {
				System.out.println("调用lua游戏退出");
				HashMap<String, String> data = new HashMap<String, String>();
				callLuaFunctionWithString(exitGameCallBack, data, true);
			}

		});
	}

	/**
	 * Each lifecycle method only forwards to the SDK, so the host Activity must call the matching
	 * one from its own callback.
	 */
	public static void onStart() {
		PoolSdkHelper.onStart();
	}

	public static void onStop() {
		PoolSdkHelper.onStop();
	}

	public static void onDestroy() {
		PoolSdkHelper.onDestroy();
	}

	public static void onResume() {
		PoolSdkHelper.onResume();
	}

	public static void onPause() {
		PoolSdkHelper.onPause();
	}

	public static void onRestart() {
		PoolSdkHelper.onRestart();
	}

	public static void onNewIntent(Intent intent) {
		PoolSdkHelper.onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Returns the SDK's value directly, without logging.
	 */
	public static String getUserType() {
		return PoolSdkHelper.getUserType();
	}
}
