/*
 * Copies the static fields of PlayerInfo to and from a Properties file in app-private storage.
 * load reads each key back with a fallback for absent keys, and it rebuilds streng from a comma
 * list and mapTime from "mapTime.<id>" keys. save writes the same keys in the same formats into a
 * fresh Properties. Callers change PlayerInfo first and then call save. Once the file opens, load
 * replaces the in-memory values of every key it handles.
 */
package com.belletra.jsbc.view2d.init2d;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Loads and saves PlayerInfo in the private file "playerData".
 */
public class Init {
	// Set before opening another screen so the music keeps playing across the switch.
	public static boolean Voice = false;
	/**
	 * Starts empty. SelectCar indexes into it and takes its size as a modulus, so it must hold at
	 * least one car before that screen shows.
	 */
	public static List<CarInfo> ALL_CAR = new ArrayList<CarInfo>();

	private static final String FILE = "playerData";

	public static void load(Context context) {
		Properties p = new Properties();
		// try-with-resources closes the stream even when p.load throws.
		try (FileInputStream in = context.openFileInput(FILE)) {
			p.load(in);
		} catch (IOException e) {
			return; // no saved data: a new player keeps the defaults
		}
		// Money falls back to its current in-memory value, and each item count falls back to 0.
		PlayerInfo.setMoney(num(p, "money", PlayerInfo.getMoney()));
		PlayerInfo.setItemSpeedUp(num(p, "ItemSpeedUp", 0));
		PlayerInfo.setItemMissile(num(p, "ItemMissile", 0));
		PlayerInfo.setItemMine(num(p, "ItemMine", 0));
		PlayerInfo.setDouble(num(p, "Double", 0));
		PlayerInfo.setAttrace(num(p, "Attrace", 0));
		PlayerInfo.setNitrogen(num(p, "Nitrogen", 0));
		PlayerInfo.setOverTime(num(p, "OverTime", 0));
		// Boolean.parseBoolean reads any text other than "true" (in any case) as false; a missing
		// key takes the default given here.
		PlayerInfo.mNewPlayerGift = Boolean.parseBoolean(p.getProperty("mNewPlayerGift", "true"));
		PlayerInfo.mLastLoginDate = Long.parseLong(p.getProperty("mLastLoginDate", "0"));
		PlayerInfo.isVoiceEnable = Boolean.parseBoolean(p.getProperty("isVoiceEnable", "true"));
		PlayerInfo.privacy_policy_show = Boolean.parseBoolean(p.getProperty("privacy_policy_show", "false"));
		PlayerInfo.Guide = Boolean.parseBoolean(p.getProperty("Guide", "true"));
		PlayerInfo.MAP_ID = num(p, "MAP_ID", 0);
		PlayerInfo.OperationMode = num(p, "OperationMode", 0);
		PlayerInfo.streng.clear();
		// An empty stored list splits into one empty element, which the check skips, so an empty
		// list round-trips as empty.
		for (String s : p.getProperty("streng", "").split(",")) {
			if (!s.isEmpty()) {
				PlayerInfo.streng.add(Integer.valueOf(s));
			}
		}
		PlayerInfo.mapTime.clear();
		for (String name : p.stringPropertyNames()) {
			if (name.startsWith("mapTime.")) {
				// substring(8) strips the eight-character prefix "mapTime.", so the key
				// "mapTime.3" becomes map id 3.
				PlayerInfo.mapTime.put(Integer.valueOf(name.substring(8)), Long.valueOf(p.getProperty(name)));
			}
		}
	}

	public static void save(Context context) {
		Properties p = new Properties();
		p.setProperty("money", "" + PlayerInfo.getMoney());
		p.setProperty("ItemSpeedUp", "" + PlayerInfo.getItemSpeedUp());
		p.setProperty("ItemMissile", "" + PlayerInfo.getItemMissile());
		p.setProperty("ItemMine", "" + PlayerInfo.getItemMine());
		p.setProperty("Double", "" + PlayerInfo.getDouble());
		p.setProperty("Attrace", "" + PlayerInfo.getAttrace());
		p.setProperty("Nitrogen", "" + PlayerInfo.getNitrogen());
		p.setProperty("OverTime", "" + PlayerInfo.getOverTime());
		p.setProperty("mNewPlayerGift", "" + PlayerInfo.mNewPlayerGift);
		p.setProperty("mLastLoginDate", "" + PlayerInfo.mLastLoginDate);
		p.setProperty("isVoiceEnable", "" + PlayerInfo.isVoiceEnable);
		p.setProperty("privacy_policy_show", "" + PlayerInfo.privacy_policy_show);
		p.setProperty("Guide", "" + PlayerInfo.Guide);
		p.setProperty("MAP_ID", "" + PlayerInfo.MAP_ID);
		p.setProperty("OperationMode", "" + PlayerInfo.OperationMode);
		StringBuilder streng = new StringBuilder();
		for (Integer i : PlayerInfo.streng) {
			// A comma goes before every element except the first, so [1, 4] is stored as "1,4".
			streng.append(streng.length() == 0 ? "" : ",").append(i);
		}
		p.setProperty("streng", streng.toString());
		// Each map time becomes its own key. Because p is built fresh, entries no longer in the
		// map are not written.
		for (Map.Entry<Integer, Long> e : PlayerInfo.mapTime.entrySet()) {
			p.setProperty("mapTime." + e.getKey(), "" + e.getValue());
		}
		try (FileOutputStream out = context.openFileOutput(FILE, Context.MODE_PRIVATE)) {
			p.store(out, null);
		} catch (IOException e) {
			// A failed write reaches the caller as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Integer.parseInt throws NumberFormatException for stored text that isn't a number, and load
	 * does not catch it.
	 */
	private static int num(Properties p, String key, int def) {
		return Integer.parseInt(p.getProperty(key, "" + def));
	}
}
