package cn.uc.gamesdk.log;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>
 * 功能描述: 日期格式化帮助类，目前只支持毫秒
 * </p>
 */
public class DateFormatter {
	public static final char MILLIS_FORMAT_CHAR = 'f';

	/**
	 * Format given time to String value
	 * 
	 * @param inFormat
	 *            DateFormat支持的格式规则，另以'f'表示毫秒
	 * @param inDate
	 * @return consequent date string value
	 */
	public static final CharSequence formatDate(CharSequence inFormat, Date inDate) {
		// 先调用系统的方法将，系统可以识别的部分先处理下
		Calendar c = new GregorianCalendar();
		c.setTime(inDate);
		// Runs of 'f' are handled in a second pass over this output.
		CharSequence tmpResult = DateFormat.format(inFormat, c);

		// 其他的规则再根据需求处理下
		SpannableStringBuilder s = new SpannableStringBuilder(tmpResult);
		int count;
		int len = inFormat.length();
		for (int j = 0; j < len; j += count) {
			count = 1;
			int c0 = s.charAt(j);

			// count is the length of a run of equal characters. A run of 'f' becomes the
			// milliseconds padded to at least that many digits, e.g. "fff" at 5 ms gives "005".
			while ((j + count < len) && (s.charAt(j + count) == c0)) {
				count++;
			}

			String replacement;
			switch (c0) {
			case MILLIS_FORMAT_CHAR:// 处理毫秒
				replacement = padNumber(c.get(Calendar.MILLISECOND), count);
				break;
			default:
				replacement = null;
				break;
			}

			if (replacement != null) {
				s.replace(j, j + count, replacement);
				count = replacement.length(); // CARE: count is only used for
												// the loop call
				len = s.length();
			}
		}

		// A non-Spanned format yields a String, which LogUtils.formatNow casts to.
		return ((inFormat instanceof Spanned) ? new SpannedString(s) : s.toString());
	}

	/**
	 * 小于指定位数，则补齐指定位数
	 * 
	 * @param val
	 * @param minDigits
	 * @return
	 */
	private static final String padNumber(final int val, final int minDigits) {
		// Pads with leading zeros but never truncates: 7 with 3 digits gives "007", and 123 with 1
		// digit stays "123".
		String str = String.valueOf(val);
		if (str.length() < minDigits) {
			char[] buf = new char[minDigits];
			for (int i = 0; i < minDigits; i++) {
				buf[i] = '0';
			}

			str.getChars(0, str.length(), buf, minDigits - str.length());

			str = new String(buf);
		}

		return str;
	}
}
