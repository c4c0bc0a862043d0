package com.belletra.jsbc.exchange;

import android.app.Activity;

public class Exchange {
	public Exchange(Activity activity) {
	}

	public void show() {
	}
}
