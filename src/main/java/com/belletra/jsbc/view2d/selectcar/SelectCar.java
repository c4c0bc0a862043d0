/*
 * Lets the player page through Init.ALL_CAR, drawing the current car's image, name and three stat
 * bars. The button text shows whether that car's index is in PlayerInfo.streng. Paging wraps in
 * both directions. Leaving for strengthening, the race or the main menu sets Init.Voice first, so
 * onPause leaves the music playing, passes the index on where needed and then finishes this
 * screen. Regaining focus restarts the music if it stopped and clears the flag.
 */
package com.belletra.jsbc.view2d.selectcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.main.GameActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 选择车辆: shows the cars of Init.ALL_CAR one at a time.
 */
public class SelectCar extends BaseActivity {

	// 当前显示的车辆在 Init.ALL_CAR 中的索引
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Handed over to MainActivity: Init.ALL_CAR is not filled yet in a restarted process.
		if (isFinishing()) {
			// Returns before setContentView, so showCar's view lookups never run on a screen that
			// is already closing.
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.select_car);
		showCar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance may have changed in Store, which returns here.
		updateMoney();
	}

	@Override
	protected void onPause() {
		// A true Init.Voice means the pause comes from switching screens, so the music keeps
		// playing; any other pause stops it.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			// Cleared once focus returns, so a later ordinary pause stops the music again.
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		back(null);
	}

	/** The previous car; the first wraps to the last. */
	public void left(View view) {
		// Adding the size before subtracting keeps the value non-negative, since Java's % keeps
		// the sign: with 5 cars, index 0 becomes (0 + 5 - 1) % 5 = 4.
		index = (index + Init.ALL_CAR.size() - 1) % Init.ALL_CAR.size();
		showCar();
	}

	/** The next car; the last wraps to the first. */
	public void right(View view) {
		// With 5 cars, index 4 becomes 5 % 5 = 0.
		index = (index + 1) % Init.ALL_CAR.size();
		showCar();
	}

	public void streng(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), CarStreng.class);
		intent.putExtra("index", index);
		startActivity(intent);
		// CarStreng starts this screen anew when it returns.
		finish();
	}

	@Override
	public void next(View view) {
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), GameActivity.class);
		// The race screen receives the chosen car as the "index" extra.
		intent.putExtra("index", index);
		startActivity(intent);
		finish();
	}

	@Override
	public void back(View view) {
		Init.Voice = true;
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	private void showCar() {
		ImageView img = (ImageView) findViewById(R.id.select_car_car_img);
		// Both drawables come as resource ids from the CarInfo at the current index.
		img.setBackgroundResource(Init.ALL_CAR.get(index).getImg());
		ImageView name = (ImageView) findViewById(R.id.select_car_name);
		name.setBackgroundResource(Init.ALL_CAR.get(index).getName());

		setBar((LinearLayout) findViewById(R.id.select_car_bar1), Init.ALL_CAR.get(index).getMax_speed());
		setBar((LinearLayout) findViewById(R.id.select_car_bar2), Init.ALL_CAR.get(index).getAcceleration());
		setBar((LinearLayout) findViewById(R.id.select_car_bar3), Init.ALL_CAR.get(index).getControl());

		Button streng = (Button) findViewById(R.id.select_car_streng);
		// contains takes an Object, so index is boxed and the check compares values, not list
		// positions.
		streng.setText(PlayerInfo.streng.contains(index) ? "Strengthened" : "Strengthen");
	}

	// One segment per point of the stat.
	private void setBar(LinearLayout layout, int count) {
		// Clearing first keeps a new car's segments from being appended to the last car's. A count
		// of 0 or less leaves the bar empty.
		layout.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView segment = new ImageView(getApplicationContext());
			segment.setBackgroundResource(R.drawable.custom_progress_top1);
			layout.addView(segment);
		}
	}

	private void updateMoney() {
		LinearLayout money = (LinearLayout) findViewById(R.id.money);
		// Type 1 selects the medium digit images.
		Util.showNum(money, getApplicationContext(), PlayerInfo.getMoney(), 1);
	}
}
