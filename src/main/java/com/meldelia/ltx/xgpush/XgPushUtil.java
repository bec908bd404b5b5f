/*
 * Keeps the push token and access id in static fields so any code in the process can set and read
 * them, and each getter and setter prints the current value to standard output.
 */
package com.meldelia.ltx.xgpush;

public class XgPushUtil {

	private static String pushToken = null;

	private static  String accessId=null;

	static public String getPushTokenId() {

		System.out.println("调用到啦");
		System.out.println("XgPushUtil.pushToken===" + pushToken);

		// fall back to a marker value when no token has been set yet
		if (pushToken == null) {
			// The marker is stored, not just returned, so it stays until setPushTokenId replaces
			// it.
			pushToken = "failedToken";

		}

		return pushToken;
	}

	static public void setPushTokenId(String pushTokenId) {

		pushToken = pushTokenId;

		System.out.println("设置成功啦");
		System.out.println("XgPushUtil.pushToken===" + pushToken);

	}
	static public String getAccessId() {

		System.out.println("调用到啦");
		System.out.println("XgPushUtil.accessId===" + accessId);

	
		// Unlike the token, this stays null until setAccessId is called.
		return accessId;
	}

	static public void setAccessId(String accessid) {

		accessId = accessid;	

		System.out.println("设置成功啦");
		System.out.println("XgPushUtil.accessId===" + accessId);

	}
}
