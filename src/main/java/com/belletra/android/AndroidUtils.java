/*
 * Asks the home screen to add an icon that opens this app by broadcasting the launcher's
 * install-shortcut intent.
 */
package com.belletra.android;

import android.content.Context;
import android.content.Intent;

public class AndroidUtils {
	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

	/**
	 * Asks the launcher, through its install-shortcut broadcast, for a desktop icon that starts
	 * this app.
	 */
	public static void addShortcutToDesktop(Context context, int nameId, int iconId) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(nameId));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, iconId));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		// The "duplicate" extra set to false asks the launcher not to add a second icon when one
		// already exists.
		shortcut.putExtra("duplicate", false);
		context.sendBroadcast(shortcut);
	}
}
