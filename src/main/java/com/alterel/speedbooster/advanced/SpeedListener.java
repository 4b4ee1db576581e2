/*
 * Banner ad listener whose callbacks all have empty bodies. Each listed load-failure code falls
 * through its empty cases, and loads, opens, closes and leaving the app likewise cause no action.
 */
package com.alterel.speedbooster.advanced;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SpeedListener extends AdListener {
	private Context mContext;

	public SpeedListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:

		case AdRequest.ERROR_CODE_INVALID_REQUEST:

		case AdRequest.ERROR_CODE_NETWORK_ERROR:

		case AdRequest.ERROR_CODE_NO_FILL:

		}
	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdOpened() {

	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdLeftApplication() {

	}
}
