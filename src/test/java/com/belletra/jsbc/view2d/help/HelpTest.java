/*
 * Opens the Help screen and checks that it shows a help text and the privacy policy. Opening it
 * also sets PlayerInfo.privacy_policy_show and saves it: after the flag is cleared in memory,
 * Init.load brings back true.
 */
package com.belletra.jsbc.view2d.help;

import static org.junit.Assert.*;

import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.view2d.about.AboutTest;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void showsTextsAndMarksPolicyShown() {
		MainActivity.mProcessLive = true;
		PlayerInfo.privacy_policy_show = false;
		Help a = Robolectric.buildActivity(Help.class).setup().get();
		assertTrue(AboutTest.shows(a, R.string.app_help_text6));
		assertTrue(AboutTest.shows(a, R.string.app_privacy_policy));
		assertTrue(PlayerInfo.privacy_policy_show);
		PlayerInfo.privacy_policy_show = false;
		Init.load(a);
		assertTrue(PlayerInfo.privacy_policy_show);
	}
}
