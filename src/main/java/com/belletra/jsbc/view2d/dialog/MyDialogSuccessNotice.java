package com.belletra.jsbc.view2d.dialog;

import android.app.Activity;

public class MyDialogSuccessNotice {
	public static void success_dialog(Activity activity) {
	}
}
