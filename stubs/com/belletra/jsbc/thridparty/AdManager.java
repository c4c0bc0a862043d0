package com.belletra.jsbc.thridparty;

import android.app.Activity;

import com.belletra.jsbc.config.ExtConfig;

/**
 * Stand-in for the ad and billing services, which can't be had here. It shows no ad and takes no
 * payment: every request answers AdFailed at once, unless a test's own call sets
 * {@link #setSucceedForTest(boolean)}.
 */
public class AdManager {
	private static AdManager sInstance;

	public String curScene;
	public Activity mainActivity;
	public int billing_model;
	public int Ad_Video_AwardCoin;
	private Activity mActivity;
	private boolean mDialogCanClose;
	private boolean mSucceed;

	public static AdManager getInstance() {
		if (sInstance == null) {
			sInstance = new AdManager();
		}
		return sInstance;
	}

	/** Only tests call this. */
	public void setSucceedForTest(boolean succeed) {
		mSucceed = succeed;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	/** Takes the billing model and the reward of a video from ExtConfig. */
	public void init(Activity activity) {
		mActivity = activity;
		billing_model = ExtConfig.billing_model;
		Ad_Video_AwardCoin = ExtConfig.Ad_Video_AwardCoin;
	}

	public void setDialogCanClose(boolean canClose) {
		mDialogCanClose = canClose;
	}

	public void startPay(int payId, AdListener listener) {
		answer(listener);
	}

	public void showAd(int adId, AdListener listener) {
		answer(listener);
	}

	public void showAdGetCoinDialog(Activity activity, int dialogId, AdListener listener) {
		answer(listener);
	}

	public void showLibaoDialog(Activity activity, AdListener listener) {
		answer(listener);
	}

	private void answer(AdListener listener) {
		if (mSucceed) {
			listener.AdSucceed();
		} else {
			listener.AdFailed();
		}
	}
}
