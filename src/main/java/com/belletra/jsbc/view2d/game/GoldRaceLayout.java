/*
 * Builds and drives the 2D overlay of a gold race: it inflates the layout, wires the pause,
 * control-mode and four item buttons, and draws the gold count, timer and item counts that callers
 * push in. An item press goes from a clickItem method either to Handler3D.useItem plus a local
 * decrement through useItem, or, when the count is zero, to buyItem. buyItem grants one item for
 * money or a successful ad, then replays the click through useItem3D. Counts and money live in
 * static PlayerInfo and are persisted with Init.save after changes. updateGold treats its argument
 * as a running total, since saveMoney credits only the part above mRecordGoldNum.
 */
package com.belletra.jsbc.view2d.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.jsbc.thridparty.AdListener;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.util.Handler3D;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;

import java.util.Date;

public class GoldRaceLayout
{
	/**
	 * Only updateItem accepts ALL, expanding it to the four item types. addItem, useItem3D and
	 * getItemName throw on it, and buyItem shows no ad for it.
	 */
	public static final int ITEM_TYPE_ALL = 0;
	public static final int ITEM_TYPE_DOUBLE = 1;
	public static final int ITEM_TYPE_ATTRACE = 2;
	public static final int ITEM_TYPE_NITROGEN = 3;
	public static final int ITEM_TYPE_OVERTIME = 4;

	private View pause;
	private View control;
	/**
	 * Race gold total already credited to PlayerInfo money. saveMoney advances it, so each credit
	 * covers only the newly earned part.
	 */
	private long mRecordGoldNum;
	private View mDouble;
	private View mAttrace;
	private View mNitrogen;
	private View mOverTime;
	private Dialog mBuyItemDialog;
	private Activity mActivity;
	private View mView;

	/**
	 * The whole overlay is inflated and wired before getView or the update methods are usable. The
	 * ad shown at the end resumes the game whether it succeeds or fails.
	 */
	public GoldRaceLayout(Activity activity)
	{
		mActivity = activity;
		init(activity);
		mRecordGoldNum = 0;
		AdManager.getInstance().showAd(25, new AdListener()
		{
			
			@Override
			public void AdSucceed()
			{
				Handler3D.resumeGame();
			}
			@Override
			public void AdFailed()
			{
				Handler3D.resumeGame();
			}
		});
	}

	public long getRecordGoldNum()
	{
		return mRecordGoldNum;
	}

