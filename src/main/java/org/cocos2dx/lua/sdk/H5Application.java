/*
 * Keeps the running Application in a static field for getInstance() and registers the payment SDK
 * environment at startup.
 */
package org.cocos2dx.lua.sdk;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class H5Application extends Application{
	private static H5Application sH5Application = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		sH5Application = this;
		//注册环境
		SDKCore.registerEnvironment(this);
	}

	public static H5Application getInstance() {
		return sH5Application;
	}
}
