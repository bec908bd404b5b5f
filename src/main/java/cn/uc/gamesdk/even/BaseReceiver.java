package cn.uc.gamesdk.even;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 功能描述: 事件接收者，创建时加入接收者列表，detach()后离开
 * </p>
 */
public abstract class BaseReceiver {
    private static final String TAG = BaseReceiver.class.getSimpleName();

    private static final List<BaseReceiver> receivers = new CopyOnWriteArrayList<BaseReceiver>();

    /** 事件id -> 接收方法 */
    private Map<Integer, List<Method>> subscribers = null;

    public interface Visitor<T> {
        void visit(T receiver, int eventId, Object... params);
    }

    protected BaseReceiver() {
        receivers.add(this);
    }

    public void detach() {
        receivers.remove(this);
    }

    public static void visit(Visitor<BaseReceiver> visitor, int eventId, Object... params) {
        for (BaseReceiver receiver : receivers) {
            visitor.visit(receiver, eventId, params);
        }
    }

    public boolean hasScaned() {
        return subscribers != null;
    }

    /**
     * 扫描接收者及其父类中以@Subscribe标记的方法
     */
    public void scanSubscriber(BaseReceiver receiver) {
        Map<Integer, List<Method>> found = new HashMap<Integer, List<Method>>();
        for (Class<?> cls = receiver.getClass(); cls != BaseReceiver.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null) {
                    method.setAccessible(true);
                    if (!found.containsKey(subscribe.event())) {
                        found.put(subscribe.event(), new ArrayList<Method>());
                    }
                    found.get(subscribe.event()).add(method);
                }
            }
        }
        subscribers = found;
    }

    public void handle(int eventId, Object... params) {
        List<Method> methods = subscribers.get(eventId);
        if (methods == null) {
            return;
        }
        for (Method method : methods) {
            try {
                method.invoke(this, params);
            } catch (Exception e) {
                Log.e(TAG, "event " + eventId + ": " + method.getName() + " failed", e);
            }
        }
    }
}
