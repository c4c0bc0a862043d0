/*
 * Reads billing and ad-reward settings from the manifest meta-data into static fields. init must
 * run before the fields are read.
 */
package com.belletra.jsbc.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Ad and billing settings from the manifest's meta-data.
 */
public class ExtConfig {
	public static int billing_model = 0;
	public static int Ad_Video_AwardCoin = 0;

	public static void init(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null) {
				// The current value serves as the default, so a missing key leaves the field at 0.
				billing_model = meta.getInt("billing_model", billing_model);
				Ad_Video_AwardCoin = meta.getInt("Ad_Video_AwardCoin", Ad_Video_AwardCoin);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package name is not expected to fail.
			throw new RuntimeException(e);
		}
	}
}
