/*
 * Publishes events through one process-wide instance, made by the holder class the first time
 * instance() is called. publish hands a visitor to BaseReceiver.visit; applied to a receiver, the
 * visitor runs its subscriber scan once if not done yet, then passes the event id and params to
 * handle.
 */
package cn.uc.gamesdk.even;

/**
 * <p>
 * 功能描述: 事件发布者
 * </p>
 */
public class EventPublisher implements IEventPublisher {
	private static class InstanceHolder {
		private static EventPublisher INSTANCE = new EventPublisher();
	}

	public static EventPublisher instance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * 事件通知访问器
	 */
	private BaseReceiver.Visitor<BaseReceiver> mVisitor = new BaseReceiver.Visitor<BaseReceiver>() {

		@Override
		public void visit(BaseReceiver receiver, int eventId, Object... params) {
			if (!receiver.hasScaned()) {// 如果尚未扫描，则先进行扫描
				receiver.scanSubscriber(receiver);
			}

			receiver.handle(eventId, params);
		}

	};

	@Override
	public void publish(int eventId, Object... params) {
		BaseReceiver.visit(mVisitor, eventId, params);
	}

}
