/*
 * Builds a map dialog from the dialog_map layout that outside taps do not close, with optional
 * positive and negative buttons. The Builder setters store DialogInterface listeners that create()
 * reads, so set them first. Each call inflates a fresh layout, and each wired button runs its
 * listener with the dialog and its button constant before dismissing.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogMap extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogMap(Context context, int theme) {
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
			// The click handlers read the Builder's listener fields at click time. A setter called
			// after create() therefore changes which listener runs, but a button left unwired
			// because its listener was null stays unwired.
			final MyDialogMap dialog = new MyDialogMap(context, R.style.mydialog);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_map, null);
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.map_positiveButton)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
								// Dismissing after the callback lets the listener act before the
								// dialog closes.
								dialog.dismiss();
							}
						});
			}
			if (negativeButtonClickListener != null) {
				layout.findViewById(R.id.map_negativeButton)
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
