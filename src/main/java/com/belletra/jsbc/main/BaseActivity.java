package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.store.Store;

/**
 * Base of the game's screens: the shared button handlers and the network watch.
 */
public abstract class BaseActivity extends Activity {
	/** The state passed to onNetChange when there is no connection. */
	public static final int NET_NONE = -1;

	private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onNetChange(getNetState());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the system restarted the process on this screen, the game starts again from the
		// main menu, which initialises it.
		if (hasAppProcessDie()) {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}
		registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mNetReceiver);
		super.onDestroy();
	}

	protected boolean hasAppProcessDie() {
		return !MainActivity.mProcessLive;
	}

	/** Called with the network type, or NET_NONE, when connectivity changes. */
	public void onNetChange(int netWorkState) {
	}

	public boolean isNetConnect(int netWorkState) {
		return netWorkState != NET_NONE;
	}

	public void next(View view) {
	}

	public void back(View view) {
		finish();
	}

	public void store(View view) {
		Init.Voice = true;
		startActivity(new Intent(getApplicationContext(), Store.class));
	}

	private int getNetState() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info.getType() : NET_NONE;
	}
}
