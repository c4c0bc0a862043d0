package com.belletra.jsbc.main;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.util.Handler3D;
import com.belletra.jsbc.view2d.dialog.MyDialogGamePause;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.CarInfo;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;

/**
 * The gold race screen: the race view (view_3d, which takes the touches) under the HUD (view_2d).
 * The race is stepped on the main looper while the screen is resumed and the game not paused; it
 * starts paused until the HUD's opening ad closes.
 */
public class GameActivity extends BaseActivity {
	private static final long STEP = 16;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private GoldRace mRace;
	private GoldRaceLayout mLayout;
	private MyDialogGamePause mPauseDialog;
	private SensorManager mSensorManager;
	private boolean mGamePaused = true;
	private boolean mResumed;
	private boolean mOver;
	private long mLastStep;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mRace.update(now - mLastStep);
			mLastStep = now;
			if (isRunning()) {
				mHandler.postDelayed(this, STEP);
			}
		}
	};

	private final SensorEventListener mTilt = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			mRace.steerByTilt(event.values[1]);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Handed over to MainActivity: Init.ALL_CAR is not filled yet in a restarted process.
		if (isFinishing()) {
			return;
		}
		setContentView(R.layout.match_activity);
		SoundPlayer.createSingleton(getApplicationContext());
		if (!SoundPlayer.getSingleton().hasSound(R.raw.eat_small_gold)) {
			SoundPlayer.getSingleton().addSound(R.raw.eat_small_gold);
		}
		// The car chosen in SelectCar.
		CarInfo car = Init.ALL_CAR.get(getIntent().getIntExtra("index", 0));
		mRace = new GoldRace(this, car, new Runnable() {
			@Override
			public void run() {
				endRace();
			}
		});
		Handler3D.attach(this);
		mLayout = new GoldRaceLayout(this);
		mRace.setHud(mLayout);
		((ViewGroup) findViewById(R.id.view_2d)).addView(mLayout.getView());
		// Touch steering: held on the left half steers left, on the right half right.
		findViewById(R.id.view_3d).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					mRace.steerByTouch(0);
				} else {
					mRace.steerByTouch(event.getX() < v.getWidth() / 2f ? -1 : 1);
				}
				return true;
			}
		});
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mResumed = true;
		mSensorManager.registerListener(mTilt, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		startStepping();
	}

	@Override
	protected void onPause() {
		mResumed = false;
		mHandler.removeCallbacks(mStep);
		mSensorManager.unregisterListener(mTilt);
		super.onPause();
	}

	/** Back opens the pause menu, as the HUD's pause button does. */
	@Override
	public void onBackPressed() {
		Handler3D.pauseGameWithMenu();
	}

	@Override
	protected void onDestroy() {
		Handler3D.detach(this);
		if (mRace != null) {
			mRace.destroy();
		}
		super.onDestroy();
	}

	public GoldRace getRace() {
		return mRace;
	}

	public void resumeGame() {
		mGamePaused = false;
		startStepping();
	}

	public void pauseGame(boolean withMenu) {
		mGamePaused = true;
		mHandler.removeCallbacks(mStep);
		if (withMenu) {
			showPauseMenu();
		}
	}

	private boolean isRunning() {
		return mResumed && !mGamePaused && !mOver;
	}

	private void startStepping() {
		if (isRunning()) {
			mHandler.removeCallbacks(mStep);
			mLastStep = SystemClock.uptimeMillis();
			mHandler.postDelayed(mStep, STEP);
		}
	}

	private void showPauseMenu() {
		MyDialogGamePause.Builder builder = new MyDialogGamePause.Builder(this);
		builder.setContinueButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPauseDialog.dismiss();
				resumeGame();
			}
		});
		builder.setAgainButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPauseDialog.dismiss();
				// The intent from SelectCar: the new race keeps the chosen car.
				startActivity(getIntent());
				finish();
			}
		});
		builder.setExitButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPauseDialog.dismiss();
				leave(SelectCar.class);
			}
		});
		mPauseDialog = builder.create(true);
		mPauseDialog.show();
	}

	/**
	 * Time is up: the HUD's buttons go, the gold the HUD has not credited yet is credited and
	 * saved, the result is shown and the player returns to the car choice.
	 */
	private void endRace() {
		mOver = true;
		mLayout.disableButton();
		long gold = mRace.getGold();
		PlayerInfo.setMoney(PlayerInfo.getMoney() + (int) (gold - mLayout.getRecordGoldNum()));
		Init.save(this);
		Toast.makeText(this, "Race over! Gold: " + gold, Toast.LENGTH_LONG).show();
		leave(SelectCar.class);
	}

	private void leave(Class<?> screen) {
		startActivity(new Intent(getApplicationContext(), screen));
		finish();
	}
}
