/*
 * Builds a dialog that outside taps do not close, from the dialog_car_test layout, with optional
 * positive and negative buttons. The Builder setters store listeners that create() reads, so set
 * them before calling it. Each wired button runs its listener with the dialog and its button
 * constant, then dismisses.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogCar extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogCar(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public static class Builder {
		private Context context;
		/**
		 * A DialogInterface.OnClickListener, reached through Dialog's interface; if it is null,
		 * the button gets no handler and tapping it does nothing.
		 */
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private View layout;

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
		public MyDialogCar create(int resourceId) {
			final MyDialogCar dialog = new MyDialogCar(context, R.style.mydialog);
			// This must run before the listener wiring, because the buttons are looked up in the
			// layout this call inflates.
			setContentView(resourceId, dialog);
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.car_positiveButton)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
								// Dismiss comes after the callback, so the listener runs while the
								// dialog is still open.
								dialog.dismiss();
							}
						});
			}
			if (negativeButtonClickListener != null) {
				layout.findViewById(R.id.car_negativeButton)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								negativeButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
								dialog.dismiss();
							}
						});
			}
			return dialog;
		}

		/**
		 * 设置内容
		 * @param type
		 * @param dialog
		 */
		private void setContentView(int type, Dialog dialog) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The type argument does not pick the layout: each call inflates dialog_car_test
			// afresh.
			layout = inflater.inflate(R.layout.dialog_car_test, null);
			dialog.setContentView(layout);
		}
	}

}
