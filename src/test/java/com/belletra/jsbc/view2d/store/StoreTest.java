/*
 * Robolectric tests for the coin store. open sets the balance before building the activity, so the
 * money view's digits start from that value. The tests click item tiles and check the balance, the
 * item count, the alert, and what Init.load restores. MainActivityTest.resetState clears the
 * shared static state before each test.
 */
package com.belletra.jsbc.view2d.store;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.belletra.jsbc.main.MainActivityTest;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private Store store;

	@Before
	public void setUp() {
		MainActivityTest.resetState();
	}

	private Store open(int money) {
		PlayerInfo.setMoney(money);
		return store = Robolectric.buildActivity(Store.class).setup().get();
	}

	private String balance() {
		return MainActivityTest.digits(store.findViewById(R.id.money));
	}

	@Test
	public void buyingAnItemWithEnoughCoinsSavesAndNotifies() {
		// One coin more than the missile costs. Buying leaves exactly 1 (5000001 − 5000000), which
		// also shows the digit display was refreshed.
		open(5000001);
		assertEquals("5000001", balance());
		store.findViewById(R.id.store_two).performClick();
		assertEquals(1, PlayerInfo.getItemMissile());
		assertEquals(1, PlayerInfo.getMoney());
		assertEquals("1", balance());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		PlayerInfo.setItemMissile(0);
		Init.load(store);
		assertEquals(1, PlayerInfo.getItemMissile());
		assertEquals(1, PlayerInfo.getMoney());
	}

	@Test
	public void tooFewCoinsBuysNothing() {
		// One coin below what the missile cost in the test above. Neither tile one nor tile three
		// sells, and no alert is shown.
		open(4999999);
		store.findViewById(R.id.store_one).performClick();
		store.findViewById(R.id.store_three).performClick();
		assertEquals(4999999, PlayerInfo.getMoney());
		assertEquals(0, PlayerInfo.getItemSpeedUp() + PlayerInfo.getItemMine());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void fourthTileIsARewardAdAndBackReturns() {
		open(10);
		store.findViewById(R.id.store_four).performClick(); // stand-in: no ad
		assertEquals(10, PlayerInfo.getMoney());
		// From here AdManager's answer calls AdSucceed, so the tile adds Ad_Video_AwardCoin: 10 +
		// 1000000 = 1000010.
		AdManager.getInstance().setSucceedForTest(true);
		AdManager.getInstance().Ad_Video_AwardCoin = 1000000;
		store.findViewById(R.id.store_four).performClick();
		assertEquals(1000010, PlayerInfo.getMoney());
		assertEquals("1000010", balance());
		MainActivityTest.click(store, "Back");
		assertTrue(store.isFinishing());
		// Leaving the store by Back sets Init.Voice.
		assertTrue(Init.Voice);
	}
}
