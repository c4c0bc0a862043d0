/*
 * Robolectric tests for the car selection screen. setUp fills static player state before building
 * the activity, so each test starts on the first car with a known balance and strengthened list.
 * car() reads which select_car_carN drawable the car image came from, which tells the shown car.
 * The tests then drive left, right, next, back and the strengthen button, and check the activity
 * started, its index extra, and that the screen finishes.
 */
package com.belletra.jsbc.view2d.selectcar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.main.GameActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCarTest {
	private SelectCar a;

	@Before
	public void setUp() {
		Context c = RuntimeEnvironment.getApplication();
		MainActivity.mProcessLive = true;
		Init.Voice = false;
		PlayerInfo.streng.clear();
		// Index 1, the second car, counts as strengthened, so its button reads "Strengthened"
		// while the first car's reads "Strengthen".
		PlayerInfo.streng.add(1);
		// 1234 has four digits, matching the four children of the money group checked below.
		PlayerInfo.setMoney(1234);
		Constant.init(c);
		AudioPlayer.createSingleton(c);
		a = Robolectric.buildActivity(SelectCar.class).setup().get();
	}

	private int car() {
		// The resource id the background drawable was created from identifies which car image is
		// shown.
		return shadowOf(a.findViewById(R.id.select_car_car_img).getBackground()).getCreatedFromResId();
	}

	private String strengText() {
		return ((Button) a.findViewById(R.id.select_car_streng)).getText().toString();
	}

	@Test
	public void showsCarsAndBalanceAndOpensStreng() {
		assertEquals(R.drawable.select_car_car1, car());
		assertEquals("Strengthen", strengText());
		assertEquals(4, ((ViewGroup) a.findViewById(R.id.money)).getChildCount());
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.select_car_bar1)).getChildCount());
		a.right(null);
		assertEquals(R.drawable.select_car_car2, car());
		assertEquals("Strengthened", strengText());
		a.findViewById(R.id.select_car_streng).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(CarStreng.class.getName(), i.getComponent().getClassName());
		// The second car sends index 1, so the indices start at 0.
		assertEquals(1, i.getIntExtra("index", -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void leftAndRightWrapAtBothEnds() {
		// Left from the first car wraps to car 4, and right from there wraps back to car 1.
		a.left(null);
		assertEquals(R.drawable.select_car_car4, car());
		a.right(null);
		assertEquals(R.drawable.select_car_car1, car());
	}

	@Test
	public void nextStartsTheRaceWithTheShownCar() {
		a.right(null);
		a.next(null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("index", -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void backReturnsToMainMenu() {
		a.back(null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void restartedProcessHandsOverToMainMenu() {
		// With the flag false and ALL_CAR empty, each of the three screens starts MainActivity
		// even when given a valid index. Create then destroy is enough to see this.
		MainActivity.mProcessLive = false;
		Init.ALL_CAR.clear();
		for (Class<? extends Activity> screen : List.of(SelectCar.class, CarStreng.class, GameActivity.class)) {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("index", 1);
			Activity b = Robolectric.buildActivity(screen, i).create().destroy().get();
			assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