	private void init(Activity activity)
	{
		// Inflated without a parent, so the caller must place the view returned by getView.
		mView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.game_view_2d_gold, null);
		initItem();
		initGravity();
		initPause();
		recordGoldTime();
	}
	
	private void recordGoldTime()
	{
		// The current epoch milliseconds are stored for the map only when Util.checkIsHasMap
		// returns 0 for the current map, and are then persisted.
		if(Util.checkIsHasMap(PlayerInfo.MAP_ID) == 0)
		{
			Date d = new Date();
			Util.updateMapTime(PlayerInfo.MAP_ID, d.getTime());
			Log.i("goldrace_time", "recordGoldTime = "+d.getTime());
			Init.save(mActivity);
		}
	}

	private void initPause()
	{
		pause = mView.findViewById(R.id.game_pause);
		pause.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Handler3D.pauseGameWithMenu();
			}
		});
	}

	private void initItem()
	{
		mDouble = mView.findViewById(R.id.gold_double);
		mAttrace = mView.findViewById(R.id.gold_attrace);
		mNitrogen = mView.findViewById(R.id.gold_nitrogen);
		mOverTime = mView.findViewById(R.id.gold_timeadd);
		mDouble.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				clickItemDouble();
			}
		});
		mAttrace.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				clickItemAttrace();
			}
		});
		mNitrogen.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				clickItemNitrogen();
			}
		});
		mOverTime.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				clickItemOvertime();
			}
		});

		// Fills all four counters from PlayerInfo, so it must run after the views above are looked
		// up.
		updateItem(ITEM_TYPE_ALL);
	}

	private void initGravity()
	{
		control = mView.findViewById(R.id.gold_gravity);
		// 0 = gravity (tilt) control, 1 = touch control
		if (PlayerInfo.OperationMode == 0)
			control.setBackgroundResource(R.drawable.game_gravity);
		else
			control.setBackgroundResource(R.drawable.game_touch);
		control.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Each press flips the mode, the icon and the hint, tells the 3D side and saves,
				// which keeps the stored mode and the icon in step.
				if (PlayerInfo.OperationMode == 0)
				{
					control.setBackgroundResource(R.drawable.game_touch);
					Toast.makeText(mActivity, "Click on both sides of the screen to control the car.", Toast.LENGTH_SHORT).show();
					PlayerInfo.OperationMode = 1;
					Handler3D.switchOperationMode(PlayerInfo.OperationMode);
					Init.save(mActivity);
				}
				else
				{
					control.setBackgroundResource(R.drawable.game_gravity);
					Toast.makeText(mActivity, "Tilt the phone to control the car.", Toast.LENGTH_SHORT).show();
					PlayerInfo.OperationMode = 0;
					Handler3D.switchOperationMode(PlayerInfo.OperationMode);
					Init.save(mActivity);
				}
			}
		});
	}

	public View getView()
	{
		return mView;
	}
	
	public void updateGold(long gold)
	{
		SoundPlayer.getSingleton().playSound(R.raw.eat_small_gold);
		ViewGroup contain = (ViewGroup) mView.findViewById(R.id.gold_moeny);
		// Made visible on every call, then the digits are redrawn and saveMoney may credit money.
		contain.setVisibility(View.VISIBLE);
		Util.showNum(contain, mActivity, gold, 50);
		saveMoney(gold);
	}

	// Credits the race gold to the player's money once at least 200000 has accumulated since the last save
	private void saveMoney(long raceGoldNum)
	{
		// Worked example with mRecordGoldNum at 0: a total of 150000 credits nothing, while 210000
		// credits 210000 and moves the mark to 210000. The next credit then needs a total of at
		// least 410000. The difference is cast to int before it is added.
		if (raceGoldNum - mRecordGoldNum >= 200000)
		{
			PlayerInfo.setMoney(PlayerInfo.getMoney() + (int)(raceGoldNum - mRecordGoldNum));
			mRecordGoldNum = raceGoldNum;
			Init.save(mActivity);
		}
	}

	/**
	 * Locks the overlay and also hides the pause button. enableButton reverses each step.
	 */
	public void disableButton()
	{
		mDouble.setEnabled(false);
		mAttrace.setEnabled(false);
		mNitrogen.setEnabled(false);
		mOverTime.setEnabled(false);
		pause.setEnabled(false);
		pause.setVisibility(View.INVISIBLE);
		control.setEnabled(false);
	}

	public void enableButton()
	{
		mDouble.setEnabled(true);
		mAttrace.setEnabled(true);
		mNitrogen.setEnabled(true);
		mOverTime.setEnabled(true);
		pause.setEnabled(true);
		pause.setVisibility(View.VISIBLE);
		control.setEnabled(true);
	}
	
	public void updateGoldTime(long time)
	{
		// The four digit images are looked up on every call, and Util.showTime draws time into
		// them.
		ImageView one = (ImageView) mView.findViewById(R.id.gold_time_one);
		ImageView two = (ImageView) mView.findViewById(R.id.gold_time_two);
		ImageView three = (ImageView) mView.findViewById(R.id.gold_time_three);
		ImageView four = (ImageView) mView.findViewById(R.id.gold_time_four);
		Util.showTime(one, two, three, four, time, 0);
	}

	private void updateItem(int itemId)
	{
		// ITEM_TYPE_ALL recurses once per item type. Each other case redraws one counter from the
		// matching PlayerInfo value, and any unknown id throws.
		switch (itemId)
		{
			case ITEM_TYPE_ALL:
				updateItem(ITEM_TYPE_DOUBLE);
				updateItem(ITEM_TYPE_ATTRACE);
				updateItem(ITEM_TYPE_NITROGEN);
				updateItem(ITEM_TYPE_OVERTIME);
				break;
			case ITEM_TYPE_DOUBLE:
				LinearLayout double_num = (LinearLayout) mView
						.findViewById(R.id.gold_double_num);
				Util.showNum(double_num, mActivity, PlayerInfo.getDouble(), 0);
				break;
			case ITEM_TYPE_ATTRACE:
				LinearLayout attrace_num = (LinearLayout) mView
						.findViewById(R.id.gold_attrace_num);
				Util.showNum(attrace_num, mActivity, PlayerInfo.getAttrace(), 0);
				break;
			case ITEM_TYPE_NITROGEN:
				LinearLayout nitrogen_num = (LinearLayout) mView
				.findViewById(R.id.gold_nitrogen_num);
				Util.showNum(nitrogen_num, mActivity, PlayerInfo.getNitrogen(), 0);
				break;
			case ITEM_TYPE_OVERTIME:
				LinearLayout time_num = (LinearLayout) mView
						.findViewById(R.id.gold_time_num);
				Util.showNum(time_num, mActivity, PlayerInfo.getOverTime(), 0);
				break;
			default:
				throw new RuntimeException("\u95ac\u64b3\u53ffid\u95bf\u6b12\ue1e4");
		}
	}

	/**
	 * With stock, one item is spent on the 3D side and then decremented here. With none, the
	 * purchase flow starts instead. The other three click handlers follow the same pattern with
	 * their own item names.
	 */
	private void clickItemDouble()
	{
		if (PlayerInfo.getDouble() > 0)
		{
			Handler3D.useItem("DoublePrize", null);
			useItem(ITEM_TYPE_DOUBLE);
		} else
		{
			showBuyItemDialog(ITEM_TYPE_DOUBLE, "");
		}
	}

	private void clickItemAttrace()
	{
		if (PlayerInfo.getAttrace() > 0)
		{
			Handler3D.useItem("AutoEatGold", null);
			useItem(ITEM_TYPE_ATTRACE);
		} else
		{
			showBuyItemDialog(ITEM_TYPE_ATTRACE, "");
		}
	}

	private void clickItemNitrogen()
	{
		if (PlayerInfo.getNitrogen() > 0)
		{
			Handler3D.useItem("AddSpeed", null);
			useItem(ITEM_TYPE_NITROGEN);
		} else
		{
			showBuyItemDialog(ITEM_TYPE_NITROGEN, "");
		}
	}

	private void clickItemOvertime()
	{
		if (PlayerInfo.getOverTime() > 0)
		{
			Handler3D.useItem("AddTime", null);
			useItem(ITEM_TYPE_OVERTIME);
		} else
		{
			showBuyItemDialog(ITEM_TYPE_OVERTIME, "");
		}
	}

	private void useItem(int type)
	{
		// Decrement, redraw, then save, so the stored and shown counts match the 3D use just made.
		addItem(type, -1);
		updateItem(type);
		Init.save(mActivity);
	}

	/**
	 * Reruns the click path after a purchase. buyItem has just added one, so the count is positive
	 * and the click spends the item at once.
	 */
	private void useItem3D(int type)
	{
		Log.i("msg", "useItem2D()");
		switch (type)
		{
			case ITEM_TYPE_DOUBLE:
				clickItemDouble();
				break;
			case ITEM_TYPE_ATTRACE:
				clickItemAttrace();
				break;
			case ITEM_TYPE_NITROGEN:
				clickItemNitrogen();
				break;
			case ITEM_TYPE_OVERTIME:
				clickItemOvertime();
				break;
			default:
				throw new RuntimeException("\u95bf\u6b12\ue1e4\u9428\u52ef\u4ebe\u934f\u98ce\u88ab\u9368\u5b36\u7d30" + type);
		}
	}
	
	private static void addItem(int type, int count)
	{
		// Adds count, which may be negative, to the PlayerInfo counter for type. Nothing is saved
		// here; callers reach Init.save directly or through useItem.
		switch (type)
		{
			case ITEM_TYPE_DOUBLE:
				PlayerInfo.setDouble(PlayerInfo.getDouble() + count);
				break;
			case ITEM_TYPE_ATTRACE:
				PlayerInfo.setAttrace(PlayerInfo.getAttrace() + count);
				break;
			case ITEM_TYPE_NITROGEN:
				PlayerInfo.setNitrogen(PlayerInfo.getNitrogen() + count);
				break;
			case ITEM_TYPE_OVERTIME:
				PlayerInfo.setOverTime(PlayerInfo.getOverTime() + count);
				break;
			default:
				throw new RuntimeException("\u95bf\u6b12\ue1e4\u9428\u52ef\u4ebe\u934f\u98ce\u88ab\u9368\u5b36\u7d30" + type);
		}
	}

	private String getItemName(int type)
	{
		// Returns the same names the click handlers pass to Handler3D.useItem.
		switch (type)
		{
			case ITEM_TYPE_DOUBLE:
				return "DoublePrize";
			case ITEM_TYPE_ATTRACE:
				return "AutoEatGold";
			case ITEM_TYPE_NITROGEN:
				return "AddSpeed";
			case ITEM_TYPE_OVERTIME:
				return "AddTime";
			default:
				throw new RuntimeException("\u95bf\u6b12\ue1e4\u9428\u52ef\u7c8d\u95b2\u6223\u798c\u95ac\u64bb\u4ebe\u934f\u98ce\u88ab\u9368\u5b36\u7d30 " + type);
		}
	}
	
	/**
	 * A player holding less than 500000 gets an ad offer instead of a purchase. Otherwise 500000
	 * is deducted and one item is added. In both cases the item is spent by useItem3D, posted to
	 * the decor view so it runs on the UI thread after the current call returns.
	 */
	public void buyItem(final int type)
	{
		if(PlayerInfo.getMoney() < 500000)
		{
			// The game stays paused until one of the ad callbacks resumes it.
			Handler3D.pauseGameWithoutMenu();
			AdListener adListener = new AdListener()
			{
				
				@Override
				public void AdSucceed()
				{
					// The item is granted only when the ad succeeds; both outcomes resume the
					// game.
					addItem(type, 1);
					Handler3D.resumeGame();
					mActivity.getWindow().getDecorView().post(new Runnable()
					{
						@Override
						public void run()
						{
							useItem3D(type);
						}
					});
				}
				@Override
				public void AdFailed()
				{
					Handler3D.resumeGame();
				}
			};
			// Each item type opens the ad dialog with its own numeric id.
			switch (type)
			{
			case GoldRaceLayout.ITEM_TYPE_DOUBLE:
				AdManager.getInstance().showAdGetCoinDialog(mActivity, 17, adListener);
				break;
			case GoldRaceLayout.ITEM_TYPE_ATTRACE:
				AdManager.getInstance().showAdGetCoinDialog(mActivity, 16, adListener);
				break;
			case GoldRaceLayout.ITEM_TYPE_NITROGEN:
				AdManager.getInstance().showAdGetCoinDialog(mActivity, 19, adListener);
				break;
			case GoldRaceLayout.ITEM_TYPE_OVERTIME:
				AdManager.getInstance().showAdGetCoinDialog(mActivity, 18, adListener);
				break;
			default:
				break;
			}
			return;
		}
		// Worked example with 600000 money and no double items: money becomes 100000, the count
		// becomes 1, and the posted useItem3D spends it back to 0.
		PlayerInfo.setMoney(PlayerInfo.getMoney() - 500000);
		Init.save(mActivity.getApplicationContext());
		addItem(type, 1);
		//引入3D的useitem，不经过2D
		mActivity.getWindow().getDecorView().post(new Runnable()
		{
			@Override
			public void run()
			{
				useItem3D(type);
			}
		});
	}
	
	private void showBuyItemDialog(final int type, String info)
	{
		// Nothing happens while mBuyItemDialog is showing.
		if (mBuyItemDialog != null && mBuyItemDialog.isShowing())
		{
			return;
		}
		buyItem(type);
		// This refresh runs before the posted useItem3D, so on the money path it shows the bought
		// item, for example 1. useItem later redraws that counter after spending it. On the ad
		// path the item is added only in the ad callback.
		updateItem(GoldRaceLayout.ITEM_TYPE_ALL);
	}
}
