/*
 * Static helpers for the 2D screens: drawing a number as a row of digit images, drawing a time as
 * four digit images, and reading or recording a map's gold-race time in PlayerInfo.mapTime. Both
 * drawing helpers go through setDigit, which picks a ten-image set by type and also stores the
 * digit as the view's content description.
 */
package com.belletra.jsbc.view2d.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;

public class Util {

	public static boolean isFileExist(String name, Context context) {
		// getFileStreamPath resolves the name inside the app's private files directory, where
		// openFileInput also reads.
		return context.getFileStreamPath(name).exists();
	}

	/**
	 * Replaces what group holds with one digit image per digit of num; type picks the digit set
	 * (0 small, 1 medium, 50 gold, others large).
	 */
	public static void showNum(ViewGroup group, Context context, long num, int type) {
		group.removeAllViews();
		// A minus sign is skipped, so -42 draws as the digits 4 and 2.
		for (char c : String.valueOf(num).toCharArray()) {
			if (c == '-') {
				continue;
			}
			ImageView digit = new ImageView(context);
			// Subtracting '0' turns the character '7' into 7, its index in the ten-entry table.
			setDigit(digit, c - '0', type);
			group.addView(digit);
		}
	}

	/**
	 * Shows ms as minutes and seconds, two digits each, on the four images.
	 */
	public static void showTime(ImageView minTen, ImageView min, ImageView secTen, ImageView sec,
			long ms, int type) {
		// Negative ms is clamped to 0. Example: 125000 ms gives 125 s, so 125/600%10 = 0,
		// 125/60%10 = 2, 125%60/10 = 0 and 125%10 = 5, shown as 02:05. Minutes wrap past 99, so
		// 100 minutes shows 00.
		long seconds = Math.max(0, ms) / 1000;
		setDigit(minTen, (int) (seconds / 600 % 10), type);
		setDigit(min, (int) (seconds / 60 % 10), type);
		setDigit(secTen, (int) (seconds % 60 / 10), type);
		setDigit(sec, (int) (seconds % 10), type);
	}

	/**
	 * 0 while no gold-race time is recorded for the map, 1 once one is.
	 */
	public static int checkIsHasMap(int mapId) {
		// Any recorded time counts, including 0.
		return PlayerInfo.mapTime.containsKey(mapId) ? 1 : 0;
	}

	public static void updateMapTime(int mapId, long time) {
		// Overwrites any earlier time for the map without comparing the two; it reaches the file
		// only through Init.save.
		PlayerInfo.mapTime.put(mapId, time);
	}

	private static void setDigit(ImageView view, int d, int type) {
		view.setImageResource(digits(type)[d]);
		// Storing the digit as the description lets the shown number be read back from the views,
		// as LaunchMain's printout does.
		view.setContentDescription(String.valueOf(d));
	}

	/**
	 * Builds a new array on each call; any type other than 0, 1 or 50 falls to the yellow set.
	 */
	private static int[] digits(int type) {
		switch (type) {
		case 0:
			return new int[] { R.drawable.num_25_px_0, R.drawable.num_25_px_1, R.drawable.num_25_px_2,
					R.drawable.num_25_px_3, R.drawable.num_25_px_4, R.drawable.num_25_px_5,
					R.drawable.num_25_px_6, R.drawable.num_25_px_7, R.drawable.num_25_px_8,
					R.drawable.num_25_px_9 };
		case 1:
			return new int[] { R.drawable.num_35_px_0, R.drawable.num_35_px_1, R.drawable.num_35_px_2,
					R.drawable.num_35_px_3, R.drawable.num_35_px_4, R.drawable.num_35_px_5,
					R.drawable.num_35_px_6, R.drawable.num_35_px_7, R.drawable.num_35_px_8,
					R.drawable.num_35_px_9 };
		case 50:
			return new int[] { R.drawable.gold_num_0, R.drawable.gold_num_1, R.drawable.gold_num_2,
					R.drawable.gold_num_3, R.drawable.gold_num_4, R.drawable.gold_num_5,
					R.drawable.gold_num_6, R.drawable.gold_num_7, R.drawable.gold_num_8,
					R.drawable.gold_num_9 };
		default:
			return new int[] { R.drawable.num_yellow_0, R.drawable.num_yellow_1, R.drawable.num_yellow_2,
					R.drawable.num_yellow_3, R.drawable.num_yellow_4, R.drawable.num_yellow_5,
					R.drawable.num_yellow_6, R.drawable.num_yellow_7, R.drawable.num_yellow_8,
					R.drawable.num_yellow_9 };
		}
	}
}
