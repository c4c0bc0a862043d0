/*
 * Builds a buy dialog that neither the back key nor outside taps close, on one of three layouts
 * picked by the number passed to create(). The Builder stores optional positive and negative
 * listeners. create() inflates the chosen layout, then wires each listener that is present. A
 * click runs the listener with the dialog and its button constant, then dismisses.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogGameBuy extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogGameBuy(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public static class Builder {
		private Context context;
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
		public MyDialogGameBuy create(int resourceId) {
			final MyDialogGameBuy dialog = new MyDialogGameBuy(context, R.style.mydialog);

			// resourceId is a layout type of 1, 2 or 3, not a resource id; for example, create(2)
			// inflates dialog_game_buy_item2. Any other value throws before any button is wired.
			setContentView(resourceId, dialog);

			if (positiveButtonClickListener != null) {
				// All three layouts must carry this id and the negative button's id, or
				// findViewById returns null and this call throws.
				layout.findViewById(R.id.game_buy_positiveButton)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
								dialog.dismiss();
							}
						});
			}
			if (negativeButtonClickListener != null) {
				layout.findViewById(R.id.game_buy_negativeButton)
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
		 * 
		 * @param type
		 *            布局类型 1、2、3
		 * @param dialog
		 */
		private void setContentView(int type, Dialog dialog) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			switch (type) {
			case 1:
				layout = inflater.inflate(R.layout.dialog_game_buy_item1, null);
				break;
			case 2:
				layout = inflater.inflate(R.layout.dialog_game_buy_item2, null);
				break;
			case 3:
				layout = inflater.inflate(R.layout.dialog_game_buy_item3, null);
				break;
			default:
				throw new RuntimeException("type 错误!");
			}
			dialog.setContentView(layout);
		}

	}

}
