/*
 * Every mission and event call only writes a line to the log under the Report tag.
 */
package com.belletra.jsbc.thridparty.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service: it only logs what would be reported.
 */
public class Report {
	private static final String TAG = "Report";

	public static final Mission mission = new Mission();
	public static final EventReporter event = new EventReporter();

	public static class Mission {
		public void onBegin(String name) {
			Log.i(TAG, "mission begin: " + name);
		}

		public void onCompleted(String name) {
			Log.i(TAG, "mission completed: " + name);
		}
	}

	public static class EventReporter {
		public void onEvent(Context context, String name, Map<String, Object> params) {
			Log.i(TAG, "event " + name + " " + params);
		}
	}
}
