package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.param.SDKParams;

/**
 * <p>
 * 功能描述: 交给代理对象的桥接对象；代理的ISdk实例按它实现的接口创建，调用由代理对象的InvocationHandler处理
 * </p>
 */
public class SdkBridge implements ISdk {

    @Override
    public void init(Activity activity, SDKParams sdkParams) {
    }

    @Override
    public void login(Activity activity, SDKParams sdkParams) {
    }

    @Override
    public void pay(Activity activity, SDKParams sdkParams) {
    }

    @Override
    public void submitRoleData(Activity activity, SDKParams sdkParams) {
    }

    @Override
    public void logout(Activity activity, SDKParams sdkParams) {
    }

    @Override
    public void exit(Activity activity, SDKParams sdkParams) {
    }
}
