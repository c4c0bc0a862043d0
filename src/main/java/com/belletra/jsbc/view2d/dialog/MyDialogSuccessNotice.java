package com.belletra.jsbc.view2d.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The store's notice that a purchase succeeded.
 */
public class MyDialogSuccessNotice {
	public static void success_dialog(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Purchase succeeded!")
				.setPositiveButton("OK", null).create().show();
	}
}
