/*
 * Shows the car picked on the car-select screen, named by the index extra, with six stat bars, a
 * price image and the coin balance, and lets the player strengthen it for coins. pay checks the
 * balance against a fixed price per index, deducts and saves, then enhance records the index in
 * PlayerInfo.streng, saves again and posts a toast plus a return to SelectCar. When coins fall
 * short, or when the free video button is used, AdManager shows an ad whose success credits
 * Ad_Video_AwardCoin, saves and redraws the balance. Music pauses in onPause and restarts on
 * resume or when focus returns.
 */
package com.belletra.jsbc.view2d.streng;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.gui.ImageView2;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.thridparty.AdListener;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 选择要强化的车辆;
 * */
public class CarStreng extends BaseActivity {

	// 选中车辆在选择车辆列表中的索引;
	private int index;
	/**
	 * Extras of the starting intent; onCreate reads an int under the key index, and a missing key
	 * reads as 0.
	 */
	Bundle bundle;
	/**
	 * One fade-in shared by all bars, from alpha 0 to 1 over 1000 ms and restarting forever;
	 * onCreate builds it before setBar attaches it to the last two segments of each bar.
	 */
	AlphaAnimation animation; 

	/**
	 * Adds ±0.5 before the cast truncates toward zero: at density 1.5, 3 dip gives 4.5 + 0.5 =
	 * 5.0, so 5, and -4 dip gives -6.0 - 0.5 = -6.5, so -6.
	 */
	public static int convertDipToPx(Context context, int dipValue) {

		// 获得屏幕的显示参数
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (dipValue * metrics.density
				+ (dipValue >= 0 ? 0.5f : -0.5f));
	}

	@Override
	public void back(View view) {
		back();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The parent is notified first here; on focus gain the music restarts if it has stopped
		// and Init.Voice is cleared.
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
	}

	/**
	 * The next button runs the strengthen purchase.
	 */
	@Override
	public void next(View view) {
		streng(view);
	}

	public void streng(View view) {// 强化
		pay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Handed over to MainActivity: Init.ALL_CAR is not filled yet in a restarted process.
		if (isFinishing()) {
			return;
		}
		// Must come before screenInit, which sets the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		screenInit();
		Intent intent = getIntent();
		bundle = intent.getExtras();
		index = bundle.getInt("index");
		animation = new AlphaAnimation(0,1);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		LinearLayout myStreng1 = (LinearLayout) findViewById(R.id.streng_bar1);
		LinearLayout myStreng2 = (LinearLayout) findViewById(R.id.streng_bar2);
		LinearLayout myStreng3 = (LinearLayout) findViewById(R.id.streng_bar3);
		LinearLayout myStreng4 = (LinearLayout) findViewById(R.id.streng_bar4);
		LinearLayout myStreng5 = (LinearLayout) findViewById(R.id.streng_bar5);
		LinearLayout myStreng6 = (LinearLayout) findViewById(R.id.streng_bar6);

		// Each bar gets its stat plus 2 segments; bars 4 to 6 repeat the speed, acceleration and
		// control values of bars 1 to 3.
		setBar(myStreng1, Init.ALL_CAR.get(index).getMax_speed() + 2);
		setBar(myStreng2, Init.ALL_CAR.get(index).getAcceleration() + 2);
		setBar(myStreng3, Init.ALL_CAR.get(index).getControl() + 2);
		setBar(myStreng4, Init.ALL_CAR.get(index).getMax_speed() + 2);
		setBar(myStreng5, Init.ALL_CAR.get(index).getAcceleration() + 2);
		setBar(myStreng6, Init.ALL_CAR.get(index).getControl() + 2);

		ImageView carName = (ImageView) findViewById(R.id.streng_name);
		carName.setBackgroundResource(Init.ALL_CAR.get(index).getName());

		ImageView car_img = (ImageView) findViewById(R.id.streng_car_img);
		car_img.setBackgroundResource(Init.ALL_CAR.get(index).getImg());

		ImageView2 streng_price = (ImageView2) findViewById(R.id.Price_streng);
		// Red stays only for an index outside 0 to 3; otherwise the switch replaces it with the
		// price image.
		streng_price.setBackgroundColor(Color.RED);
		switch (index) {
		case 0:
			streng_price.setBackgroundResource(R.drawable.streng_num_1);
			break;
		case 1:
			streng_price.setBackgroundResource(R.drawable.streng_num_2);
			break;
		case 2:
			streng_price.setBackgroundResource(R.drawable.streng_num_3);
			break;
		case 3:
			streng_price.setBackgroundResource(R.drawable.streng_num_4);
			break;
		default:
			break;
		}

		updateMoney();

		// 广告
		AdManager.getInstance().curScene = "CarStreng";
		AdManager.getInstance().setActivity(this);
	}

