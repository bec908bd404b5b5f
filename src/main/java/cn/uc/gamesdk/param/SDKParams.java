package cn.uc.gamesdk.param;

import java.util.HashMap;

/**
 * <p>
 * 功能描述: SDK调用参数
 * </p>
 */
public class SDKParams extends HashMap<String, Object> {

    public SDKParams() {
    }

    /**
     * 复制参数，params为null时得到空参数
     */
    public SDKParams(SDKParams params) {
        if (params != null) {
            putAll(params);
        }
    }
}
