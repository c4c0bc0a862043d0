/*
 * A single Robolectric test launches the main activity with its statics set so that no gift panel,
 * login gift or policy screen gets in the way. It then calls each menu handler in turn. about,
 * help, set and store each start an activity, checked with opens. exchange shows a dialog holding
 * a text view, and begin starts car selection and finishes the menu.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private MainActivity a;

	private void opens(Class<?> screen) {
		// getNextStartedActivity consumes the intent it returns, so each check sees only the
		// activity started by the call just before it.
		assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity.mProcessLive = true;
		Init.Voice = false;
		PlayerInfo.privacy_policy_show = true;
		PlayerInfo.mNewPlayerGift = false;
		// A last login of 0 gives no login-gift dialog, so the latest dialog found later is the
		// one exchange shows.
		PlayerInfo.mLastLoginDate = 0;
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.about(null);
		opens(About.class);
		a.help(null);
		opens(Help.class);
		a.set(null);
		opens(Set.class);
		a.store(null);
		opens(Store.class);
		a.exchange(null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertNotNull(d.findViewById(R.id.text));
		// begin is given a real view, while the other handlers are called with null.
		a.begin(new View(a));
		opens(SelectCar.class);
		assertTrue(a.isFinishing());
	}
}
