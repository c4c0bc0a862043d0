/*
 * Builds a purchase dialog from the dialog_gold layout, with caller-supplied text and optional
 * positive and negative buttons. Outside taps do not close it, but the back key still can, because
 * setCancelable is never called. Each button that has a listener runs it with the dialog and its
 * button constant, then dismisses.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogGoldItem extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogGoldItem(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public static class Builder {
		/**
		 * Set once in the constructor and written into the text view on every create().
		 */
		private String text;
		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		public Builder(Context context, String text) {
			this.context = context;
			this.text = text;
		}

		public Builder setPositiveButton(
				OnClickListener positiveButtonClickListener) {
			this.positiveButtonClickListener = positiveButtonClickListener;
			return this;
		}

		public Builder setNegativeButton(
				OnClickListener negativeButtonClickListener) {
			this.negativeButtonClickListener = negativeButtonClickListener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public MyDialogGoldItem create() {
			final MyDialogGoldItem dialog = new MyDialogGoldItem(context, R.style.mydialog);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_gold, null);
			// game_gold_buy_text must be a TextView in dialog_gold, or this cast throws
			// ClassCastException.
			TextView textView = (TextView) layout
					.findViewById(R.id.game_gold_buy_text);
			textView.setText(text);
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.game_gold_positive)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
								dialog.dismiss();
							}
						});
			}
			// A negative button without a listener gets no handler, so tapping it does not close
			// the dialog.
			if (negativeButtonClickListener != null) {
				layout.findViewById(R.id.game_gold_negative)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								negativeButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
								dialog.dismiss();
							}
						});
			}

			dialog.setContentView(layout);
			return dialog;
		}



	}

}
