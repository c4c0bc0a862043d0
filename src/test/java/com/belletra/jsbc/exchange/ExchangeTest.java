/*
 * Drives the gift-code dialog on a bare activity. The right button with no code shows a prompt
 * toast, and with a code it shows whatever ExchangeServer answers while the dialog stays open. The
 * left button closes the dialog.
 */
package com.belletra.jsbc.exchange;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
	@Test
	public void emptyCodeRefusedAnyCodeRefusedByServerLeftCloses() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		new Exchange(a).show();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Before any code is typed, the right button only shows the prompt.
		d.findViewById(R.id.dialog_right_button).performClick();
		assertEquals("Please enter a gift code", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.text)).setText(" GOLD2024 ");
		// The expected toast is computed for the trimmed code, so this passes only if the dialog's
		// lookup gives that same answer for the padded text.
		d.findViewById(R.id.dialog_right_button).performClick();
		assertEquals(ExchangeServer.exchange("GOLD2024"), ShadowToast.getTextOfLatestToast());
		// An answer from the server, whatever it is, leaves the dialog open for another try.
		assertTrue(d.isShowing());
		d.findViewById(R.id.dialog_left_button).performClick();
		assertFalse(d.isShowing());
	}
}
