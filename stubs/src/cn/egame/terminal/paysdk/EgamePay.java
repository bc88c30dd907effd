// Stand-in for the carrier pay SDK (billing is not rebuilt here): logs each order and answers it unpaid.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static final String TAG = "EgamePay";
    private static final int ERROR_UNPAID = -1;

    public static void pay(Context context, Map<String, String> payParams, EgamePayListener listener) {
        Log.i(TAG, "pay toolsAlias=" + payParams.get("toolsAlias"));
        listener.payFailed(payParams, ERROR_UNPAID);
    }
}
