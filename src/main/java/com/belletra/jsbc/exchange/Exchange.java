/*
 * Offers a dialog where the player types a gift code. The right button sends the trimmed code to
 * ExchangeServer.exchange and shows the result in a toast. The dialog is built on the first show
 * and reused afterwards.
 */
package com.belletra.jsbc.exchange;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.jsbc.view2d.dialog.MyDialog3Button;

/**
 * 兑换码: asks for a gift code and hands it to the game server.
 */
public class Exchange {

	private final Activity mActivity;
	private ExchangeDialog mDialog;

	public Exchange(Activity activity) {
		mActivity = activity;
	}

	public void show() {
		// Built lazily and kept, so later shows reuse the same dialog and its text field.
		if (mDialog == null) {
			mDialog = new ExchangeDialog(mActivity);
		}
		mDialog.show();
	}

	private static class ExchangeDialog extends MyDialog3Button {

		ExchangeDialog(final Context context) {
			super(context);
			// The left button keeps its default: it closes the dialog.
			setOnClickListener(Button.RIGHT, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Whitespace around the code is trimmed. If nothing remains, a toast asks for
					// a code and nothing is sent.
					String code = ((EditText) findViewById(R.id.text)).getText().toString().trim();
					if (code.length() == 0) {
						Toast.makeText(context, "Please enter a gift code", Toast.LENGTH_SHORT).show();
						return;
					}
					// The dialog stays open after sending, so the player can enter another code.
					Toast.makeText(context, ExchangeServer.exchange(code), Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		protected void onSetContent(LayoutInflater inflater) {
			// Inflated without a parent, using the layout that supplies the text field with id
			// text.
			setContentView(inflater.inflate(R.layout.dialog_3button_edittext, null));
		}
	}
}
