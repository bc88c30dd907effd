// Stand-in for the cocos2d-x engine's Java-to-Lua bridge: logs what the game's Lua side would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * The engine's method is native and returns an int; this one only logs.
     */
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + "(" + value + ")");
    }
}
