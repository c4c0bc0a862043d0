/*
 * Holds the player's progress and settings in static fields shared by every screen. Flags, the map
 * id, the control mode, streng and mapTime are public fields. Money and the seven item counts are
 * private, with plain getters and setters. Nothing here touches the file; changes last only in
 * memory until Init.save runs.
 */
package com.belletra.jsbc.view2d.init2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The player's saved state; Init.load and Init.save move it to and from the file "playerData".
 */
public class PlayerInfo {
	/**
	 * Defaults to true, and Init.load uses the same default when the key is absent.
	 */
	public static boolean mNewPlayerGift = true;
	public static long mLastLoginDate = 0;
	public static boolean isVoiceEnable = true;
	public static boolean privacy_policy_show = false;
	public static boolean Guide = true;
	public static int MAP_ID = 0;
	// 0 tilt, 1 touch
	public static int OperationMode = 0;
	// indices of the strengthened cars
	public static List<Integer> streng = new ArrayList<Integer>();
	// map id -> time recorded for the gold race of that map
	public static HashMap<Integer, Long> mapTime = new HashMap<Integer, Long>();

	/**
	 * Starts at 0. Init.load keeps the in-memory value when the file has no money key.
	 */
	private static int money = 0;
	private static int ItemSpeedUp = 0;
	private static int ItemMissile = 0;
	private static int ItemMine = 0;
	private static int Double = 0;
	private static int Attrace = 0;
	private static int Nitrogen = 0;
	private static int OverTime = 0;

	/**
	 * Init.save and Init.load go through these accessors for money and every item count.
	 */
	public static int getMoney() {
		return money;
	}

	public static void setMoney(int money) {
		PlayerInfo.money = money;
	}

	public static int getItemSpeedUp() {
		return ItemSpeedUp;
	}

	public static void setItemSpeedUp(int itemSpeedUp) {
		ItemSpeedUp = itemSpeedUp;
	}

	public static int getItemMissile() {
		return ItemMissile;
	}

	public static void setItemMissile(int itemMissile) {
		ItemMissile = itemMissile;
	}

	public static int getItemMine() {
		return ItemMine;
	}

	public static void setItemMine(int itemMine) {
		ItemMine = itemMine;
	}

	public static int getDouble() {
		return Double;
	}

	public static void setDouble(int d) {
		Double = d;
	}

	public static int getAttrace() {
		return Attrace;
	}

	public static void setAttrace(int attrace) {
		Attrace = attrace;
	}

	public static int getNitrogen() {
		return Nitrogen;
	}

	public static void setNitrogen(int nitrogen) {
		Nitrogen = nitrogen;
	}

	public static int getOverTime() {
		return OverTime;
	}

	public static void setOverTime(int overTime) {
		OverTime = overTime;
	}
}
