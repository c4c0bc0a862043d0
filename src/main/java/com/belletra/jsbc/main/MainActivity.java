/*
 * Runs the game's main menu screen. onCreate does one-time process setup the first time it runs,
 * which loads the saved player data. It then shows either the new-player gift panel or the main
 * page, and hands out an hourly login gift. It also registers itself with the AdManager singleton
 * and starts the button animations. The layout's buttons call the public View methods, most of
 * which set Init.Voice to true before launching another screen. onPause then keeps the music
 * playing, and onWindowFocusChanged clears the flag again. Leaving goes through a confirmation
 * dialog that ends the process with finish and System.exit.
 */
package com.belletra.jsbc.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.android.AndroidUtils;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.config.Config3D;
import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.debug.WLog;
import com.belletra.jsbc.config.AppConfig;
import com.belletra.jsbc.config.ExtConfig;
import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.debug.DebugMenu;
import com.belletra.jsbc.debug.MemProfilingWindow;
import com.belletra.jsbc.exchange.Exchange;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.thridparty.AdListener;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.about.About;
import com.belletra.jsbc.view2d.dialog.MyDialogGiftNotice;
import com.belletra.jsbc.view2d.help.Help;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.set.Set;
import com.belletra.jsbc.view2d.store.Store;
import com.belletra.jsbc.view2d.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainActivity extends BaseActivity{

	/**
	 * Static, so it lives in the process rather than in one activity instance; each onCreate sets
	 * it to true.
	 */
	public static boolean mProcessLive;
	/**
	 * Guards initOnlyOnce so it runs once per process, even when the menu is recreated after
	 * begin() finished the old instance.
	 */
	private static boolean mHasInited;
	private DebugMenu mDebugMenu;
	/**
	 * Filled by giveGift with the counts under keys item1, item2 and item3, then handed to the
	 * gift dialog; each gift overwrites all three keys.
	 */
	HashMap<String, Integer> randomGiftHashMap = new HashMap<String, Integer>();

	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
	 */
	private static final long TIME_FOR_GIVING_GIFT = 60 * 60 * 1000;
	private Exchange mExchange = null;
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    private final int REQUEST_PERMISSIONS_CODE = 1024;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	Config3D.debug = false;
        Debug.startProfiling("MainActivity onCreate");

        mProcessLive = true;
        super.onCreate(savedInstanceState);
        // The flag is set only after initOnlyOnce returns, so an exception there leaves it false
        // and the next creation tries again. This must come before showNewPlayerGift and
        // showNormalGift, because Init.load fills the PlayerInfo fields they read.
        if (!mHasInited) {
        	initOnlyOnce();
        	mHasInited = true;
        }

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.main_activity);
        // Both gift steps look up views from main_activity, so they must follow setContentView.
        showNewPlayerGift();
        showNormalGift();
        AdManager.getInstance().curScene = "Main";
        AdManager.getInstance().mainActivity = this;
        AdManager.getInstance().setActivity(this);
        AdManager.getInstance().init(this);
        playAnimationOfStoreButton();
        playAnimationOfStartGameButton();
        initReportParams();
        Debug.endProfiling("MainActivity onCreate");
    }

    @Override
	protected boolean hasAppProcessDie() {
    	return false;
	}

	@Override
	public void onNetChange(int netWorkState) {
		Log.i("msg", "onNetChange："+isNetConnect(netWorkState));
	}

	@Override
    protected void onDestroy() {
    	// Clears the reference only if it still points here, since a newer MainActivity may
    	// already have replaced it in its own onCreate.
    	if (AdManager.getInstance().mainActivity == this) {
    		AdManager.getInstance().mainActivity = null;
    	}
    	super.onDestroy();
    }

	@Override
	protected void onStart() {
        super.onStart();
        initMusic();
	}

	@Override
	protected void onPause() {
		// Init.Voice is true when the pause comes from opening another screen of the game, so the
		// music keeps playing; any other pause stops it.
		if (Init.Voice == false) {
			AudioPlayer.getSingleton().pause();
		}
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The memory report is sent on every resume while the new-player gift is still unclaimed.
		if (PlayerInfo.mNewPlayerGift) {
			reportMemoryLimit();
		}
		
		// 判断音频是否需要开启
		if (AudioPlayer.getSingleton().isPlaying() == false) {
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			AudioPlayer.getSingleton().start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

    //添加快捷方式
    private void addShortcutToDesktop() {
        AndroidUtils.addShortcutToDesktop(this, R.string.app_name, R.drawable.ic_launcher);
    }

	public void about(View v) {
		Init.Voice = true;
		startActivity(new Intent(getApplicationContext(), About.class));
	}

    public void begin(View view) {
        // The button is disabled to block repeated taps during the launch. finish() takes the menu
        // off the back stack, so a later return creates a new instance, which skips initOnlyOnce
        // because mHasInited is static.
        view.setEnabled(false);
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		finish();
		view.setEnabled(true);
	}

	public void exchange(View view) {
		// The Exchange is built on first use and reused for later taps.
		if (mExchange==null) {
			mExchange = new Exchange(this);
		}
		mExchange.show();
	}

	public void exitGame(View view) {
		exit();
	}

	public void help(View v) {
		Init.Voice = true;
		startActivity(new Intent(getApplicationContext(), Help.class));
	}

	public void next(View v) {
	}

	public void back(View v) {
	}

	/**
	 * 领取新手礼包
	 * @param view
	 */
	public void newPlayer(View view) {
		// Returns at once once the gift has been claimed, so repeated taps grant nothing.
		if (PlayerInfo.mNewPlayerGift == false) {	
			return;
		}
		
		// In billing model 2 the gift is granted directly: the flag is cleared, the panels are
		// swapped, Ad_Video_AwardCoin is added and the data is saved. Any other model goes through
		// startPay with code 1001.
		if(AdManager.getInstance().billing_model == 2){//跳过广告模式领取礼包
			PlayerInfo.mNewPlayerGift = false;
			findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
			findViewById(R.id.new_player_layout).setVisibility(View.GONE);
			PlayerInfo.setMoney(PlayerInfo.getMoney() + AdManager.getInstance().Ad_Video_AwardCoin);
			Init.save(this);
		}else{
			// On success the panels are swapped, the coins are credited and saved, and the mission
			// is reported as begun and completed. On failure only the panels are swapped.
			AdListener pay = new AdListener() {
				@Override
				public void AdSucceed() {
					Toast.makeText(MainActivity.this, "Payment was successful", Toast.LENGTH_SHORT).show();
					MainActivity.this.findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
					MainActivity.this.findViewById(R.id.new_player_layout).setVisibility(View.GONE);
					PlayerInfo.setMoney(PlayerInfo.getMoney() + AdManager.getInstance().Ad_Video_AwardCoin);
					Init.save(MainActivity.this);
					
					Report.mission.onBegin("领取登录礼包");
					Report.mission.onCompleted("领取登录礼包");
				}

				@Override
				public void AdFailed() {
					Toast.makeText(MainActivity.this, "Payment cancelled", Toast.LENGTH_SHORT).show();
					MainActivity.this.findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
					MainActivity.this.findViewById(R.id.new_player_layout).setVisibility(View.GONE);
				}
			};
			AdManager.getInstance().startPay(1001, pay);
		}
	}
	
	public void clickCancel(View view) {
		// Hides the gift panel without touching PlayerInfo.mNewPlayerGift, so the panel comes back
		// the next time showNewPlayerGift runs.
		findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
		findViewById(R.id.new_player_layout).setVisibility(View.GONE);
	}
	
	public void store(View view) {
		Init.Voice = true;
		
		startActivity(new Intent(getApplicationContext(), Store.class));
	}
    
    public void set(View view) {
		Init.Voice=true;
		startActivity(new Intent(getApplicationContext(), Set.class));
	}
    
    private void payGift() {
		// Does nothing while the new-player gift is still pending.
		if (PlayerInfo.mNewPlayerGift) {
			return;
		}
		AdListener listener = new AdListener() {

			@Override
			public void AdSucceed() {
				Toast.makeText(MainActivity.this, "Reward finish.", Toast.LENGTH_SHORT).show();
				PlayerInfo.setMoney(PlayerInfo.getMoney() + AdManager.getInstance().Ad_Video_AwardCoin);
				Init.save(getApplicationContext());
			}

			@Override
			public void AdFailed() {
				Toast.makeText(MainActivity.this, "Reward sent.", Toast.LENGTH_SHORT).show();
			}
		};
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return false;
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AdManager.getInstance().setDialogCanClose(true);
	}
	
	/**
	 * 礼包功能
	 */
	@SuppressWarnings("unused")
	private void showLibao() {
		AdListener listener = new AdListener() {

			@Override
			public void AdSucceed() {
				Toast.makeText(MainActivity.this, "Reward finish.", Toast.LENGTH_SHORT).show();
				PlayerInfo.setMoney(PlayerInfo.getMoney() + 1000000);
				Init.save(getApplicationContext());
			}

			@Override
			public void AdFailed() {
				Toast.makeText(MainActivity.this, "Reward sent.", Toast.LENGTH_SHORT).show();
			}
		};
		// The listener credits 1,000,000 coins on success and saves with the application context.
		AdManager.getInstance().showLibaoDialog(this, listener);
	}
	
	/**
	 * 显示新手礼包界面
	 */
	public void showNewPlayerGift() {
		View mainPage = this.findViewById(R.id.begin_page);
		View giftPage = this.findViewById(R.id.new_player_layout);
		// Exactly one of the two panels is visible; PlayerInfo.mNewPlayerGift decides which.
		if (PlayerInfo.mNewPlayerGift) {
			giftPage.setVisibility(View.VISIBLE);
			mainPage.setVisibility(View.GONE);
		} else {
			giftPage.setVisibility(View.GONE);
			mainPage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 生成随机礼包数据
	 */
	private void giveGift() {
		// 1,2,3表示随机数
		int randomItem;
		Random random = new Random();
		// randomItem is in the range 1 to 3 and picks how many kinds of item the gift holds.
		randomItem = random.nextInt(3)+1;
		switch (randomItem) {
		
		case 1:// 礼包装有加速器
			int item1 = random.nextInt(5) + 1; // 1-5次
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + item1);
			randomGiftHashMap.put("item1", item1);
			randomGiftHashMap.put("item2", 0);
			randomGiftHashMap.put("item3", 0);
			break;
		case 2:// 礼包装有加速器+火箭
			int item_1 = random.nextInt(5) + 1; // first：保证每一项都大于等于1次,1-5次
			// Math.max keeps the bound at least 1, so nextInt cannot throw. For example, item_1 =
			// 2 gives item_2 from 1 to 3, and item_1 = 5 still gives item_2 = 1.
			int item_2 = random.nextInt(Math.max(1, (5-item_1)))+1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + item_1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + item_2);
			randomGiftHashMap.put("item1", item_1);
			randomGiftHashMap.put("item2", item_2);
			randomGiftHashMap.put("item3", 0);
			Log.i("msg", "get item1, nume=="+item_1);
			Log.i("msg", "get item2, nume=="+item_2);
			break;
		case 3:// 礼包装有加速器+火箭+机雷
			int item__1 = random.nextInt(3) + 1; // first：保证每一项都大于等于1次
			// The bounds shrink as items are taken, and each stays at least 1. With item__1 = 3,
			// item__2 = nextInt(1) + 1 = 1 and item__3 = nextInt(1) + 1 = 1, for a total of 5.
			// With item__1 = 1 and item__2 = 1, item__3 ranges from 1 to 3.
			int item__2 = random.nextInt(5-item__1-1) + 1;
			int item__3 = random.nextInt(5-item__2-item__1) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + item__1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + item__2);
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + item__3);
			randomGiftHashMap.put("item1", item__1);
			randomGiftHashMap.put("item2", item__2);
			randomGiftHashMap.put("item3", item__3);
			break;
		default:
			// Reached only if the range of randomItem above changes.
			throw new RuntimeException("Random fail!");
		}
	}

    public static int px2dip(float pxValue, float scale) {
        // Adding 0.5 before the int cast rounds to the nearest whole value. For example, 31 px at
        // scale 2 gives 15.5 + 0.5 = 16.
        return (int) (pxValue / scale + 0.5f);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 1, whatever resultCode holds, ends the process.
        if (requestCode == 1) {
            doExit();
        }
    }
    
    @Override
    public void onBackPressed() {
    	exit();
    }
    
    @Override  
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d("AdManager", "onWindowFocusChanged: ");
        // Once focus returns with sound enabled, Init.Voice goes back to false, so a later pause
        // caused by leaving the app stops the music.
        if (hasFocus == true && PlayerInfo.isVoiceEnable) {
        	AudioPlayer.getSingleton().isPlaying();
        	Init.Voice = false;
        }
        super.onWindowFocusChanged(hasFocus);  
    }  
    
    private void doExit() {
        finish();
        // System.exit ends the whole process, so static state such as mHasInited starts fresh on
        // the next launch.
        System.exit(0);
    }
    
    private void exit() {

        AlertDialog.Builder mdialog = new AlertDialog.Builder(this);
		mdialog.setNegativeButton("Cancel",
		        new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		            }
		        });

		mdialog.setMessage("Exit Game ?");
		// Ok is set as the neutral button and leads through exitNotice to doExit; Cancel only
		// dismisses the dialog.
		mdialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
		    @Override public void onClick(DialogInterface dialog, int which) {
		        exitNotice();
		    }
		});
		AlertDialog dg = mdialog.create();
		dg.show();
    }

	private void exitNotice() {
		doExit();
	}
	
	private boolean isNewPlayer() {
		// A player counts as new when no playerData file exists yet; initOnlyOnce checks this
		// before Init.load runs.
		return !Util.isFileExist("playerData", this);
	}

	private void initMusic() {
		Log.d("AdManager", "initMusic: ");
		// 音频初始化
		AudioPlayer.createSingleton(getApplicationContext());
		SoundPlayer.createSingleton(getApplicationContext());
		if (SoundPlayer.getSingleton().hasSound(R.raw.scroller_2d) == false) {
			SoundPlayer.getSingleton().addSound(R.raw.scroller_2d);
		}
		
		Init.save(getApplicationContext());
		// With sound off, both the music player and the sound-effect player are disabled.
		if (PlayerInfo.isVoiceEnable) {// 开启音频
			if (AudioPlayer.getSingleton().isPlaying() == false) {
				AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			}
		} else {// 停止音频
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
	}
	
	private void playAnimationOfStoreButton() {
	}
	
	private void playAnimationOfStartGameButton() {
		ImageView movableFrame_out = (ImageView) findViewById(R.id.main_begin_left_out);
		ImageView movableFrame_inter = (ImageView) findViewById(R.id.main_begin_left_inter);
		ImageView movableFrame_out_right = (ImageView) findViewById(R.id.main_begin_right_out);
		ImageView movableFrame_inter_right = (ImageView) findViewById(R.id.main_begin_right_inter);
		
		Animation animation_inter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_main_begin_inter);
		Animation animation_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_main_begin_out);
		
		// The two animations are crossed between the sides, so the right pair mirrors the left.
		// startAnimation starts at once, while setAnimation only attaches the animation to the
		// view.
		movableFrame_inter.startAnimation(animation_inter);
		movableFrame_out.setAnimation(animation_out);
		
		movableFrame_inter_right.startAnimation(animation_out);
		movableFrame_out_right.setAnimation(animation_inter);
	}
	
	private void recordLoginDate() {
		// Stores the current time in milliseconds and saves it at once.
		PlayerInfo.mLastLoginDate = new Date().getTime();
		Init.save(this);
	}

	private void initOnlyOnce() {
		WLog.d("init only once");
		// 常量初始化
		Constant.init(getApplicationContext());
		ExtConfig.init(getApplicationContext());
		
		if (isNewPlayer()) {
			WLog.d("new player");
		}

		// 数据读取
		Init.load(this);
		
		if(AppConfig.ENABLE_DEBUG_WINDOW) {
			MemProfilingWindow.enable(this, MemProfilingWindow.class);
		}
		
        if (!PlayerInfo.privacy_policy_show) {
        	// help ignores its View argument, so passing null is fine; it opens the Help screen on
        	// top of the menu.
        	help(null);
        }

	}
	
	private void showNormalGift() {
		long lastLoginDate = PlayerInfo.mLastLoginDate;
        long now = new Date().getTime();
        
		// On the first login the stored time is set to now, so between is 0 and no gift is given.
		if (lastLoginDate == 0) {// 第一次登陆
			PlayerInfo.mLastLoginDate = now;
			lastLoginDate = now;
			recordLoginDate();
		}
		payGift();
		// 礼包
		long between = (now - lastLoginDate);// 得到两者的毫秒数
		// The stored time changes only on the first login or when a gift is given, so this
		// measures the time since the last gift. For example, stored 1,000,000 and now 5,000,000
		// gives 4,000,000 ≥ 3,600,000, so a gift is rolled.
		if (between >= TIME_FOR_GIVING_GIFT) {
			giveGift();
			recordLoginDate();
			MyDialogGiftNotice.Builder builder = new MyDialogGiftNotice.Builder(this, randomGiftHashMap);
			// giveGift has already credited the items, so the button has nothing more to grant.
			builder.setGiftGetButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		}
	}
	
	private void reportMemoryLimit() {
		// getMemoryClass gives the app's heap limit in megabytes, sent as a string value.
		int memoryLimit = ((ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		Map<String, Object> other = Event.create("分布", memoryLimit + "");
		Report.event.onEvent(getApplicationContext(), "APP内存上限", other);
	}
	
	private void initReportParams() {
		// These flags are only ever set to true here, never cleared.
		if (PlayerInfo.mNewPlayerGift) {
			ReportHelper.isNewPlayer = true;
		}
		if (PlayerInfo.Guide == true) {
			ReportHelper.isFirstRace = true;
		}
	}

}
