package cn.uc.gamesdk.log;

import android.content.Context;

/**
 * <p>
 * 功能描述: SDK日志入口，init之前getInstance()返回null
 * </p>
 */
public class LogManager {

    private static final String LOG_FROM = "sdk";

    private static LogManager instance = null;

    private final LogRecorder recorder;

    private LogManager(LogRecorder recorder) {
        this.recorder = recorder;
    }

    public static void init(Context context, String version) {
        instance = new LogManager(LogRecorder.createInstance(context.getApplicationContext(), version, LOG_FROM));
    }

    public static LogManager getInstance() {
        return instance;
    }

    public void i(String className, String methodName, String msg) {
        recorder.i(className, methodName, msg);
    }

    public void e(String className, String methodName, String msg, Exception ex, int level) {
        recorder.e(className, methodName, msg, ex, level);
    }

    public void stat(int status) {
        recorder.recordStatus(status);
    }
}
