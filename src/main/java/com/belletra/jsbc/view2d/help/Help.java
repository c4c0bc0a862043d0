package com.belletra.jsbc.view2d.help;

import android.os.Bundle;
import android.view.Window;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * 帮助: the help texts and the privacy policy, which counts as shown once this opens.
 */
public class Help extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_activity);
		PlayerInfo.privacy_policy_show = true;
		Init.save(getApplicationContext());
	}
}
