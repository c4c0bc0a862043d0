/*
 * Robolectric tests for the car strengthening screen, opened with an index extra and a starting
 * balance. Buttons are pressed by their text through MainActivityTest.click. started() gives the
 * class of the next activity the screen launched, or null if none. The tests check the bars, price
 * and car image, that paying takes the coins and saves both the balance and the strengthened
 * index, and what the free video, store and back buttons do.
 */
package com.belletra.jsbc.view2d.streng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.main.MainActivityTest;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.store.Store;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CarStrengTest {
	private CarStreng act;

	@Before
	public void setUp() {
		MainActivityTest.resetState();
		Constant.init(RuntimeEnvironment.getApplication());
	}

	private CarStreng open(int index, int money) {
		PlayerInfo.setMoney(money);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CarStreng.class).putExtra("index", index);
		return act = Robolectric.buildActivity(CarStreng.class, i).setup().get();
	}

	private String started() {
		Intent i = shadowOf(act).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void strengtheningPaysSavesAndReturnsToSelectCar() {
		open(1, 2500000); // car 2: 4/4/4, price 2,000,000
		assertEquals(6, ((ViewGroup) act.findViewById(R.id.streng_bar1)).getChildCount());
		assertEquals(6, ((ViewGroup) act.findViewById(R.id.streng_bar6)).getChildCount());
		assertEquals(10, ((ViewGroup) act.findViewById(R.id.streng_bar_bg3)).getChildCount());
		assertEquals(R.drawable.streng_num_2,
				shadowOf(act.findViewById(R.id.Price_streng).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.select_car_car2,
				shadowOf(act.findViewById(R.id.streng_car_img).getBackground()).getCreatedFromResId());
		assertEquals("2500000", MainActivityTest.digits(act.findViewById(R.id.money)));
		MainActivityTest.click(act, "Strengthen");
		// 2500000 − 2000000 leaves 500000.
		assertEquals(500000, PlayerInfo.getMoney());
		// Cleared in memory so that Init.load has to restore the balance and the list [1] from
		// storage.
		PlayerInfo.setMoney(0);
		PlayerInfo.streng.clear();
		Init.load(act);
		assertEquals(500000, PlayerInfo.getMoney());
		assertEquals(Collections.singletonList(1), PlayerInfo.streng);
		// Runs the main looper's queued tasks before the toast text and the started activity are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Strengthen Succeed!", ShadowToast.getTextOfLatestToast());
		assertEquals(SelectCar.class.getName(), started());
		assertTrue(act.isFinishing());
	}

	@Test
	public void tooFewCoinsOnlyOffersCoins() {
		// Index 3 with 3999999 coins: pressing Next takes no coins, marks nothing strengthened,
		// starts nothing and leaves the screen open.
		open(3, 3999999);
		MainActivityTest.click(act, "Next");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3999999, PlayerInfo.getMoney());
		assertTrue(PlayerInfo.streng.isEmpty());
		assertNull(started());
		assertFalse(act.isFinishing());
	}

	@Test
	public void freeVideoStoreAndBackButtons() {
		open(0, 5);
		// With success switched on, the free video adds the reward: 5 + 1000000 = 1000005.
		AdManager.getInstance().setSucceedForTest(true);
		AdManager.getInstance().Ad_Video_AwardCoin = 1000000;
		MainActivityTest.click(act, "Free video");
		assertEquals(1000005, PlayerInfo.getMoney());
		MainActivityTest.click(act, "Store");
		assertEquals(Store.class.getName(), started());
		// Store only opens the store, while Back starts SelectCar and finishes this screen.
		MainActivityTest.click(act, "Back");
		assertEquals(SelectCar.class.getName(), started());
		assertTrue(act.isFinishing());
	}
}
