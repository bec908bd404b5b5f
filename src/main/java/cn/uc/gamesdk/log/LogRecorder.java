/*
 * Writes log lines to per-type files and echoes them to logcat. The level methods build a
 * backtick-separated line of class, method, message and version; writeLog picks a directory from
 * the log type and storage state, names the file from the type, the current hour or minute and the
 * logFrom tag, and appends one line. Statistics calls merge a cached device-info map with per-call
 * data into one ANAL line. Each instance is separate and made through createInstance.
 */
package cn.uc.gamesdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.uc.gamesdk.log.model.LogStorage;
import cn.uc.gamesdk.log.model.LogType;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 功能描述: 日志记录器
 * </p>
 */
public class LogRecorder {

	private static final boolean ENABLED = true;

	private static final String LOG_TAG = "LogRecord";

	private Context context = null;

	private String version;

	/**
	 * Built on the first statistics call and reused after, so device fields are read once per
	 * instance; status and tm are overwritten on each call.
	 */
	private Map<String, String> extraInfo = null;

	/**
	 * Tag passed by each level method to writeLog; it becomes part of the file name.
	 */
	private String logFrom;

	private LogRecorder(Context ctx, String version, String tag) {
		this.context = ctx;
		this.version = version;
		this.logFrom = tag;
	}

	/**
	 * 创建日志实例
	 * 
	 * @param ctx
	 * @param version
	 *            版本
	 * @param tag
	 *            日志来源
	 * @return
	 */
	public static final LogRecorder createInstance(final Context ctx, final String version, final String tag) {
		return new LogRecorder(ctx, version, tag);
	}

