/*
 * Helpers for the log package: a storage check, current-time formatting through DateFormatter,
 * backtick joining of values and of maps, and stack trace text.
 */
package cn.uc.gamesdk.log;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * 功能描述: 应用的帮助类
 * </p>
 */
public class LogUtils {
	/**
	 * 判断外部储存是否可用
	 * 
	 * @return
	 */
	public static boolean isExternalStorageReady() {
		// Needs both a mounted state and a writable root folder.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				&& Environment.getExternalStorageDirectory().canWrite();
	}

	/**
	 * 以给定的格式，返回当前时间
	 * 
	 * @param format
	 *            指定的格式日期格式
	 * @return
	 */
	public static String formatNow(String format) {
		Date curDate = new Date(System.currentTimeMillis());
		// The cast holds because DateFormatter returns a String when the format is not a Spanned.
		return (String) DateFormatter.formatDate(format, curDate);
	}

	/**
	 * 将参数以'`'连接成一个字符串，空白的值以""代替
	 * 
	 * @param values
	 * @return
	 */
	public static String joinWithSeparator(String... values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			// Blank entries, meaning null, empty or whitespace only, are written back as empty
			// strings into the values array itself; for example a, null, b joins to a``b.
			if (isBlank(values[i])) {
				values[i] = "";
			}
			sb.append(values[i]);
			if (i < (values.length - 1)) {
				sb.append('`');
			}
		}

		return sb.toString();
	}

	/**
	 * <h3>将map中的对象通过特定的分隔符连接成一个字符串</h3>
	 * 
	 * @param logs
	 * @return
	 */
	public static String joinMaps(Map<String, String>... logs) {
		String log = "";
		if (logs != null && logs.length > 0) {
			StringBuilder joined = new StringBuilder();

			for (Map<String, String> map : logs) {
				StringBuilder entries = new StringBuilder();
				if (map != null) {
					// A map's pairs build up in entries and join the result only on reaching its
					// last key, so a null or empty map adds nothing and no stray separator; for
					// example {a=1} and {b=2} give a=1`b=2.
					Iterator<String> iter = map.keySet().iterator();
					while (iter.hasNext()) {
						String key = iter.next();
						String value = map.get(key);
						entries.append(String.format("%s=%s", key, value));

						if (iter.hasNext()) {
							entries.append('`');
						} else {
							if (joined.length() > 0) {
								joined.append('`');
							}

							joined.append(entries);
							break;
						}
					}
				}
			}

			log = joined.toString();
		}
		return log;
	}

	/**
	 * 连接异常信息到对应msg后面
	 * 
	 * @param msg
	 * @param e
	 * @return
	 */
	public static final String appendStackTrace(String msg, Exception e) {
		if (e != null) {
			if (!isBlank(msg)) {
				// CRLF separates message and trace; a blank message is replaced by the trace
				// alone, and a null exception returns msg unchanged.
				msg += "\r\n" + stackTraceToString(e);
			} else {
				msg = stackTraceToString(e);
			}
		}

		return msg;
	}

	private static String stackTraceToString(final Exception e) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		// The printed bytes are turned into text with the platform default charset.
		return baos.toString();
	}

	/**
	 * 字符串是否空判断
	 * 
	 * @param str
	 * @return
	 */
	public static final boolean isBlank(String str) {
		return str == null || str.length() == 0 || str.trim().length() == 0;
	}

}
