/*
 * Settings screen whose four buttons each change one PlayerInfo setting, save the whole player
 * file through Init.save and then redraw both rows. Turning voice on enables the music and sound
 * players and starts the 2D menu track. Turning it off disables both players.
 */
package com.belletra.jsbc.view2d.set;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;

/**
 * 设置: voice on/off and the control mode (0 tilt, 1 touch), both saved.
 */
public class Set extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_activity);
		showState();
	}

	public void voiceOn(View view) {
		PlayerInfo.isVoiceEnable = true;
		AudioPlayer.getSingleton().enable();
		// Starting the menu track together with the enable lets the player hear the change at
		// once.
		AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		SoundPlayer.getSingleton().enableSound();
		// Saving on every press keeps the choice across a restart, whatever screen the player
		// leaves to.
		Init.save(getApplicationContext());
		showState();
	}

	public void voiceOff(View view) {
		PlayerInfo.isVoiceEnable = false;
		AudioPlayer.getSingleton().disable();
		SoundPlayer.getSingleton().disableSound();
		Init.save(getApplicationContext());
		showState();
	}

	public void tilt(View view) {
		PlayerInfo.OperationMode = 0;
		Init.save(getApplicationContext());
		showState();
	}

	public void touch(View view) {
		PlayerInfo.OperationMode = 1;
		Init.save(getApplicationContext());
		showState();
	}

	// The chosen option of each row shows its _ed image.
	private void showState() {
		boolean voice = PlayerInfo.isVoiceEnable;
		// Any mode other than 0 counts as touch here.
		boolean tilt = PlayerInfo.OperationMode == 0;
		findViewById(R.id.set_voice_on_state).setBackgroundResource(voice ? R.drawable.set_on_ed : R.drawable.set_on);
		findViewById(R.id.set_voice_off_state).setBackgroundResource(voice ? R.drawable.set_off : R.drawable.set_off_ed);
		// The tilt row's state uses the set_power images.
		findViewById(R.id.set_poter_state).setBackgroundResource(tilt ? R.drawable.set_power_ed : R.drawable.set_power);
		findViewById(R.id.set_touch_state).setBackgroundResource(tilt ? R.drawable.set_touch : R.drawable.set_touch_ed);
	}
}