	public void click_free_video(View view) {
		// A successful ad adds the award, saves and redraws the balance; failure changes nothing.
		AdListener adListener_Video = new AdListener() {

			@Override
			public void AdSucceed() {
				PlayerInfo.setMoney(PlayerInfo.getMoney()
						+ AdManager.getInstance().Ad_Video_AwardCoin);
				Init.save(getApplicationContext());
				updateMoney();
			}

			@Override
			public void AdFailed() {

			}
		};
		AdManager.getInstance().showAd(21, adListener_Video);
	}

	@Override
	protected void onPause() {
		// Pauses music on every pause, without checking Init.Voice; onResume restarts it if it has
		// stopped.
		AudioPlayer.getSingleton().pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!AudioPlayer.getSingleton().isPlaying()) {
			AudioPlayer.getSingleton().start();
		}
		super.onResume();
	}

	private void back() {
		// Opens SelectCar explicitly and then finishes this screen.
		startActivity(new Intent(getApplicationContext(), SelectCar.class));
		finish();
	}

	/**
	 * Records and saves, then posts to the decor view so the toast and the return run after the
	 * current click handling, which lets the updateMoney call in pay run first.
	 */
	private void enhance() {
		PlayerInfo.streng.add(index);
		Init.save(getApplicationContext());
		getWindow().getDecorView().post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(CarStreng.this, "Strengthen Succeed!",
						Toast.LENGTH_SHORT).show();
				back(null);
			}
		});
	}

	private String getNameByIndex(int index) {

		// Switches on the field, not the parameter; pay passes the field, so both hold the same
		// value. Its only effect in pay is to throw for an index outside 0 to 3.
		switch (this.index) {
		case 0:
			return "EnchanceCar_1";
		case 1:
			return "EnchanceCar_2";
		case 2:
			return "EnchanceCar_3";
		case 3:
			return "EnchanceCar_4";
		default:
			throw new RuntimeException("\u95bf\u6b12\ue1e4\u9428\u52eb\u5df1\u9356\u682c\u6e85\u6748\u55d9\u50a8\u5bee\u66ea\u7d30" + this.index);
		}
	}

	private int getPriceByIndex(int index) {
		// Prices grow by 1000000 per index, so index 2 costs 3000000.
		switch (this.index) {
		case 0:
			return 1000000;
		case 1:
			return 2000000;
		case 2:
			return 3000000;
		case 3:
			return 4000000;
		default:
			throw new RuntimeException("\u95bf\u6b12\ue1e4\u9428\u52eb\u5df1\u9356\u682c\u6e85\u6748\u55d9\u50a8\u5bee\u66ea\u7d30" + this.index);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 广告
		AdManager.getInstance().setDialogCanClose(true);
	}

	private void pay() {
		getNameByIndex(index);
		int price = getPriceByIndex(index);

		// With enough coins the price is deducted and saved, then enhance adds index to
		// PlayerInfo.streng and saves again. Otherwise only a coin ad is offered, no enhancement
		// happens, and the player must tap again. An index outside 0 to 3 throws before anything
		// is deducted.
		if (PlayerInfo.getMoney() >= price) {
			PlayerInfo.setMoney(PlayerInfo.getMoney() - price);
			Init.save(getApplicationContext());
			enhance();
			updateMoney();
		} else {
			AdListener adListener = new AdListener() {

				@Override
				public void AdSucceed() {
					PlayerInfo.setMoney(PlayerInfo.getMoney()
							+ AdManager.getInstance().Ad_Video_AwardCoin);
					Init.save(getApplicationContext());
					updateMoney();
				}

				@Override
				public void AdFailed() {

				}
			};

			// Only indexes 0 to 3 get this far, and each passes its own dialog value, 7 to 10.
			switch (index) {
			case 0:
				AdManager.getInstance().showAdGetCoinDialog(this, 7, adListener);
				break;
			case 1:
				AdManager.getInstance().showAdGetCoinDialog(this, 8, adListener);
				break;
			case 2:
				AdManager.getInstance().showAdGetCoinDialog(this, 9, adListener);
				break;
			case 3:
				AdManager.getInstance().showAdGetCoinDialog(this, 10, adListener);
				break;
			}
		}
	}

	/**
	 * Must run after requestWindowFeature and before any findViewById in onCreate.
	 */
	private void screenInit() {
		setContentView(R.layout.streng_car);
	}

	/**
	 * Each call clears and redraws all six 10-slot background tracks, not only the one behind
	 * layout, so the tracks look the same whichever bar is drawn last. Then count foreground
	 * segments go into layout: all but the last two use top1, and the last two use the blinking
	 * top2. Example: count 5 gives three steady and two blinking segments, count 1 gives one
	 * blinking segment, and 0 or less adds none.
	 */
	private void setBar(LinearLayout layout, int count) {
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A negative margin of -4 dip makes neighbouring segments overlap; the last slot is added
		// without it.
		barParams.rightMargin = convertDipToPx(getApplicationContext(), -4);

		LinearLayout myStreng1 = (LinearLayout) findViewById(R.id.streng_bar_bg1);
		LinearLayout myStreng2 = (LinearLayout) findViewById(R.id.streng_bar_bg2);
		LinearLayout myStreng3 = (LinearLayout) findViewById(R.id.streng_bar_bg3);
		LinearLayout myStreng4 = (LinearLayout) findViewById(R.id.streng_bar_bg4);
		LinearLayout myStreng5 = (LinearLayout) findViewById(R.id.streng_bar_bg5);
		LinearLayout myStreng6 = (LinearLayout) findViewById(R.id.streng_bar_bg6);

		myStreng1.removeAllViews();
		myStreng2.removeAllViews();
		myStreng3.removeAllViews();
		myStreng4.removeAllViews();
		myStreng5.removeAllViews();
		myStreng6.removeAllViews();
		for (int i = 0; i < 10; i++) {
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView2 = new ImageView(getApplicationContext());
			imageView2.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView3 = new ImageView(getApplicationContext());
			imageView3.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView4 = new ImageView(getApplicationContext());
			imageView4.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView5 = new ImageView(getApplicationContext());
			imageView5.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView6 = new ImageView(getApplicationContext());
			imageView6.setBackgroundResource(R.drawable.custom_progress_bottom);

			if (i == 9) {
				myStreng1.addView(imageView);
				myStreng2.addView(imageView2);
				myStreng3.addView(imageView3);
				myStreng4.addView(imageView4);
				myStreng5.addView(imageView5);
				myStreng6.addView(imageView6);
			} else {
				myStreng1.addView(imageView, barParams);
				myStreng2.addView(imageView2, barParams);
				myStreng3.addView(imageView3, barParams);
				myStreng4.addView(imageView4, barParams);
				myStreng5.addView(imageView5, barParams);
				myStreng6.addView(imageView6, barParams);
			}
		}

		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setBackgroundResource(R.drawable.custom_progress_top1);
			// The top1 view created above is added only in the else branch.
			if (i == count - 1) {

				ImageView imageView2 = new ImageView(getApplicationContext());
				imageView2.setBackgroundResource(R.drawable.custom_progress_top2);
				imageView2.setAnimation(animation);
				layout.addView(imageView2);

			} else if (i == count - 2) {
				ImageView imageView2 = new ImageView(getApplicationContext());
				imageView2.setBackgroundResource(R.drawable.custom_progress_top2);
				imageView2.setAnimation(animation);
				layout.addView(imageView2, barParams);
			} else {
				layout.addView(imageView, barParams);
			}
		}
	}

	private void updateMoney() {
		// Redraws the balance from PlayerInfo after every change.
		LinearLayout money = (LinearLayout) findViewById(R.id.money);
		Util.showNum(money, getApplicationContext(), PlayerInfo.getMoney(), 1);
	}

	/**
	 * 打开商店
	 */
	@Override
	public void store(View view) {
		// Store's back only finishes that activity, so the player comes back to this screen.
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}
}
