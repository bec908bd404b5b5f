package cn.uc.gamesdk.bridge;

import android.app.Activity;

/**
 * <p>
 * 功能描述: 插件Activity实现的接口，attach时得到Host Activity
 * </p>
 */
public interface IProxyActivity extends IProxyBridge {

    void attach(Activity activity);
}
