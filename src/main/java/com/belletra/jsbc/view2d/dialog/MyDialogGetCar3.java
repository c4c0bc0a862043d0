/*
 * Builds a dialog from the dialog_get_car3 layout that closes on the back key, on a tap outside,
 * or on a tap on its background view.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogGetCar3 extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogGetCar3(Context context, int theme) {
		super(context, theme);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}


	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Create the custom dialog
		 */
		public MyDialogGetCar3 create() {
			final MyDialogGetCar3 dialog = new MyDialogGetCar3(context, R.style.mydialog);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh layout is inflated on each create(), so dialogs from one Builder share no
			// views.
			View layout = inflater.inflate(R.layout.dialog_get_car3, null);
			// The Builder takes no listeners; this background tap handler is the only wiring.
			layout.findViewById(R.id.get_car3_dialog_bg)
			.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}

	}

}
