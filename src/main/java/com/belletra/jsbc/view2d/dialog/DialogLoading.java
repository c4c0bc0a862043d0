/*
 * Shows a loading dialog with a progress bar that the back key cannot close. The Builder inflates
 * the layout once, in its constructor. Each create() builds a new dialog, sets the bar's maximum
 * to 100 and moves that same view into it, so every dialog from one Builder shares one view.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eltetor.huiyiyou.vasjifei.R;

public class DialogLoading extends Dialog {

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param theme
	 */
	public DialogLoading(Context context, int theme) {
		super(context, theme);
		
		setCancelable(false);
		// 屏蔽搜索键
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes the search key so it goes no further; every other key
				// returns false and gets the dialog's default handling.
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				} else {
					return false; // 默认返回 false

				}

			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public static class Builder {
		private Context context;
		public View layout;

		public Builder(Context context) {
			this.context = context;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The view is inflated with a null parent, so it stays detached until setContentView
			// first attaches it.
			layout = inflater.inflate(R.layout.loading, null);

		}

		public View getLayout() {
			return layout;
		}

		/**
		 * Create the custom dialog
		 */
		public DialogLoading create() {
			DialogLoading dialog = new DialogLoading(context,R.style.loding);

			setContentLayout(dialog);
			return dialog;
		}

		/**
		 * 设置内容
		 * 
		 * @param dialog
		 */
		private void setContentLayout(Dialog dialog) {
			ProgressBar pro = (ProgressBar) layout
					.findViewById(R.id.progressBar);
			pro.setMax(100);
			// A dialog made before from this Builder still holds the view.
			if (layout.getParent() != null) {
				((ViewGroup) layout.getParent()).removeView(layout);
			}
			// A view that still had a parent would make this call throw IllegalStateException,
			// which is why it is detached just above.
			dialog.setContentView(layout);
		}
	}

}
