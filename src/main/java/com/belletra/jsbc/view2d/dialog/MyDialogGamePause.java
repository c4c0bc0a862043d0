/*
 * Builds a pause dialog that neither the back key nor outside taps close, from a layout inflated
 * once in the Builder constructor. The setters store View click listeners, and create() attaches
 * them straight to the continue, again, exit and free views. These buttons therefore do not
 * dismiss the dialog themselves; callers must. Every create() reuses that one view, so changes
 * made to it carry over to later dialogs from the same Builder.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialogGamePause extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public MyDialogGamePause(Context context, int theme) {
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
		private View.OnClickListener continueButtonClickListener;
		private View.OnClickListener againButtonClickListener;
		private View.OnClickListener exitButtonOnClickListener;
		/**
		 * This field is public, so callers can reach views in the pause layout; it is the same
		 * object that every dialog from this Builder shows.
		 */
		public View layout;
		private View.OnClickListener freeButtonOnClickListener;

		public Builder(Context context) {
			this.context = context;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.dialog_game_pause, null);

		}

		public Builder setContinueButton(
				View.OnClickListener continueButtonClickListener) {
			this.continueButtonClickListener = continueButtonClickListener;
			return this;
		}

		public Builder setAgainButton(View.OnClickListener againButtonClickListener) {
			this.againButtonClickListener = againButtonClickListener;
			return this;
		}
		public Builder setExitButton(View.OnClickListener exitButtonOnClickListener) {
			this.exitButtonOnClickListener = exitButtonOnClickListener;
			return this;
		}
		
		public Builder setFreeButton(View.OnClickListener listener) {
			this.freeButtonOnClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public MyDialogGamePause create(boolean isAgainButtonVisible) {
			final MyDialogGamePause dialog = new MyDialogGamePause(context, R.style.mydialog);

			if (continueButtonClickListener != null) {
				layout.findViewById(R.id.dialog_game_continue)
						.setOnClickListener(continueButtonClickListener);
				dialog.dismiss();
			}
			if(isAgainButtonVisible){
				if (againButtonClickListener != null) {
					layout.findViewById(R.id.dialog_game_again)
							.setOnClickListener(againButtonClickListener);
					dialog.dismiss();
				}
			}else{
				// Nothing here sets the view back to visible, so a later create(true) on the same
				// Builder keeps the again button hidden.
				layout.findViewById(R.id.dialog_game_again).setVisibility(View.GONE);	
			}
			if (exitButtonOnClickListener != null) {
				layout.findViewById(R.id.dialog_game_exit)
				.setOnClickListener(exitButtonOnClickListener);
			}
			if (freeButtonOnClickListener != null) {
				View free = layout.findViewById(R.id.game_free_porp);
				// The free view is shown only when a listener is given; once shown, it stays
				// visible in later dialogs from this Builder.
				free.setVisibility(View.VISIBLE);
				free.setOnClickListener(freeButtonOnClickListener);
			}
			// A dialog made before from this Builder still holds the view.
			if (layout.getParent() != null) {
				((ViewGroup) layout.getParent()).removeView(layout);
			}

			// As in DialogLoading, attaching a view that still had a parent would throw
			// IllegalStateException, hence the detach above.
			dialog.setContentView(layout);
			return dialog;
			
		}

	}

}
