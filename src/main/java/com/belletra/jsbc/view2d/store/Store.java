/*
 * Shows the player's coin balance and four tappable tiles: three buy one speed-up, missile or mine
 * item for coins, and the fourth plays a video ad that credits Ad_Video_AwardCoin. Each balance
 * change goes through PlayerInfo, is persisted with Init.save and is then redrawn with
 * updateMoney, in that order. A tap first runs the purchase or ad flow, then updateBg moves the
 * highlight to the tapped tile and remembers it in currentItem. Leaving through back sets
 * Init.Voice before finishing so onPause leaves the music running, and regaining window focus
 * clears the flag again.
 */
package com.belletra.jsbc.view2d.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.huiyiyou.vasjifei.R;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.debug.WLog;
import com.belletra.jsbc.main.BaseActivity;
import com.belletra.jsbc.thridparty.AdListener;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.dialog.MyDialogSuccessNotice;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 商店界面
 * */
public class Store extends BaseActivity {

	// 单例
	private static Store mInstance;
	// 当前选中的道具条目
	private View currentItem;
	// 需要支出的金币总数
	private int mTotalMoney;

	private Activity self = null;

	/**
	 * Tile code for the ad tile, kept apart from the item codes 0 to 2 so item switches never
	 * treat it as an item.
	 */
	private static final int BUY_GOLD = 3;
	
	/**
	 * Item type codes used as switch keys in addItem, getItemText, itemTypeToName and updateBg;
	 * any other value makes the first three throw.
	 */
	private static final int ITEM_SPEED_UP = 0;
	private static final int ITEM_MISSILE = 1;
	private static final int ITEM_MINE = 2;

	/**
	 * The shared next button has no purchase meaning on this screen, so it leaves like back;
	 * onCreate also hides the view with id next when the layout has one.
	 */
	@Override
	public void next(View view) {
		back();
	}

	@Override
	public void back(View view) {
		back();
	}

	/**
	 * Empty because this screen is already the store, so the inherited store button does nothing
	 * here.
	 */
	@Override
	public void store(View view) {
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Regaining focus restarts the music if it has stopped and clears Init.Voice, so a later
	 * onPause, such as when the app goes to the background, pauses the music again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);

