/*
 * Robolectric tests drive the main menu activity through first start, the new-player and login
 * gifts, the back key and the save and load of player data. Before each test, setUp clears the
 * static player, audio and ad state and the activity's init flag, so every launch repeats its
 * first-time setup. Each test builds the activity with launch, then checks started intents,
 * dialogs, toasts and view visibility, reaching non-public members through reflection where it
 * needs to. The static helpers resetState, click and digits are public so that other screen tests
 * can reuse them.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.dialog.MyDialogGiftNotice;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000. The login-gift tests put the last
	 * login exactly this far back, or one minute short of it.
	 */
	private static final long HOUR = 60 * 60 * 1000;

	/** Resets the static state the screens share; used by the store and streng tests too. */
	public static void resetState() {
		Context app = RuntimeEnvironment.getApplication();
		// Deleting the save file means a launch finds no stored data unless a test has called
		// Init.save itself.
		app.deleteFile("playerData");
		PlayerInfo.setMoney(0);
		PlayerInfo.setItemSpeedUp(0);
		PlayerInfo.setItemMissile(0);
		PlayerInfo.setItemMine(0);
		PlayerInfo.mNewPlayerGift = false;
		// A last login of "now" keeps the hourly login gift from appearing in tests that do not
		// ask for it.
		PlayerInfo.mLastLoginDate = System.currentTimeMillis();
		PlayerInfo.isVoiceEnable = true;
		PlayerInfo.privacy_policy_show = true;
		PlayerInfo.streng.clear();
		PlayerInfo.mapTime.clear();
		Init.Voice = false;
		MainActivity.mProcessLive = true;
		AdManager.getInstance().setSucceedForTest(false);
		// Every media source reports a 1000 ms duration with no preparation delay, so the audio
		// player can prepare and play without real media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioPlayer.createSingleton(app);
		AudioPlayer.getSingleton().disable(); // drops a player from an earlier test
		// Re-enabling leaves a fresh singleton ready, so a launch with voice on can start the
		// music.
		AudioPlayer.getSingleton().enable();
	}

	/** Clicks the visible view showing text (a button's word). */
	public static void click(Activity a, String text) {
		// The search starts at the decor view, so a match anywhere in the visible window is found.
		// The assertion names the missing text when nothing matches.
		View v = find(a.getWindow().getDecorView(), text);
		assertNotNull("no view '" + text + "'", v);
		v.performClick();
	}

	/** The number a digit group shows (Util.showNum puts each digit in a content description). */
	public static String digits(View group) {
		StringBuilder s = new StringBuilder();
		// Joins each child's content description in child order, so children described "1", "2",
		// "0" give "120". A child with no description appends "null".
		for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
			s.append(((ViewGroup) group).getChildAt(i).getContentDescription());
		}
		return s.toString();
	}

	private static View find(View v, String text) {
		// A view that is not VISIBLE prunes its whole subtree, so a button inside a hidden panel
		// is never returned.
		if (v.getVisibility() != View.VISIBLE) return null;
		// The text must match exactly, case included, and the first match in depth-first child
		// order wins.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	@Before
	public void setUp() throws Exception {
		resetState();
		// mHasInited is a static flag. Clearing it makes every launch redo the first-time
		// initialisation instead of skipping it after the first test in the run.
		Field inited = MainActivity.class.getDeclaredField("mHasInited");
		inited.setAccessible(true);
		inited.set(null, false);
		// Emptying the car list lets the first-start test check that a launch fills it with
		// exactly 4 cars.
		Init.ALL_CAR.clear();
	}

	private MainActivity launch() {
		// setup() takes the activity through create, start, resume and visible, so its layout is
		// fully shown before the test looks at it.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void firstStartOpensHelpShowsMenuAndPlaysMusic() {
		PlayerInfo.privacy_policy_show = false;
		PlayerInfo.setMoney(777);
		// Saving 777 and then zeroing the live value shows that the launch reads money back from
		// the file (777 is expected afterwards).
		Init.save(RuntimeEnvironment.getApplication());
		PlayerInfo.setMoney(0);
		MainActivity a = launch();
		assertEquals(Help.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(777, PlayerInfo.getMoney());
		assertEquals(4, Init.ALL_CAR.size());
		assertEquals(View.VISIBLE, a.findViewById(R.id.begin_page).getVisibility());
		// A non-null animation on this view shows that the menu's entry animation was started.
		assertNotNull(a.findViewById(R.id.main_begin_left_inter).getAnimation());
		assertTrue(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void voiceOffPlaysNoMusicAndPolicyShownOpensNothing() {
		PlayerInfo.isVoiceEnable = false;
		MainActivity a = launch();
		// With privacy_policy_show left true, the launch starts no other activity.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(AudioPlayer.getSingleton().isPlaying());
	}

	@Test
	public void newPlayerGiftUnpaidThenCancelThenGrantedDirectly() {
		PlayerInfo.mNewPlayerGift = true;
		MainActivity a = launch();
		View panel = a.findViewById(R.id.new_player_layout), menu = a.findViewById(R.id.begin_page);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, menu.getVisibility());
		click(a, "Claim"); // billing_model 1: the pay stand-in answers unpaid
		assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
		// An unpaid claim closes the panel, brings the menu back and leaves money at 0.
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(0, PlayerInfo.getMoney());

		// Reopening the panel through its public method lets one activity go through the Cancel
		// path and then the paid path.
		a.showNewPlayerGift();
		click(a, "Cancel");
		assertEquals(View.GONE, panel.getVisibility());

		a.showNewPlayerGift();
		// With billing_model 2, Claim clears the gift flag and grants the gift without a payment
		// answer.
		AdManager.getInstance().billing_model = 2;
		click(a, "Claim");
		assertFalse(PlayerInfo.mNewPlayerGift);
		assertEquals(View.GONE, panel.getVisibility());
		PlayerInfo.setMoney(0);
		// Zeroing money and reloading proves the 1,000,000 grant was written to the save file, not
		// only held in memory.
		Init.load(a);
		assertEquals(1000000, PlayerInfo.getMoney());
	}

	@Test
	public void loginGiftAfterAnHourShowsTheCountsGiven() {
		long before = System.currentTimeMillis();
		// An elapsed time of exactly one hour is already enough for the login gift.
		PlayerInfo.mLastLoginDate = before - HOUR;
		launch();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof MyDialogGiftNotice && d.isShowing());
		// resetState zeroed every item count, so the current counts are exactly what the gift
		// gave.
		int[] got = { PlayerInfo.getItemSpeedUp(), PlayerInfo.getItemMissile(), PlayerInfo.getItemMine() };
		int[][] ids = { { R.id.gift_item1, R.id.gift_item1_num }, { R.id.gift_item2, R.id.gift_item2_num },
				{ R.id.gift_item3, R.id.gift_item3_num } };
		for (int i = 0; i < 3; i++) {
			// Each item row is shown only when its count is above zero, and its digit group spells
			// the count; for example, 3 missiles show "3".
			assertEquals(got[i] > 0 ? View.VISIBLE : View.GONE, d.findViewById(ids[i][0]).getVisibility());
			if (got[i] > 0) {
				assertEquals(String.valueOf(got[i]), digits(d.findViewById(ids[i][1])));
			}
		}
		// Granting the gift moves the last login to the launch time, which is at least the time
		// taken before launching.
		assertTrue(PlayerInfo.mLastLoginDate >= before);
	}

	@Test
	public void noLoginGiftOnFirstLoginOrWithinTheHour() {
		// A last login of 0 means no recorded login: no dialog appears, but the date is set.
		PlayerInfo.mLastLoginDate = 0;
		launch();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(PlayerInfo.mLastLoginDate > 0);
		// 59 minutes back (an hour less 60,000 ms) is still within the hour, so there is no dialog
		// and no items.
		PlayerInfo.mLastLoginDate = System.currentTimeMillis() - HOUR + 60000;
		launch();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, PlayerInfo.getItemSpeedUp());
	}

	@Test
	public void giftItemCountsFollowTheirRules() throws Exception {
		MainActivity a = launch();
		// giveGift is called directly, 500 times, to sample its random outcomes.
		Method give = MainActivity.class.getDeclaredMethod("giveGift");
		give.setAccessible(true);
		Set<Integer> kinds = new HashSet<>();
		for (int n = 0; n < 500; n++) {
			int s0 = PlayerInfo.getItemSpeedUp(), m0 = PlayerInfo.getItemMissile(), k0 = PlayerInfo.getItemMine();
			give.invoke(a);
			// randomGiftHashMap holds the counts from the latest call. item1, item2 and item3
			// match the speed-up, missile and mine deltas asserted below.
			int i1 = a.randomGiftHashMap.get("item1"), i2 = a.randomGiftHashMap.get("item2"),
					i3 = a.randomGiftHashMap.get("item3");
			assertEquals(Arrays.asList(i1, i2, i3), Arrays.asList(PlayerInfo.getItemSpeedUp() - s0,
					PlayerInfo.getItemMissile() - m0, PlayerInfo.getItemMine() - k0));
			// Speed-up is always 1 to 5, and missile and mine are at most 5. A mine gift needs at
			// least one missile and at most 3 speed-ups.
			assertTrue(i1 >= 1 && i1 <= 5 && i2 <= 5 && i3 <= 5);
			assertTrue(i3 == 0 || (i2 >= 1 && i1 <= 3));
			// only speed-up 5 + missile 1 goes past 5 in total
			assertTrue(i1 + i2 + i3 <= 5 || (i1 == 5 && i2 == 1 && i3 == 0));
			// Records the richest item given (3 for mine, 2 for missile, 1 for speed-up only); all
			// three kinds must appear across the 500 draws.
			kinds.add(i3 > 0 ? 3 : i2 > 0 ? 2 : 1);
		}
		assertEquals(3, kinds.size());
	}

	@Test
	public void backKeyAsksExitAndCancelStays() {
		MainActivity a = launch();
		a.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit Game ?", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the main thread's pending tasks, such as the dialog's dismissal, before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void playerDataRoundTrip() {
		Context c = RuntimeEnvironment.getApplication();
		// Each value differs from the one set after saving, so every assertion after the load must
		// be met from the file.
		PlayerInfo.setMoney(123);
		PlayerInfo.setItemMine(4);
		PlayerInfo.mNewPlayerGift = false;
		PlayerInfo.mLastLoginDate = 42;
		PlayerInfo.streng.addAll(Arrays.asList(1, 3));
		PlayerInfo.mapTime.put(2, 9876L);
		Init.save(c);
		PlayerInfo.setMoney(0);
		PlayerInfo.setItemMine(0);
		PlayerInfo.mNewPlayerGift = true;
		PlayerInfo.mLastLoginDate = 0;
		PlayerInfo.streng.clear();
		PlayerInfo.mapTime.clear();
		Init.load(c);
		assertEquals(123, PlayerInfo.getMoney());
		assertEquals(4, PlayerInfo.getItemMine());
		assertFalse(PlayerInfo.mNewPlayerGift);
		assertEquals(42, PlayerInfo.mLastLoginDate);
		// List equality also checks that order is kept: [1, 3].
		assertEquals(Arrays.asList(1, 3), PlayerInfo.streng);
		assertEquals(Long.valueOf(9876), PlayerInfo.mapTime.get(2));
	}
}
