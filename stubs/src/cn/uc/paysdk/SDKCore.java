// Stand-in for the UC pay SDK (billing is not rebuilt here): logs each call and answers every order unpaid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    private static final String TAG = "SDKCore";
    /** Only code among the tests sets this. */
    static boolean paid = false;

    public static void registerEnvironment(Application application) {
        Log.i(TAG, "registerEnvironment " + application.getPackageName());
    }

    public static void pay(Activity activity, Intent order, SDKCallbackListener listener) {
        Log.i(TAG, "pay order_amount=" + order.getStringExtra("order_amount")
                + " pay_code=" + order.getStringExtra("pay_code"));
        if (paid) {
            listener.onSuccessful(0, new Response(Response.LISTENER_TYPE_PAY));
        } else {
            listener.onErrorResponse(new SDKError("unpaid"));
        }
    }

    public static void exitSDK(Activity activity) {
        Log.i(TAG, "exitSDK");
    }
}
