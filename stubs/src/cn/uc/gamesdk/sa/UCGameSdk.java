// Stand-in for the UC game SDK (sign-in services are not rebuilt here): keeps the listeners and logs each call.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk sDefault = new UCGameSdk();
    private final Map<Integer, Object> listeners = new HashMap<Integer, Object>();

    public static UCGameSdk defaultSdk() {
        return sDefault;
    }

    public void setCallback(int type, Object listener) {
        listeners.put(type, listener);
    }

    @SuppressWarnings("unchecked")
    public void init(Activity activity, Bundle params) {
        Log.i(TAG, "init app_id=" + params.getString("app_id") + " app_key=" + params.getString("app_key"));
        Object listener = listeners.get(0);
        if (listener instanceof UCCallbackListener) {
            ((UCCallbackListener<String>) listener).callback(0, null);
        }
    }

    public void exit(UCCallbackListener<String> listener) {
        Log.i(TAG, "exit");
    }
}
