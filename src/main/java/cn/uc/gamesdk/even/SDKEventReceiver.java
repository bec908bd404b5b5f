package cn.uc.gamesdk.even;

/**
 * <p>
 * 功能描述: 游戏接收SDK事件的接收者，以@Subscribe标记接收方法
 * </p>
 */
public abstract class SDKEventReceiver extends BaseReceiver {
}
