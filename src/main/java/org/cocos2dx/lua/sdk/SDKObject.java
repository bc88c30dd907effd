/*
 * Every hook is an empty default, so a subclass overrides only the ones it needs.
 */
package org.cocos2dx.lua.sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/** Base of each SDK's glue: All_SDK hands it the activity and the lifecycle. */
public abstract class SDKObject {

	public void init(Cocos2dxActivity context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
