/*
 * Holds one eager, process-wide list of SDK glue objects and passes init and each lifecycle call
 * to them in the order addSDK added them.
 */
package org.cocos2dx.lua.sdk;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The one registry of the SDKs' glue: hands init and the lifecycle to every added SDK. */
public class All_SDK {
	private static All_SDK sInstance = new All_SDK();
	private final List<SDKObject> mSDKs = new ArrayList<SDKObject>();

	public static All_SDK getInstance() {
		return sInstance;
	}

	/**
	 * Duplicates are kept and called twice, and an SDK added after init never gets init.
	 */
	public void addSDK(SDKObject sdk) {
		mSDKs.add(sdk);
	}

	public void init(Cocos2dxActivity context) {
		for (SDKObject sdk : mSDKs) {
			sdk.init(context);
		}
	}

	public void onResume() {
		for (SDKObject sdk : mSDKs) {
			sdk.onResume();
		}
	}

	public void onPause() {
		for (SDKObject sdk : mSDKs) {
			sdk.onPause();
		}
	}

	public void onDestroy() {
		for (SDKObject sdk : mSDKs) {
			sdk.onDestroy();
		}
	}
}
