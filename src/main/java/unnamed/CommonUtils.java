/*
 * Static helpers that screens share: fragment transaction setup, first letters of Chinese text
 * through PinyinConverter, placeholder pages that replace a container's children, input
 * validators, day-group headers and relative-time labels for list rows, dp/px conversion and small
 * string checks. The helpers do not depend on each other, but setDayHeader reads and writes
 * per-day timestamps in PreferenceStore, so its result depends on the order in which rows are
 * bound. Every method is static except pxToDp.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * Starts a transaction that first removes the fragments restored into the container when the
	 * screen is recreated, such as after a rotation. They come back shown, so the screen's own
	 * fragment would otherwise lie over them.
	 */
	public static FragmentTransaction beginTransactionWithoutRestored(FragmentManager fragmentManager, int containerId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (fragmentManager.getFragments() != null) {
			for (Fragment restored : fragmentManager.getFragments()) {
				// Restored fragments report the container they were added to as their id, and null
				// entries in the manager's list are skipped.
				if (restored != null && restored.getId() == containerId) {
					transaction.remove(restored);
				}
			}
		}
		return transaction;
	}

	/** 获取汉字首字母 大写格式 */
	public static char getFirstLetter(String chinese) {
		char first;
		try {
			if (chinese.startsWith("长")) {// 多音字“长”固定按 C 处理
				first = 'C';
			} else {
				// This takes the first pinyin reading that PinyinConverter returns for the first
				// character, so a character with several readings gets the letter of the reading
				// listed first.
				first = ("" + PinyinConverter.toPinyinArray(chinese.subSequence(0, 1).charAt(0))[0].charAt(0))
						.toUpperCase().charAt(0);
			}
		} catch (Exception e) {
			// Any failure falls back to the uppercased first character of the input. A null input
			// becomes the text "null" and gives 'N', and an empty string throws from this fallback
			// as well.
			first = ("" + chinese).toUpperCase().charAt(0);
		}
		return first;
	}

	public static void showNoDataPage(Context context, ViewGroup contentContainer) {
		RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.no_data_page, null);

		// The page asks for the width and height of the whole display in pixels, not the size of
		// the container.
		DisplayMetrics display = context.getApplicationContext().getResources().getDisplayMetrics();
		int w = display.widthPixels;
		int h = display.heightPixels;
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(w, h);
		relativeLayout.setLayoutParams(p);

		// With a null container the page is inflated but never shown.
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer.addView(relativeLayout);
		}
	}
	
	public static void showNoFavorDataPage(Context context, ViewGroup contentContainer) {
		RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.no_favor_data_page, null);

		DisplayMetrics display = context.getApplicationContext().getResources().getDisplayMetrics();
		int w = display.widthPixels;
		int h = display.heightPixels;
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(w, h);
		relativeLayout.setLayoutParams(p);

		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer.addView(relativeLayout);
		}
	}

	public static void showNoNetworkPage(Context context, ViewGroup contentContainer) {
		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout prent = (RelativeLayout) inflater.inflate(R.layout.no_network_list, null,
				false);
		RelativeLayout contentParget = (RelativeLayout) View.inflate(context, R.layout.no_network_list, null);
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			// The container's earlier children are removed, so the placeholder becomes its only
			// child.
			contentContainer.addView(contentParget);
		}
	}

	/** 获取 首汉字拼音 的首个字母 */
	public static String getFirstLetterText(String chinese) {
		String first;
		try {
			// This is the same lookup as getFirstLetter, but it returns a one-character string and
			// has no special case. A null input falls back to "N".
			first = PinyinConverter.toPinyinArray(chinese.subSequence(0, 1).charAt(0))[0].substring(0, 1).toUpperCase();
		} catch (Exception e) {
			first = (chinese+"").toUpperCase().substring(0, 1).toUpperCase();
		}
		return first;
	}

	/** 判断输入的数据长度是否有效 */
	public static boolean isValidLength(String str, final int min, final int max) {
		// Both bounds are inclusive: with min 6 and max 16, lengths 6 and 16 both pass.
		return str.length() >= min && str.length() <= max;
	}

	/** 利用正则表达式校验手机号 */
	public static boolean isPhoneNumber(String phoneNumber) {
		// This accepts exactly eleven digits that start with 1, with no spaces, signs or country
		// code.
		Pattern p = Pattern.compile("^1[0-9]{10}$");
		Matcher m2 = p.matcher(phoneNumber);
		return m2.matches();
	}
	
	/** 利用正则表达式 校验 6位 数字验证码 */
	public static boolean isSixDigitCode(String code) {
		// This needs exactly six ASCII digits, and leading zeros are allowed.
		Pattern p = Pattern.compile("^[0-9]{6}$");
		Matcher m2 = p.matcher(code);
		return m2.matches();
	}
	
	
	/**
	 * 处理 按天 分类 的 列表 时间显示分类
	 */
	public static void setDayHeader(Context context, TextView view,Date entruClickItemTime) {
		long currentTime = System.currentTimeMillis();// 当前时间戳
		long entruClickItemTimeMiles = entruClickItemTime.getTime();// 条目时间戳
		// An item stamped at or after the current time leaves the view untouched, including any
		// visibility left from an earlier binding.
		if(currentTime > entruClickItemTimeMiles) {// 当前时间晚于条目时间时 处理有效
			// Day numbers count whole UTC days since the epoch, so "today" ends at UTC midnight
			// rather than local midnight, and an item two hours old can already count as one day
			// back.
			int clickItemStamp = (int) (entruClickItemTimeMiles / (24 * 3600 * 1000));// 条目时间对应的天数
			int currentStamp = (int) (currentTime / (24 * 3600 * 1000));// 当前时间对应的天数
			int distanceDays = currentStamp - clickItemStamp;// 作差为时间间隔 天
			if(distanceDays < 1) {// 1天之内都为 今日天
				String header = "------------------   " + context.getResources().getString(R.string.today) + "   ------------------";
				// The header shows only when this item is not older than the timestamp stored for
				// its day group, and the stored value then moves to this item's time. Once a newer
				// row of a group has been bound, older rows of that group hide their header. The
				// stored values live in PreferenceStore, so they persist between calls.
				if(entruClickItemTimeMiles >= PreferenceStore.getTodayFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框 
					PreferenceStore.setTodayFirstTime(context, entruClickItemTimeMiles);// 记录“今日”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else if(distanceDays >= 1 && distanceDays < 2) {// 为昨天
				String header = "------------------   " + context.getResources().getString(R.string.yesterday) + "   ------------------";
				if(entruClickItemTimeMiles >= PreferenceStore.getYesterdayFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框
					PreferenceStore.setYesterdayFirstTime(context, entruClickItemTimeMiles);// 记录“昨日”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else if(distanceDays >= 2 && distanceDays < 3) {// 为前天
				String header = "------------------   " + context.getResources().getString(R.string.the_day_before_yesterday) + "   ------------------";
				if(entruClickItemTimeMiles >= PreferenceStore.getBeforeYesterdayFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框
					PreferenceStore.setBeforeYesterdayFirstTime(context, entruClickItemTimeMiles);// 记录“前日”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else if(distanceDays >= 3 && distanceDays < 4) {// 为 3天前
				// Groups of 3 to 6 days put the number in front of the days_before text, for
				// example 4 followed by that string.
				String header = "------------------   " + distanceDays + context.getResources().getString(R.string.days_before) + "   ------------------";
				if(entruClickItemTimeMiles >= PreferenceStore.getThreeDaysFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框
					PreferenceStore.setThreeDaysFirstTime(context, entruClickItemTimeMiles);// 记录“3天前”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else if(distanceDays >= 4 && distanceDays < 5) {// 为 4天前
				String header = "------------------   " + distanceDays + context.getResources().getString(R.string.days_before) + "   ------------------";
				if(entruClickItemTimeMiles >= PreferenceStore.getFourDaysFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框
					PreferenceStore.setFourDaysFirstTime(context, entruClickItemTimeMiles);// 记录“4天前”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else if(distanceDays >= 5 && distanceDays < 6) {// 为 5天前
				String header = "------------------   " + distanceDays + context.getResources().getString(R.string.days_before) + "   ------------------";
				if(entruClickItemTimeMiles >= PreferenceStore.getFiveDaysFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框
					PreferenceStore.setFiveDaysFirstTime(context, entruClickItemTimeMiles);// 记录“5天前”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else if(distanceDays >= 6 && distanceDays < 7) {// 为 6天前
				String header = "------------------   " + distanceDays+ context.getResources().getString(R.string.days_before) + "   ------------------";
				if(entruClickItemTimeMiles >= PreferenceStore.getSixDaysFirstTime(context)) {// 判断是否不早于已记录的时间戳
					view.setText(header);// 设置到文本框
					PreferenceStore.setSixDaysFirstTime(context, entruClickItemTimeMiles);// 记录“6天前”的时间戳
					view.setVisibility(View.VISIBLE);// 显示标题
				}else {// 早于已记录的时间戳
					view.setVisibility(View.GONE);// 处理对应的标题隐藏
				}
			}else {// 其他情况的时间一律按照 几年几月几天 来设置样式
				// Seven or more days shows the calendar date in the device's default time zone,
				// and the header is always visible, with no stored timestamp involved.
				view.setVisibility(View.VISIBLE);
				Calendar c = Calendar.getInstance();
				c.setTime(entruClickItemTime);
				String header = "------------------   " + c.get(Calendar.YEAR) + context.getResources().getString(R.string.year) + (c.get(Calendar.MONTH) + 1) + context.getResources().getString(R.string.month) + c.get(Calendar.DAY_OF_MONTH) + context.getResources().getString(R.string.day) + "   ------------------";
				view.setText(header);
			}
		}
	}
	
	/**
	 * 按与当前时间的时间差 显示 列表 中的相对时间
	 */
	public static void setRelativeTime(Context context, TextView view, Date entruClickItemTime) {
		long currentTime = System.currentTimeMillis();// 当前时间戳
		long entruClickItemTimeMiles = entruClickItemTime.getTime();// 条目时间戳
		// No text is set when the item time is not in the past.
		if(currentTime > entruClickItemTimeMiles) {// 当前时间晚于条目时间时 处理有效		
			long timeMinusMsc = currentTime - entruClickItemTimeMiles;// 当前时间与条目时间的时间戳差值
			// Integer division truncates minutes and days, so 89 seconds gives 1 minute.
			long timeMinusMinute = timeMinusMsc / 1000 / 60;// 毫秒转换为分钟
			long timeMinusDay = timeMinusMinute / 60 / 24;// 相差的天数
			
			if(timeMinusMsc < 60000) {// 小于 1分钟
				view.setText(context.getResources().getString(R.string.time_show_just));// 显示“刚刚”
			}else if(timeMinusMinute >= 1 && timeMinusMinute < 15) {// 大于1分钟 小于15分钟
				view.setText(timeMinusMinute + context.getResources().getString(R.string.time_show_minute));// 显示 “x分钟”
			}else if(timeMinusMinute >= 15 && timeMinusMinute < 20) {// 大于15分钟 小于20 分钟
				view.setText("15" + context.getResources().getString(R.string.time_show_minute));// 显示 “15分钟”
			}else if(timeMinusMinute >= 20 && timeMinusMinute < 25) {// 大于20分钟 小于25 分钟
				view.setText("20" + context.getResources().getString(R.string.time_show_minute));// 显示 “20分钟”
			}else if(timeMinusMinute >= 25 && timeMinusMinute < 30) {// 大于25分钟 小于30 分钟
				view.setText("25" + context.getResources().getString(R.string.time_show_minute));// 显示 “25分钟”
			}else if(timeMinusMinute >= 30 && timeMinusMinute < 45) {// 大于30分钟 小于45 分钟
				view.setText("30" + context.getResources().getString(R.string.time_show_minute));// 显示 “30分钟”
			}else if(timeMinusMinute >= 45 && timeMinusMinute < 60) {// 大于45分钟 小于 60 分钟
				view.setText("45" + context.getResources().getString(R.string.time_show_minute));// 显示 “45分钟”
			}else if(timeMinusMinute >= 60 && timeMinusMinute < 20 * 72) {// 大于60分钟 小于 24 小时
				double hour = timeMinusMinute / 60;// 整小时数
				long remain = timeMinusMinute % 60;// 剩余分钟数
				if(remain < 30) {// 不足半小时 按整小时显示
					view.setText(hour + context.getResources().getString(R.string.time_show_one_hour));// 显示 “x小时”
				}else {// 超过半小时 加 0.5 小时
					view.setText((hour + 0.5) + context.getResources().getString(R.string.time_show_one_hour));// 显示 “x小时”
				}
			}else if(timeMinusDay >= 1 && timeMinusDay < 7) {// 大于 1 天 且 小于 7 天
				view.setText(timeMinusDay + context.getResources().getString(R.string.time_show_one_day));// 显示 “x天”
			}else {// 大于 7 天 这里 直接写 年月日
				Calendar c = Calendar.getInstance();
				c.setTime(entruClickItemTime);
				// Calendar months start at 0, hence the +1.
				view.setText(c.get(Calendar.YEAR) +
						"年" + (c.get(Calendar.MONTH) + 1) +
						"月" + c.get(Calendar.DAY_OF_MONTH) +
						"日");
			}
		}
	}
	
	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;// 获取手机屏幕密度
		// Adding 0.5 before truncation rounds to the nearest integer: 10 dp at density 2.75 is
		// 27.5, which gives 28 px.
		return (int) (dp * density + 0.5f);
	}

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
	public int pxToDp(Context context, int px) {
		// This rounds the same way as dpToPx: 28 px at density 2.75 is about 10.18, which gives 10
		// dp.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/** 用于截取 指定字符串中 开头和结尾符 之间的内容 */
	public static String substringBetween(String pstr, String pstart,
			String pend) {
		// This returns the text after the first pstart, up to the first pend at or after it. In
		// "a[bc]d" with "[" and "]", startIndex is 1, endIndex within the tail "[bc]d" is 3, and
		// the result is substring(2, 4), which is "bc". If either marker is missing, the call
		// throws StringIndexOutOfBoundsException.
		int startIndex = pstr.indexOf(pstart);
		String tempstr = pstr.substring(startIndex);
		int endIndex = tempstr.indexOf(pend);
		return pstr.substring(startIndex + pstart.length(), endIndex
				+ startIndex);
	}

	/** 判断字符串是否只由回车换行字符组成 */
	public static boolean isBlankLines(String str) {
		// An empty string counts as blank and returns true, and any character other than \r or \n
		// returns false at once.
		boolean blank = false;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) != '\r' && str.charAt(i) != '\n') {
				return blank;
			}
		}
		blank = true;
		return blank;
	}

}
