/*
 * Converts between date strings, Date, Timestamp and millisecond values, and builds Chinese
 * display text for past or upcoming times. Each parsing method builds its own SimpleDateFormat,
 * prints and swallows ParseException, and returns null when the text does not match.
 * toRelativeTime parses a server time in either UTC 'T…Z' form or local 'yyyy-MM-dd HH:mm:ss'. It
 * asks elapsedText for a minutes, hours or days-ago label, then swaps in a dated form once the gap
 * reaches two days. The future-time methods compare two Date objects through the deprecated Date
 * getters, which read fields in the default time zone.
 */
package com.galvovex.hegang.util;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.Logger;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	/**
	 * Current time as 'yyyy-MM-dd HH:mm:ss' in the device's default time zone.
	 */
	public static final String nowDateTime() {
		Date date = new Date();
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static final String today() {
		Date date = new Date();
		return formatDate(date, "yyyy-MM-dd");
	}

	// 将String转换成date
	public static Date parseDate(String dateTime, String parse) {

		// Null or empty text returns null without parsing; a null or empty pattern falls back to
		// the millisecond pattern, the same default that formatDate uses.
		if (!StringUtils.isEmpty(dateTime)) {

			String p = "yyyy-MM-dd HH:mm:ss.SSS";
			if (parse != null && !"".equals(parse)) {
				p = parse;
			}

			SimpleDateFormat sdf = new SimpleDateFormat(p);

			Date date = null;
			try {
				date = sdf.parse(dateTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Still null here if the text did not match the pattern.
			return date;
		}

		return null;
	}

	// 根据一个时间 得到 [时:分]
	public static String toHourMinute(String dateTime) {

		// The input must start with 'yyyy-MM-dd HH:mm:ss'; parse(String) does not have to consume
		// the whole string, so trailing text such as '.0' is ignored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = null;
		try {
			date = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (date != null) {
			SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
			return sdfHour.format(date);
		}
		return null;
	}

	// 根据一个时间 得到 已传入的形式
	public static String formatDateString(String dateTime, String type) {

		// Reformats a 'yyyy-MM-dd HH:mm:ss' string into any pattern; for example, a 14:05 time
		// with type 'HH:mm' gives '14:05', and unparsable input gives null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = null;
		try {
			date = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (date != null) {
			SimpleDateFormat sdfHour = new SimpleDateFormat(type);
			return sdfHour.format(date);
		}
		return null;
	}

	/**
	 * Gaps under one day return elapsedText's label; exactly 1 day keeps '1 天前'; 2 to 30 days
	 * return 'MM-dd HH:mm'; over 30 days return 'yyyy-MM-dd'.
	 */
	public static String toRelativeTime(String dateString) {
		// sdf reads the 'T' form in UTC; sdfIso is the parser for the space-separated form in the
		// default zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// 时间可能为 ISO 格式（含 T、以 Z 结尾）或 yyyy-MM-dd HH:mm:ss
		SimpleDateFormat sdfIso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = null;
		String strDate = "";
		String strTime = "";
		try {

			// The literal 'T' pattern stops before the trailing Z, so the ISO parser is set to UTC
			// to read the time as UTC.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			// Only text that contains T and ends in Z goes to the UTC parser; everything else is
			// read as local time.
			if (dateString.contains("T") && dateString.endsWith("Z"))
				date = sdf.parse(dateString);
			else
				date = sdfIso.parse(dateString);
			// elapsedText receives now and the parsed instant, both in epoch milliseconds.
			strDate = elapsedText(new Date().getTime(), date.getTime());

			if (strDate != null && strDate.contains("天前")) {

				// The day count is the text before '天', for example '12 天前' gives '12 ', trimmed
				// to '12' and parsed as 12.
				CharSequence numdays = String.valueOf(strDate.substring(0, strDate.indexOf("天"))).trim();
				int day = Integer.parseInt((String) numdays);
				if (day >= 2 && day <= 30) {
					// The same format test as the parse step, so each input is printed by the
					// parser that could read it.
					if (dateString.contains("T") && dateString.endsWith("Z"))
						strTime = formatIsoTime(dateString, "MM-dd HH:mm");
					else
						strTime = formatDateString(dateString, "MM-dd HH:mm");
					return strTime;
				} else if (day > 30) {

					if (dateString.contains("T") && dateString.endsWith("Z"))
						strTime = formatIsoTime(dateString, "yyyy-MM-dd");
					else
						strTime = formatDateString(dateString, "yyyy-MM-dd");
					return strTime;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns the elapsed label for gaps under two days, or the empty string if parsing
		// failed.
		return strDate;
	}

	// 解析 ISO 格式时间（去掉结尾的 Z）并按传入格式输出
	public static String formatIsoTime(String dateTime, String type) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		Date date = null;
		try {
			// Removing Z lets the pattern without a zone field match; the parser is set to UTC so
			// the time is read as UTC.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			// replace drops every Z in the text. The output formatter has no zone set, so a UTC
			// time is printed in device local time; for example, 08:00Z in a UTC+8 zone prints as
			// 16:00.
			date = sdf.parse(dateTime.replace("Z", ""));

		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (date != null) {
			SimpleDateFormat sdfHour = new SimpleDateFormat(type);
			return sdfHour.format(date);
		}
		return null;
	}

	/**
	 * Built from the whole-minute count, so the result is a multiple of 60; a 150 s gap gives 2
	 * min and then 120.
	 */
	public static long secondsBetween(Timestamp date1, Timestamp date2) {
		return minutesBetween(date1, date2) * 60;
	}

	/**
	 * Parses in the default zone, formats back to text and goes through Timestamp.valueOf, so any
	 * fraction of a second is dropped; a null result means the text did not parse.
	 */
	public static Timestamp parseTimestamp(String dateTime) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = null;
		try {
			date = sdf.parse(dateTime.replace("Z", ""));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (date != null) {

			SimpleDateFormat sdfSimple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			return Timestamp.valueOf(sdfSimple.format(date));
		}

		return null;
	}

	/**
	 * Positive when date2 is later; integer division truncates toward zero, so 119 s gives 1 and
	 * -119 s gives -1.
	 */
	public static long minutesBetween(Timestamp date1, Timestamp date2) {
		long difference = date2.getTime() - date1.getTime();

		long minutes = difference / (60 * 1000);

		return minutes;
	}

	/**
	 * Takes curDate minus compDate and names the largest whole unit. For example, 90 000 ms is 90
	 * s, which gives 1 min and '1 分钟前'; 7 200 000 ms is 120 min, which gives '2 小时前'. Gaps under
	 * 60 s use the R.string.gangang resource, and a zero argument gives '正在'.
	 */
	public static String elapsedText(long curDate, long compDate) {
		String result;
		if (curDate == 0 || compDate == 0) {
			result = "正在";
		} else {
			long seconds = (curDate - compDate) / 1000;
			// Any negative gap, meaning compDate is later than curDate, also lands in this branch.
			if (seconds < 60) {

				long current = (long) Math.signum(seconds) * seconds;

				result = ReaderApplication.getInstace().getString(R.string.gangang);

			} else {

				long minutes = seconds / 60;
				if (minutes >= 60) {

					long hours = minutes / 60;
					if (hours >= 24) {
						long days = hours / 24;
						days = (days == 0 ? 1 : days);
						result = String.valueOf(days) + " 天前";
					} else {
						hours = (hours == 0 ? 1 : hours);
						result = String.valueOf(hours) + " 小时前";
					}
				} else {
					minutes = (minutes == 0 ? 1 : minutes);
					result = String.valueOf(minutes) + " 分钟前";
				}
			}
		}

		if (result.startsWith("-")) {

			result = ReaderApplication.getInstace().getString(R.string.gangang);

		}

		return result;
	}

	// 将时间差转换成X天时间后，超过三天返回空串
	public static String futureElapsedText(Date curDate, Date compDate) {
		// 比较日期
		int cmDate = compDate.getDate();
		int curDateInt = curDate.getDate();

		String result = "";
		if (curDateInt == 0 && cmDate == 0) {

		} else {

			// Positive when compDate is later; gaps under 60 s, including any compDate in the
			// past, leave the result empty.
			long seconds = (compDate.getTime() - curDate.getTime()) / 1000;
			if (seconds >= 60) {

				long minutes = seconds / 60;
				if (minutes >= 60) {

					long hours = minutes / 60;
					if (hours >= 24) {
						long days = hours / 24;
						days = (days == 0 ? 1 : days);
						result = String.valueOf(days) + " 天后";
					} else {
						hours = (hours == 0 ? 1 : hours);
						result = String.valueOf(hours) + " 小时后";
					}
				} else {
					minutes = (minutes == 0 ? 1 : minutes);
					result = String.valueOf(minutes) + " 分钟后";
				}
			} else {

				result = "";
			}
			// Counts above 3 days are cleared, so '4 天后' becomes '' while '3 天后' is kept.
			if (result.contains("天后")) {

				CharSequence numdays = String.valueOf(result.substring(0, result.indexOf("天"))).trim();

				int day = Integer.parseInt((String) numdays);
				if (day > 3) {
					result = "";
				}
			}
		}

		Logger.info("compressData", "-compressData-strDate- : " + result);
		return result;
	}

	/**
	 * Labels compDate against curDate: 今天, 明天 or 后天 plus HH:mm while less than two full days
	 * ahead, otherwise the date as 'yy-MM-dd'.
	 */
	public static String formatCompressedTime(String dateTime, Date curDate, Date compDate) {
		int cmDate = compDate.getDate();
		int curDateInt = curDate.getDate();

		String strDate = "";
		if (curDateInt == 0 && cmDate == 0) {

		} else {

			// 两个日期的日号之差
			int dayDiff = (int) Math.round((new Date(compDate.getYear(), compDate.getMonth(), compDate.getDate()).getTime()
					- new Date(curDate.getYear(), curDate.getMonth(), curDate.getDate()).getTime()) / (1000.0 * 60 * 60 * 24));
			// dayDiff compares the two local midnights and rounds, so a 23- or 25-hour day still
			// counts as 1. days counts whole 24-hour periods; for example, cur at 23:00 and comp
			// at 01:00 the next day give days 0 and dayDiff 1, so the label is '明天01:00'.
			long days = (compDate.getTime() - curDate.getTime()) / (1000 * 60 * 60 * 24);
			Logger.info("compressDataTime", "compressDataTime-days-1:" + days + ",cmDate：" + dayDiff);
			// This also covers past dates; if dayDiff is not 0, 1 or 2, for example -1, strDate
			// stays empty.
			if (days <= 1) {
				if (dayDiff == 0) {
					String strHours;
					String strMinus;
					// Manual zero padding, so 9 h 5 min becomes '09:05'.
					if (compDate.getHours() < 10) {
						strHours = "0";
					} else {
						strHours = "";
					}
					if (compDate.getMinutes() < 10) {
						strMinus = "0";
					} else {
						strMinus = "";
					}
					strDate = "今天" + strHours + compDate.getHours() + ":" + strMinus + compDate.getMinutes();
				} else if (dayDiff == 1) {

					String strHours;
					String strMinus;
					if (compDate.getHours() < 10) {
						strHours = "0";
					} else {
						strHours = "";
					}
					if (compDate.getMinutes() < 10) {
						strMinus = "0";
					} else {
						strMinus = "";
					}
					strDate = "明天" + strHours + compDate.getHours() + ":" + strMinus
							+ compDate.getMinutes();

				} else if (dayDiff == 2) {

					String strHours;
					String strMinus;
					if (compDate.getHours() < 10) {
						strHours = "0";
					} else {
						strHours = "";
					}
					if (compDate.getMinutes() < 10) {
						strMinus = "0";
					} else {
						strMinus = "";
					}
					strDate = "后天" + strHours + compDate.getHours() + ":" + strMinus
							+ compDate.getMinutes();

				}
			} else {

				// Reached when compDate is two or more whole days ahead.
				String strCmDate;
				String strMonth;
				if (compDate.getDate() < 10) {
					strCmDate = "0" + compDate.getDate();
				} else {

					strCmDate = "" + compDate.getDate();
				}
				if (compDate.getMonth() + 1 < 10) {
					strMonth = "0" + (compDate.getMonth() + 1);

				} else {
					strMonth = "" + (compDate.getMonth() + 1);

				}
				Logger.info("compressData", "-compressData-strMonth- : " + strMonth);

				// getYear counts from 1900, so 1900 is added back; substring(2) then drops the
				// century, turning 'yyyy-MM-dd' into 'yy-MM-dd'.
				strDate = (1900 + compDate.getYear()) + "-" + strMonth + "-" + strCmDate;
				strDate = "" + strDate.substring(2, strDate.length());

			}
		}

		Logger.info("compressData", "-compressData-strDate- : " + strDate + ",,,,," + "strMonth:");

		return strDate;
	}

	/**
	 * The same countdown as futureElapsedText, but beyond 3 days it returns compDate as 'MM.dd'
	 * instead of an empty string.
	 */
	public static String formatFutureDate(Date curDate, Date compDate) {

		int cmDate = compDate.getDate();
		int curDateInt = curDate.getDate();
		String strDate = "";
		if (curDateInt == 0 && cmDate == 0) {

		} else {

			long seconds = (compDate.getTime() - curDate.getTime()) / 1000;

			if (seconds >= 60) {

				long minutes = seconds / 60;
				if (minutes >= 60) {

					long hours = minutes / 60;
					if (hours >= 24) {
						long days = hours / 24;
						days = (days == 0 ? 1 : days);
						strDate = String.valueOf(days) + " 天后";
					} else {
						hours = (hours == 0 ? 1 : hours);
						strDate = String.valueOf(hours) + " 小时后";
					}
				} else {
					minutes = (minutes == 0 ? 1 : minutes);
					strDate = String.valueOf(minutes) + " 分钟后";
				}
			} else {

				strDate = "";
			}
			if (strDate.contains("天后")) {

				CharSequence numdays = String.valueOf(strDate.substring(0, strDate.indexOf("天"))).trim();

				int day = Integer.parseInt((String) numdays);
				if (day > 3) {

					String strCmDate;
					if (compDate.getDate() < 10) {
						strCmDate = "0" + compDate.getDate();
					} else {

						strCmDate = "" + compDate.getDate();
					}
					if (compDate.getMonth() + 1 < 10) {
						// getMonth is zero-based; month index 2 with day 7 gives '03.07'.
						strDate = "0" + (compDate.getMonth() + 1) + "." + strCmDate;
					} else {
						strDate = (compDate.getMonth() + 1) + "." + strCmDate;
					}
				}
			}
		}

		Logger.info("compressData", "-compressData-strDate- : " + strDate);
		return strDate;
	}

	/**
	 * type is a SimpleDateFormat pattern; DateFormat.format accepts the boxed Long and treats it
	 * as epoch milliseconds in the default zone.
	 */
	public static String formatMillis(long currentTimeMillis, String type) {
		SimpleDateFormat formatter = new SimpleDateFormat(type);
		return formatter.format(currentTimeMillis);
	}

	public static String formatDate(Date date, String format) {
		String p = "yyyy-MM-dd HH:mm:ss.SSS";
		if (!StringUtils.isEmpty(format)) {
			p = format;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(p);
		return formatter.format(date);
	}

	/**
	 * duration is in seconds; above 3600 a zero-padded hour field comes first. For example, 3725
	 * gives '01:' plus '02:05', and 125 gives '02:05'.
	 */
	public static String formatDuration(long duration) {
		StringBuffer sb = new StringBuffer();
		if (duration > 3600) {
			sb.append(duration / 3600 < 10 ? "0" + (duration / 3600) + ":" : (duration / 3600) + ":");
			appendMinutesSeconds(duration, (int) (duration % 3600 / 60), sb);
		} else {
			appendMinutesSeconds(duration, (int) (duration % 3600 / 60), sb);
		}
		return sb.toString();
	}

	// 追加 分:秒
	private static void appendMinutesSeconds(long duration, int minutes, StringBuffer sb) {
		// minutes
		sb.append(minutes < 10 ? "0" + minutes + ":" : "" + minutes + ":");
		// seconds
		sb.append((int) (duration % 3600 % 60) < 10 ? "0" + (duration % 3600 % 60)
				: "" + (duration % 3600 % 60));
	}

}
