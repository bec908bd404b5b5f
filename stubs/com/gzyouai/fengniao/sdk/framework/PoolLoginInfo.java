/* Stand-in for the channel sign-in and pay SDK (not part of this project): a signed-in user. */
package com.gzyouai.fengniao.sdk.framework;

public class PoolLoginInfo {
    private final String userType;
    private final String timestamp;
    private final String serverSign;
    private final String openID;
    private final String token;

    PoolLoginInfo(String userType, String timestamp, String serverSign, String openID, String token) {
        this.userType = userType;
        this.timestamp = timestamp;
        this.serverSign = serverSign;
        this.openID = openID;
        this.token = token;
    }

    public String getUserType() {
        return userType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getServerSign() {
        return serverSign;
    }

    public String getOpenID() {
        return openID;
    }

    public String getToken() {
        return token;
    }
}
