/*
 * Robolectric tests for the game's own dialogs, each built on a plain Activity. Clicks are
 * recorded in the shared got list. rec stores the which-value a DialogInterface listener receives,
 * and vrec stores the id of the clicked view, so each test compares got with the expected order.
 * pressBoth needs a new dialog for each of the two buttons, because a press closes the dialog.
 * Other tests check whether Back closes a dialog, which views are hidden, and the text put on
 * them.
 */
package com.belletra.jsbc.view2d.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity act;
	/**
	 * setUp does not clear it, but JUnit makes a new test instance per test method, so each test
	 * starts with it empty.
	 */
	private final List<Integer> got = new ArrayList<>();
	private final DialogInterface.OnClickListener rec = (d, which) -> got.add(which);
	private final View.OnClickListener vrec = v -> got.add(v.getId());

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Checks that d is up first, so a later assertFalse(isShowing()) proves that a click closed it
	 * and not that it never opened.
	 */
	private Dialog shown(Dialog d) {
		d.show();
		assertTrue(d.isShowing());
		return d;
	}

	/** Shows a fresh dialog per button, presses it, and expects its which-value and the dialog closed. */
	private void pressBoth(Supplier<Dialog> make, int posId, int negId) {
		got.clear();
		Dialog d = shown(make.get());
		d.findViewById(posId).performClick();
		assertFalse(d.isShowing());
		// The supplier gives a second dialog, since the first one is dismissed by now.
		d = shown(make.get());
		d.findViewById(negId).performClick();
		assertFalse(d.isShowing());
		// Positive then negative: the which-values prove that each button passes its own constant,
		// not only that some listener ran.
		assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), got);
	}

	@Test
	public void twoButtonDialogsCallListenerAndClose() {
		MyDialogCar.Builder car = new MyDialogCar.Builder(act).setPositiveButton(rec).setNegativeButton(rec);
		pressBoth(() -> car.create(0), R.id.car_positiveButton, R.id.car_negativeButton);
		MyDialogGoldItem.Builder gold = new MyDialogGoldItem.Builder(act, "500000?")
				.setPositiveButton(rec).setNegativeButton(rec);
		pressBoth(gold::create, R.id.game_gold_positive, R.id.game_gold_negative);
		// A third dialog from the same gold builder still shows the text the builder was given.
		assertEquals("500000?", ((android.widget.TextView) gold.create()
				.findViewById(R.id.game_gold_buy_text)).getText().toString());
		MyDialogMap.Builder map = new MyDialogMap.Builder(act).setPositiveButton(rec).setNegativeButton(rec);
		pressBoth(map::create, R.id.map_positiveButton, R.id.map_negativeButton);
		MyDialogMapGoldTimeDisEntry.Builder dis = new MyDialogMapGoldTimeDisEntry.Builder(act)
				.setPositiveButton(rec).setNegativeButton(rec);
		pressBoth(dis::create, R.id.map_gold_time_notive_positive, R.id.map_gold_time_notive_negative);
	}

	@Test
	public void gameBuyHasThreeLayoutsAndRefusesOtherTypes() {
		// Types 1 to 3 each use the same two button ids. Type 4 must throw, as checked below.
		for (int type = 1; type <= 3; type++) {
			final int t = type;
			MyDialogGameBuy.Builder b = new MyDialogGameBuy.Builder(act).setPositiveButton(rec).setNegativeButton(rec);
			pressBoth(() -> b.create(t), R.id.game_buy_positiveButton, R.id.game_buy_negativeButton);
		}
		Dialog d = shown(new MyDialogGameBuy.Builder(act).create(1));
		// Back leaves the buy dialog open, so it cannot be cancelled that way.
		d.onBackPressed();
		assertTrue(d.isShowing());
		assertThrows(RuntimeException.class, () -> new MyDialogGameBuy.Builder(act).create(4));
	}

	@Test
	public void giftNoticeHidesEmptyRowsAndShowsCounts() {
		// item2 has a count of 0, so its row must be GONE. item1's count of 12 checks a two-digit
		// number.
		HashMap<String, Integer> gift = new HashMap<>();
		gift.put("item1", 12);
		gift.put("item2", 0);
		gift.put("item3", 3);
		Dialog d = shown(new MyDialogGiftNotice.Builder(act, gift).setGiftGetButton(rec).create());
		assertEquals(View.VISIBLE, d.findViewById(R.id.gift_item1).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.gift_item2).getVisibility());
		assertEquals("12", digits(d, R.id.gift_item1_num));
		assertEquals("3", digits(d, R.id.gift_item3_num));
		d.findViewById(R.id.gift_dialog_get).performClick();
		// The get button reports BUTTON_NEGATIVE to its listener and also closes the dialog.
		assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), got);
		assertFalse(d.isShowing());
	}

	/**
	 * Joins the content descriptions of the group's children in order. A count of 12 passes only
	 * with children described "1" then "2".
	 */
	private static String digits(Dialog d, int id) {
		ViewGroup g = (ViewGroup) d.findViewById(id);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < g.getChildCount(); i++) s.append(g.getChildAt(i).getContentDescription());
		return s.toString();
	}

	@Test
	public void pauseButtonsCallTheirListenersAndAgainCanBeHidden() {
		MyDialogGamePause.Builder b = new MyDialogGamePause.Builder(act)
				.setContinueButton(vrec).setAgainButton(vrec).setExitButton(vrec).setFreeButton(vrec);
		// create(true) keeps the again button. The create(false) call below must hide it.
		Dialog d = shown(b.create(true));
		int[] ids = {R.id.dialog_game_continue, R.id.dialog_game_again, R.id.dialog_game_exit, R.id.game_free_porp};
		// Clicks in array order, so got has to list the ids in this same order.
		for (int id : ids) {
			d.findViewById(id).performClick();
		}
		assertEquals(List.of(R.id.dialog_game_continue, R.id.dialog_game_again, R.id.dialog_game_exit,
				R.id.game_free_porp), got);
		assertTrue("the listeners close it, not the dialog", d.isShowing());
		d.onBackPressed();
		assertTrue(d.isShowing());
		// the same builder makes the dialog again
		Dialog noAgain = b.create(false);
		assertEquals(View.GONE, noAgain.findViewById(R.id.dialog_game_again).getVisibility());
	}

	@Test
	public void getCar3ClosesOnTapAndBack() {
		// Unlike the buy and pause dialogs, this one closes both on a tap on its background and on
		// Back.
		Dialog d = shown(new MyDialogGetCar3.Builder(act).create());
		d.findViewById(R.id.get_car3_dialog_bg).performClick();
		assertFalse(d.isShowing());
		d = shown(new MyDialogGetCar3.Builder(act).create());
		d.onBackPressed();
		assertFalse(d.isShowing());
	}

	@Test
	public void loadingIsNotCancelable() {
		DialogLoading.Builder b = new DialogLoading.Builder(act);
		Dialog d = shown(b.create());
		d.onBackPressed();
		assertTrue(d.isShowing());
		assertEquals(100, ((android.widget.ProgressBar) d.findViewById(R.id.progressBar)).getMax());
		d.dismiss();
		assertFalse(d.isShowing());
		// The same builder can make and show another dialog after the first one is dismissed.
		shown(b.create());
	}

	@Test
	public void threeButtonTextLeftClosesCenterHiddenRightCallsListener() {
		// Built directly, with no builder. The text and the right-button listener are set before
		// it is shown.
		MyDialog3ButtonText d = new MyDialog3ButtonText(act);
		d.setText("Exit Game ?");
		d.setOnClickListener(MyDialog3Button.Button.RIGHT, vrec);
		shown(d);
		assertEquals("Exit Game ?", ((android.widget.TextView) d.findViewById(R.id.msg)).getText().toString());
		assertEquals(View.GONE, d.findViewById(R.id.dialog_center_button).getVisibility());
		d.findViewById(R.id.dialog_right_button).performClick();
		assertEquals(List.of(R.id.dialog_right_button), got);
		// The right button only reported its id, so the dialog is still up here. Back keeps it
		// open, and only the left button closes it.
		d.onBackPressed();
		assertTrue(d.isShowing());
		d.findViewById(R.id.dialog_left_button).performClick();
		assertFalse(d.isShowing());
	}
}
