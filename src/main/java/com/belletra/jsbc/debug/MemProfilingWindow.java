/*
 * Shows the app's memory figures once, as a text view laid over the activity's content.
 */
package com.belletra.jsbc.debug;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltetor.huiyiyou.vasjifei.R;

/**
 * A small window over the screen with the app's memory figures (AppConfig.ENABLE_DEBUG_WINDOW).
 */
public class MemProfilingWindow {

	public static void enable(Activity activity, Class<?> window) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		Runtime rt = Runtime.getRuntime();
		TextView text = new TextView(activity);
		// Shows the heap limit from the memory class in MB, then used heap (total minus free) and
		// free heap, both in KiB.
		text.setText(activity.getString(R.string.mem_app_limit) + am.getMemoryClass() + "M\n"
				+ activity.getString(R.string.mem_vm_used) + (rt.totalMemory() - rt.freeMemory()) / 1024 + "K\n"
				+ activity.getString(R.string.mem_vm_free) + rt.freeMemory() / 1024 + "K");
		// Wraps the text size and places the view in the top end corner above the screen's
		// content.
		activity.addContentView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}
}
