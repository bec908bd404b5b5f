/* Stand-in for the channel sign-in and pay SDK (not part of this project): role data it is given. */
package com.gzyouai.fengniao.sdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class PoolRoleInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setCallType(String value) {
        fields.put("callType", value);
    }

    public void setRoleID(String value) {
        fields.put("roleID", value);
    }

    public void setServerID(String value) {
        fields.put("serverID", value);
    }

    public void setServerName(String value) {
        fields.put("serverName", value);
    }

    public void setCustom(String value) {
        fields.put("custom", value);
    }

    public void setRoleName(String value) {
        fields.put("roleName", value);
    }

    public void setRoleSex(String value) {
        fields.put("roleSex", value);
    }

    public void setRoleLevel(String value) {
        fields.put("roleLevel", value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
