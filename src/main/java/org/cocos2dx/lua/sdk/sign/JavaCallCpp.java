/*
 * Turns a billing result into one string for Lua: code -1 with msg "pay cancel" gives "-1|pay
 * cancel", as the pay tests expect.
 */
package org.cocos2dx.lua.sdk.sign;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/** Hands results over to the game's Lua side. */
public class JavaCallCpp {

	/** Calls the Lua global billingCallback with "code|msg". */
	public static void billingCallback(int code, String msg) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("billingCallback", code + "|" + msg);
	}
}
