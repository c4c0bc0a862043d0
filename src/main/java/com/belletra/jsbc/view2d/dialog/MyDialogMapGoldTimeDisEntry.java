/*
 * The Builder builds and returns a MyDialogMap, not an instance of this class, showing the
 * dialog_map_gold_time_disentry layout; the constructor here only stops outside taps from closing.
 * Positive and negative listeners set before create() are wired to the layout's two buttons. Each
 * button runs its listener with the dialog and its button constant, then dismisses.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogMapGoldTimeDisEntry extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogMapGoldTimeDisEntry(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public static class Builder {
		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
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
		public MyDialogMap create() {
			// The dialog gets MyDialogMap's setup: the mydialog style, with outside taps not
			// closing it.
			final MyDialogMap dialog = new MyDialogMap(context, R.style.mydialog);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_map_gold_time_disentry, null);
			if (positiveButtonClickListener != null) {
				// If the layout lacks this id, findViewById returns null and this call throws.
				layout.findViewById(R.id.map_gold_time_notive_positive)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
								dialog.dismiss();
							}
						});
			}
			// Without a negative listener the button is left unwired, and tapping it does not
			// close the dialog.
			if (negativeButtonClickListener != null) {
				layout.findViewById(R.id.map_gold_time_notive_negative)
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
