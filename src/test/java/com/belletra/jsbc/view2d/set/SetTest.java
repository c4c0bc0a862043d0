/*
 * Robolectric tests for the settings screen: its voice and control-mode buttons change the playing
 * music and the saved settings. Before each reload the test sets the static PlayerInfo field to
 * the opposite value, so a passing check after Init.load shows the value came back from storage,
 * not from memory.
 */
package com.belletra.jsbc.view2d.set;

import static org.junit.Assert.*;

import android.content.Context;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
	private Context c;
	private Set a;

	@Before
	public void setUp() {
		c = RuntimeEnvironment.getApplication();
		MainActivity.mProcessLive = true;
		Init.Voice = false;
		PlayerInfo.isVoiceEnable = true;
		PlayerInfo.OperationMode = 0;
		// Lets MediaPlayer.create play the music under Robolectric.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + c.getPackageName()
				+ "/" + R.raw.game_2d), new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioPlayer.createSingleton(c);
		SoundPlayer.createSingleton(c);
		AudioPlayer.getSingleton().disable();
		AudioPlayer.getSingleton().enable();
		a = Robolectric.buildActivity(Set.class).setup().get();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void voiceOffStopsMusicAndIsSavedOnRestartsIt() {
		click(R.id.set_voice_on_state);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		click(R.id.set_voice_off_state);
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		// While voice is off, play still leaves the player silent, so "off" blocks playing, not
		// only the current track.
		AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		PlayerInfo.isVoiceEnable = true;
		Init.load(c);
		assertFalse(PlayerInfo.isVoiceEnable);

		// Turning voice back on restarts the music with no separate play call.
		click(R.id.set_voice_on_state);
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		Init.load(c);
		assertTrue(PlayerInfo.isVoiceEnable);
	}

	@Test
	public void controlModeIsSaved() {
		// Touch mode saves 1 and the other button saves 0. Each time the field is first set to the
		// opposite value, so load has to restore it.
		click(R.id.set_touch_state);
		PlayerInfo.OperationMode = 0;
		Init.load(c);
		assertEquals(1, PlayerInfo.OperationMode);
		click(R.id.set_poter_state);
		PlayerInfo.OperationMode = 1;
		Init.load(c);
		assertEquals(0, PlayerInfo.OperationMode);
	}
}
