/*
 * Shows the about screen and fills its version text with the installed package's version name.
 */
package com.belletra.jsbc.view2d.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.jsbc.main.BaseActivity;

/**
 * 关于: the app's name, type and version.
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_activity);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version part of the formatted text is left blank
			// rather than the screen failing.
			version = "";
		}
		((TextView) findViewById(R.id.version_test)).setText(getString(R.string.app_version_in_about, version));
	}
}
