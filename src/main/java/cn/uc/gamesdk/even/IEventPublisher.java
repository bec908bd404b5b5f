package cn.uc.gamesdk.even;

/**
 * <p>
 * 功能描述: 事件发布接口
 * </p>
 */
public interface IEventPublisher {

    void publish(int eventId, Object... params);
}