		// Both window settings come before setContentView, because a feature request made after
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.store_activity);
		self = this;
		
		// Needs the inflated layout above, since updateMoney looks up R.id.money in it.
		updateMoney();

		// Gives AdManager the scene name and this activity before any tile can request an ad.
		AdManager.getInstance().curScene = "Store";
		AdManager.getInstance().setActivity(this);

		View next = findViewById(R.id.next);
		if (next != null) {
			next.setVisibility(View.GONE);
		}

		// 从布局文件中获取所有道具条目的布局
		ViewGroup storeOne = (ViewGroup) findViewById(R.id.store_one);
		ViewGroup storeTwo = (ViewGroup) findViewById(R.id.store_two);
		ViewGroup storeThree = (ViewGroup) findViewById(R.id.store_three);
		ViewGroup storeFour = (ViewGroup) findViewById(R.id.store_four);

		// Item tiles go through showBuyItemDialog, which either buys one item at once or offers a
		// coin ad; the highlight moves in both cases.
		storeOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBuyItemDialog(ITEM_SPEED_UP);
				updateBg(ITEM_SPEED_UP);
			}
		});
		storeTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBuyItemDialog(ITEM_MISSILE);
				updateBg(ITEM_MISSILE);
			}
		});
		storeThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBuyItemDialog(ITEM_MINE);
				updateBg(ITEM_MINE);
			}
		});
		storeFour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On success the award is added, saved and redrawn; a failed ad leaves the balance
				// unchanged.
				AdListener adListener_Video3 = new AdListener() {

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

				AdManager.getInstance().showAd(4, adListener_Video3);
				// BUY_GOLD matches no case in updateBg, so tapping this tile only clears the
				// highlight and currentItem keeps its previous value.
				updateBg(BUY_GOLD);
			}
		});
	}

	@Override
	protected void onPause() {
		WLog.d("main activity on pause");
		Log.i("msg", "onPause()");
		// Init.Voice is true only between back() and the next focus gain, so leaving through back
		// skips this pause.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		WLog.d("main activity on resume");
		Log.i("msg", "onResume()");
		super.onResume();
	}
	
	// 增加物品栏中的对应物品
	private void addItem(int item, int num) {
		switch (item) {
		case ITEM_SPEED_UP:
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + num);
			break;
		case ITEM_MISSILE:
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + num);
			break;
		case ITEM_MINE:
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + num);
			break;
		default:
			throw new RuntimeException("错误的道具类型: " + item);
		}
	}

	/**
	 * Setting Init.Voice before finish lets the onPause that follows skip pausing the music.
	 */
	private void back() {
		Init.Voice = true;
		finish();
	}

	/**
	 * Charges mTotalMoney rather than a price derived from num, so the caller must set mTotalMoney
	 * for the whole order first and must check the balance itself; example: 6000000 coins minus
	 * 5000000 leaves 1000000.
	 */
	private void buyItemWithGold(int itemType, int num) {
		// 背包中加上购买过的数量
		addItem(itemType, num);
		// 扣钱
		PlayerInfo.setMoney(PlayerInfo.getMoney() - mTotalMoney);
		// 保存修改
		Init.save(getApplicationContext());
		updateMoney();
		MyDialogSuccessNotice.success_dialog(this);
	}

	//道具类型换算到文字图片资源索引
	private int getItemText(int item) {
		// Maps an item type to its text drawable.
		switch (item) {
		case ITEM_SPEED_UP:
			return R.drawable.item_text_1;
		case ITEM_MISSILE:
			return R.drawable.item_text_2;
		case ITEM_MINE:
			return R.drawable.item_text_3;
		default:
			throw new RuntimeException("错误的道具类型：" + item);
		}
	}

	//刚进入购买界面，设置一些初始数据
	private void init(View v, int price) {
		// Clearing the total layout first keeps repeated calls from stacking digits; mTotalMoney
		// is reset to the single-unit price.
		LinearLayout totalLayout = (LinearLayout) v
				.findViewById(R.id.store_total);
		totalLayout.removeAllViews();
		mTotalMoney = price;
		Util.showNum(totalLayout, getApplicationContext(), price, 1);
	}

	// 道具类型转换为名称
	private String itemTypeToName(int itemType) {
		switch (itemType) {
		case ITEM_SPEED_UP:
			return "SpeedUp";
		case ITEM_MISSILE:
			return "Missile";
		case ITEM_MINE:
			return "Mine";
		default:
			throw new RuntimeException("错误的道具类型：" + itemType);
		}
	}

	// 增减购买数量并更新总价，item 为 0 时减少，否则增加
	private void realizeLeftOrRight(View v, int item, int price) {
		TextView goneTx = (TextView) v.findViewById(R.id.store_num_gone);
		int preNum = Integer.parseInt(goneTx.getText().toString());
		
		// Decreasing stops at 1, so preNum 1 stays 1 and preNum 3 gives 2; increasing has no upper
		// bound.
		int nowNum = item == 0 ? (preNum == 1 ? 1 : preNum - 1) : preNum + 1;

		if (nowNum >= 1) {
			goneTx.setText(nowNum + "");
			Util.showNum((ViewGroup) v.findViewById(R.id.store_num), this, nowNum, 1);
		}

		ViewGroup totalLayout = (ViewGroup) v.findViewById(R.id.store_total);
		// Integer division runs before the multiply: price 505 and nowNum 3 give 50 * 3 = 150.
		mTotalMoney = price / 10 * nowNum;

		Util.showNum(totalLayout, getApplicationContext(), mTotalMoney, 1);
	}

	// 显示购买道具的对话框
	private void showBuyItemDialog(final int item) {
		// getItemPrice returns 5000000 for every item, so all three tiles have the same threshold.
		mTotalMoney = getItemPrice(item);
		
		// With too few coins nothing is bought; the player gets a coin ad dialog and must tap the
		// tile again once the balance is high enough. The item check below always holds for the
		// three item tiles.
		if (PlayerInfo.getMoney() < mTotalMoney) {
			if (item == ITEM_MINE || item == ITEM_MISSILE || item == ITEM_SPEED_UP) {
				AdManager.getInstance().showAdGetCoinDialog(this, 0,
						new AdListener() {
							@Override
							public void AdSucceed() {
								PlayerInfo.setMoney(PlayerInfo.getMoney()
										+ AdManager.getInstance().Ad_Video_AwardCoin);
								Init.save(getApplicationContext());
								updateMoney();
							}
	
							@Override
							public void AdFailed() {
								// AdFailed also redraws the balance here, unlike the other ad
								// listeners in this screen.
								updateMoney();
							}
						});
			}
		} else {
			buyItemWithGold(item, 1);
		}
	}
	
	private void showGoldNotEnoughDialog() {
		// Both buttons only dismiss the dialog; no exchange takes place.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("金币不足！是否使用人民币兑换金币！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	// 点击道具时背景变亮
	private void updateBg(int item) {
		View v = null;
		// The previous tile is reset first; for an unknown type the switch matches nothing, so no
		// tile stays highlighted.
		if (currentItem != null) {
			currentItem.setBackgroundResource(R.drawable.store_item_bg);
		}

		switch (item) {
		case ITEM_SPEED_UP:
			v = findViewById(R.id.store_1);
			v.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = v;
			break;
		case ITEM_MISSILE:
			v = findViewById(R.id.store_2);
			v.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = v;
			break;
		case ITEM_MINE:
			v = findViewById(R.id.store_3);
			v.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = v;
			break;
		}
	}

	public static Store getInstance() {
		if (mInstance == null) {
			mInstance = new Store();
		}
		return mInstance;
	}

	/**
	 * Reads the balance from PlayerInfo on each call and keeps no cached copy.
	 */
	public void updateMoney() {
		LinearLayout money = (LinearLayout) findViewById(R.id.money);
		Util.showNum(money, getApplicationContext(), PlayerInfo.getMoney(), 1);
	}

	/**
	 * Ignores item: every type costs 5000000 coins.
	 */
	private int getItemPrice(int item) {
		return 5000000;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// When the system saves state, AdManager is told its dialog may be closed.
		super.onSaveInstanceState(outState);
		// 广告
		AdManager.getInstance().setDialogCanClose(true);
	}
}
