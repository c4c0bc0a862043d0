/*
 * Starts the About screen with MainActivity.mProcessLive set and checks two things: that a view
 * shows the app-name string, and that the version view reads exactly "Version 1.0".
 */
package com.belletra.jsbc.view2d.about;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belletra.jsbc.main.MainActivity;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * True when at least one view under the activity's decor view matches the text of the given
	 * string resource. HelpTest reuses it.
	 */
	public static boolean shows(Activity a, int stringId) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	@Test
	public void showsNameAndVersion() {
		MainActivity.mProcessLive = true;
		About a = Robolectric.buildActivity(About.class).setup().get();
		assertTrue(shows(a, R.string.app_name_in_about));
		assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.version_test)).getText().toString());
	}
}