	/**
	 * 写日志
	 * 
	 * @param msg
	 * @param logType
	 * @param logFrom
	 */
	public void writeLog(String msg, LogType logType, String logFrom) {
		// A null path, when the storage root is unavailable, drops the line without error.
		String path = getLogPath(logType);
		if (path != null) {
			File f = new File(path);
			// mkdirs creates the whole nested folder chain on the first write.
			if (!f.exists()) {
				f.mkdirs();
			}

			String fileName = buildLogFileName(logType, logFrom);
			RandomAccessFile raf = null;
			try {
				raf = new RandomAccessFile(path + File.separator + fileName, "rw");
				// Seeking to the current length appends, so each call adds to the file for that
				// type and period instead of overwriting it.
				raf.seek(raf.length());
				raf.write(formatLogLine(msg, logType).getBytes());
			} catch (Exception e) {
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * 获取日志所在的路径
	 * 
	 * @return
	 */
	private String getLogPath(LogType logType) {
		LogStorage ls = LogStorage.SDCARD;
		// Only error and statistics logs fall back to internal storage; other types keep the
		// SD-card path and are dropped when it is not writable.
		if ((logType == LogType.ERROR || logType == LogType.STAT) && !LogUtils.isExternalStorageReady()) {// 外部存储不可用时,错误和统计日志写入应用内部目录
			ls = LogStorage.INTERNAL;
		}
		return buildLogDir(logType, ls);
	}

	/**
	 * 根据日志类型,组建日志所在的文件夹路径
	 * 
	 * @param logType
	 * @param ls
	 * @return {@code null} 当存储路径不可用时被返回
	 */
	@SuppressLint("DefaultLocale")
	private String buildLogDir(LogType logType, LogStorage ls) {
		String dir = getStorageRoot(context, ls);
		int gameId = 0;
		if (dir != null) {
			switch (logType) {
			case INFO:
			case DEBUG:
				// gameId is always 0 here, so every SD-card path sits under ucgamesdk/0/logs; for
				// example root /sdcard with DEBUG gives /sdcard/ucgamesdk/0/logs/debuglog.
				dir = String.format("%s/ucgamesdk/%d/logs/debuglog", dir, gameId);
				break;
			case WARN:
				dir = String.format("%s/ucgamesdk/%d/logs/warnlog", dir, gameId);
				break;
			case ERROR: {
				if (ls == LogStorage.SDCARD) {
					dir = String.format("%s/ucgamesdk/%d/logs/errlog", dir, gameId);
				} else {
					// Internal storage uses a flat errlog or statlog folder directly under the app
					// files folder.
					dir = String.format("%s/errlog", dir);
				}
			}
				break;
			case STAT:
				if (ls == LogStorage.SDCARD) {
					dir = String.format("%s/ucgamesdk/%d/logs/statlog", dir, gameId);
				} else {
					dir = String.format("%s/statlog", dir);
				}
				break;
			case ANAL:
				// %s prints the int gameId as its decimal text, the same 0 that %d gives.
				dir = String.format("%s/ucgamesdk/%s/logs/analog", dir, gameId);
				break;
			default:
				dir = null;
				break;
			}
		}
		return dir;
	}

	/**
	 * 根据参数组建日志文件名
	 * 
	 * @param logType
	 *            日志类型
	 * @param logFrom
	 * @return
	 */
	private String buildLogFileName(LogType logType, String logFrom) {
		// INFO, DEBUG and WARN names carry the date and hour, so a new file starts each hour;
		// ERROR, STAT and ANAL add minutes and start a new file each minute.
		String levelDateString = LogUtils.formatNow("yyyyMMddkk");
		if (logType == LogType.ERROR || logType == LogType.STAT || logType == LogType.ANAL) {
			levelDateString = LogUtils.formatNow("yyyyMMddkkmm");
		}
		String fileName = null;
		switch (logType) {
		case INFO:
		case DEBUG:
			// For example DEBUG with tag sdk gives debug_ followed by the date-hour text, then
			// .sdk.log.
			fileName = String.format("%s_%s.%s.%s", "debug", levelDateString, logFrom, "log");
			break;
		case WARN:
			fileName = String.format("%s_%s.%s.%s", "warn", levelDateString, logFrom, "log");
			break;
		case ERROR:
			fileName = String.format("%s_%s.%s.%s", "error", levelDateString, logFrom, "log");
			break;
		case STAT:
			fileName = String.format("%s_%s.%s.%s", "stat", levelDateString, logFrom, "log");
			break;
		case ANAL:
			fileName = String.format("%s_%s.%s.%s", "anal", levelDateString, logFrom, "log");
			break;
		default:
			fileName = String.format("%s_%s.%s.%s", "unknown", levelDateString, logFrom, "log");
			break;
		}

		return fileName;
	}

	/**
	 * 格式化输出日志行信息
	 * 
	 * @param msg
	 * @param logType
	 * @return
	 */
	private String formatLogLine(String msg, LogType logType) {
		StringBuffer sb = new StringBuffer();
		if (logType != LogType.ANAL) {
			// Non-ANAL lines start with a timestamp, where DateFormatter turns fff into the
			// zero-padded millisecond, and a backtick; ANAL lines carry their own tm field
			// instead.
			sb.append(LogUtils.formatNow("yyyy-MM-dd kk:mm:ss.fff") + "`");
		}
		// Each line ends with CRLF.
		sb.append(msg + "\r\n");

		return sb.toString();
	}

	/**
	 * 获取日志保存的文件路径
	 * 
	 * @return sdcard或者指定的存储路径
	 */
	private String getStorageRoot(Context ctx, LogStorage ls) {
		String logStoragePath = null;
		switch (ls) {
		case SDCARD:
			File sdCardDir = Environment.getExternalStorageDirectory();
			// The SD-card root is used only when it exists and is writable; otherwise the result
			// is null.
			if (sdCardDir != null && sdCardDir.canWrite()) {
				logStoragePath = sdCardDir.getAbsolutePath();
			}
			break;
		case INTERNAL:
			if (ctx != null) {
				// Internal logs go under the app's private files folder.
				logStoragePath = ctx.getFilesDir().getPath();
			}
			break;
		}

		return logStoragePath;
	}

	/**
	 * 记录调试日志
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void d(String className, String methodName, String msg) {
		String content = buildContent(className, methodName, msg);
		// Logcat gets only the raw message, while the file line also holds class, method and
		// version.
		Log.d(LOG_TAG, msg);
		writeLog(content, LogType.DEBUG, this.logFrom);
	}

	/**
	 * 记录信息日志
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void i(String className, String methodName, String msg) {
		String content = buildContent(className, methodName, msg);
		Log.i(LOG_TAG, msg);
		writeLog(content, LogType.INFO, this.logFrom);
	}

	/**
	 * 记录警告日志
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 * @param ex
	 */
	public void w(String className, String methodName, String msg, Exception ex) {
		Log.w(LOG_TAG, msg);
		if (ex != null) {
			ex.printStackTrace();
		}

		// 附加异常堆栈
		String message = LogUtils.appendStackTrace(msg, ex);
		// The stack trace is appended before buildContent, so its newlines become <br> and the
		// whole warning stays on one file line.
		String content = buildContent(className, methodName, message);
		writeLog(content, LogType.WARN, this.logFrom);
	}

	/**
	 * 记录做了异常处理,但是很重要的异常日志
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 * @param ex
	 * @param level
	 */
	public void e(String className, String methodName, String msg, Exception ex, int level) {
		Log.e(LOG_TAG, msg);
		if (ex != null) {
			ex.printStackTrace();
		}

		// 附加异常堆栈
		String message = LogUtils.appendStackTrace(msg, ex);
		// Error lines use a fixed nine-field layout: class, method, a literal 0, level, three
		// empty fields, the flattened message and version.
		String content = LogUtils.joinWithSeparator(className, methodName, "0", String.valueOf(level), "", "", "",
				message.replace("\n", "<br>").replace("\r", ""), version);
		writeLog(content, LogType.ERROR, this.logFrom);
	}

	/**
	 * 记录统计日志
	 * 
	 * @param status
	 */
	public void recordStatus(int status) {
		recordStatusWithData(status, null);
	}

	/**
	 * 记录耗时
	 * 
	 * @param status
	 * @param timeCost
	 */
	public void recordStatusWithCost(int status, long timeCost) {
		Map<String, String> extData = new HashMap<String, String>();
		// The cost is stored with an ns suffix; the number is written as given.
		extData.put("cost", String.valueOf(timeCost) + "ns");
		recordStatusWithData(status, extData);
	}

	/**
	 * 记录统计信息及收集数据
	 * 
	 * @param status
	 * @param extData
	 */
	public void recordStatusWithData(int status, Map<String, String> extData) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
			extraInfo.put("imei", DeviceInfo.getImei(context));
			extraInfo.put("mac", DeviceInfo.getMac(context));
			extraInfo.put("imsi", DeviceInfo.getImsi(context));
			extraInfo.put("os", "API Level-" + Build.VERSION.SDK);
			extraInfo.put("device", Build.MANUFACTURER + " " + Build.MODEL + "-" + Build.VERSION.RELEASE);
			extraInfo.put("androidId", DeviceInfo.getAndroidId(context));
			extraInfo.put("installId", DeviceInfo.getInstallId(context));
			extraInfo.put("ver", this.version);
		}

		extraInfo.put("status", String.valueOf(status));
		extraInfo.put("tm", LogUtils.formatNow("yyyy-MM-dd kk:mm:ss.fff"));

		// joinMaps writes extraInfo before extData as key=value pairs joined by backticks; HashMap
		// order within each map is unspecified.
		String extraData = LogUtils.joinMaps(extraInfo, extData);

		Log.i(LOG_TAG, extraData);
		writeLog(extraData, LogType.ANAL, this.logFrom);
	}

	private final String buildContent(String className, String methodName, String msg) {
		// Drops carriage returns and turns newlines into <br> so a multi-line message stays on one
		// line; for example a, CRLF, b becomes a<br>b.
		return LogUtils.joinWithSeparator(className, methodName, msg.replace("\n", "<br>").replace("\r", ""), version);
	}
}
