/*
 * Builds a full-screen gift notice that neither the back key nor outside taps close, showing up to
 * three item counts taken from a map. The Builder keeps the map and an optional listener. create()
 * inflates the layout and shows each item row with a nonzero count through Util.showNum, hiding
 * the others. It then wires the get button to run the listener and dismiss.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.jsbc.view2d.util.Util;

import java.util.HashMap;

public class MyDialogGiftNotice extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogGiftNotice(Context context, int theme) {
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
		private OnClickListener giftGetButton;
		private View layout;
		/**
		 * The map must hold values under item1, item2 and item3; a missing key unboxes null and
		 * throws NullPointerException inside create().
		 */
		HashMap<String, Integer> mHashMap;

		public Builder(Context context, HashMap<String, Integer> hashMap) {
			this.context = context;
			this.mHashMap = hashMap;
		}

		public Builder setGiftGetButton(
				OnClickListener giftGetButton) {
			this.giftGetButton = giftGetButton;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public MyDialogGiftNotice create() {
			final MyDialogGiftNotice dialog = new MyDialogGiftNotice(context, R.style.fullscreen_dialog);

			setContentView(dialog);

			if (giftGetButton != null) {
				layout.findViewById(R.id.gift_dialog_get)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The get button reports itself as BUTTON_NEGATIVE, not
								// BUTTON_POSITIVE.
								giftGetButton.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
								dialog.dismiss();
							}
						});
			}

			return dialog;
		}

		/**
		 * 设置内容
		 */
		private void setContentView(Dialog dialog) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.dialog_nromal_gift, null);
			
			int num1 = mHashMap.get("item1");
			int num2 = mHashMap.get("item2");
			int num3 = mHashMap.get("item3");
			
			// Zero hides a row and any other value shows it, negatives included. For example, with
			// item1=3, item2=0 and item3=5, rows 1 and 3 show and row 2 is GONE.
			if(num1 !=0 ){
				layout.findViewById(R.id.gift_item1).setVisibility(View.VISIBLE);
				Util.showNum((ViewGroup) layout.findViewById(R.id.gift_item1_num),
						context, num1, 1);
			}else{
				layout.findViewById(R.id.gift_item1).setVisibility(View.GONE);
			}
			if(num2 !=0 ){
				layout.findViewById(R.id.gift_item2).setVisibility(View.VISIBLE);
				Util.showNum((ViewGroup) layout.findViewById(R.id.gift_item2_num),
						context, num2, 1);
			}else{
				layout.findViewById(R.id.gift_item2).setVisibility(View.GONE);
			}
			if(num3 !=0 ){
				layout.findViewById(R.id.gift_item3).setVisibility(View.VISIBLE);
				Util.showNum((ViewGroup) layout.findViewById(R.id.gift_item3_num),
						context, num3, 1);
			}else{
				layout.findViewById(R.id.gift_item3).setVisibility(View.GONE);
			}
			
			dialog.setContentView(layout);
		}

	}

}
