/*
 * Launcher activity: after the engine's onCreate it starts IAP, then every SDK in All_SDK, and
 * forwards resume, pause and destroy to them.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.sdk.All_SDK;
import org.cocos2dx.lua.sdk.IAP.IAP;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAP.init();
		All_SDK.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		All_SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		All_SDK.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		// SDKs shut down before the activity itself is torn down.
		All_SDK.getInstance().onDestroy();
		super.onDestroy();
	}
}
