package com.Velnenor.plugins.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public class UtilDate {
	/**
	 * Epoch ms of today's local midnight.
	 */
	public static long getTimesmorning() {
		// Uses the default time zone, so the result is local midnight.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Time passed since the epoch-ms stamp, in whole units: 1 days, 2 hours, 3 minutes, 4 seconds
	 * (0 if the stamp is in the future).
	 */
	public static long timestampToTime(long ms, int unit) {
		long passed = Math.max(0, System.currentTimeMillis() - ms);
		switch (unit) {
		case 1:
			// 90000000 ms passed gives 1 here and 25 for unit 2.
			return passed / 86400000L;
		case 2:
			return passed / 3600000L;
		case 3:
			return passed / 60000L;
		case 4:
			return passed / 1000L;
		default:
			// Any other unit returns the raw milliseconds.
			return passed;
		}
	}
}
