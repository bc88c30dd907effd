/*
 * Robolectric tests that boot the real application and AppActivity against the SDK stubs. Each
 * test reads what reached an SDK or the Lua bridge from the log tags the stubs write: SDKCore,
 * UCGameSdk, EgamePay and Cocos2dxLuaJavaBridge. startGame runs onCreate and onResume, which is
 * where IAP and the registered SDKs are initialised. Only the first test reads what the
 * application did on its own.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import cn.uc.paysdk.SDKCorePaid;

import org.cocos2dx.lua.sdk.H5Application;
import org.cocos2dx.lua.sdk.IAP.IAP;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job run from the start: the manifest's application and launcher activity, with the Lua side's calls. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> startGame() {
        // setup() drives create, start, resume and visible, so AppActivity.onCreate has run
        // IAP.init and All_SDK.init before a test pays.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Keeps only the messages, in the order they were logged under tag. The tests compare whole
     * lists with List.of, so an extra or repeated call under that tag fails them.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Sets the shadow TelephonyManager that IAP reads. A SIM that is not ready leaves the operator
     * empty, as IAPTest shows.
     */
    private static void readySim(String operator) {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator(operator);
    }

    @After
    public void unpaid() {
        SDKCorePaid.set(false);
    }

    @Test
    public void appStartRegistersThePaySdk() {
        // There is no startGame here. The manifest's application must be H5Application, and app
        // start alone logs registerEnvironment with its package name.
        assertSame(RuntimeEnvironment.getApplication(), H5Application.getInstance());
        assertEquals(List.of("registerEnvironment com.cynenix.fruitmgm.uc"), logs("SDKCore"));
    }

    @Test
    public void gameStartInitialisesTheGameSdk() {
        startGame();
        // These are the Bundle values that reach UCGameSdk.init, logged from its app_id and
        // app_key keys.
        assertEquals(List.of("init app_id=YOUR_APP_ID app_key=YOUR_APP_KEY"), logs("UCGameSdk"));
    }

    @Test
    public void unpaidOrderTellsTheGamePayCancel() {
        startGame();
        // 46003 maps to carrier 2 in IAPTest, which gives the TOOL style of pay code, so pay event
        // 2 becomes amount 6 and code TOOL1.
        readySim("46003");
        IAP.pay(2);
        assertTrue(logs("SDKCore").contains("pay order_amount=6 pay_code=TOOL1"));
        assertEquals(List.of("billingCallback(-1|pay cancel)"), logs("Cocos2dxLuaJavaBridge"));
        // The failure toast text must match exactly.
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderTellsTheGamePaySuccess() {
        startGame();
        // No SIM is readied, so the operator is empty and maps to 0. Pay event 5 then gets the
        // numeric code 005 at amount 29.
        SDKCorePaid.set(true);
        IAP.pay(5);
        assertTrue(logs("SDKCore").contains("pay order_amount=29 pay_code=005"));
        assertEquals(List.of("billingCallback(0|pay success)"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void telecomPayReachesTheCarrierSdk() {
        startGame();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // IAP reports the carrier failure on System.out. Output is captured here and restored in
        // finally, even if payTelecom throws.
        System.setOut(new PrintStream(printed, true));
        try {
            IAP.payTelecom("TOOL1");
        } finally {
            System.setOut(out);
        }
        assertEquals(List.of("pay toolsAlias=TOOL1"), logs("EgamePay"));
        // The EgamePay stub answers payFailed with -1, which shows up printed after "Pay failed".
        assertTrue(printed.toString().contains("Pay failed-1"));
    }

    @Test
    public void destroyingTheActivityExitsBothUcSdks() {
        // destroy reaches onDestroy, whose All_SDK.onDestroy makes both UC SDKs exit.
        startGame().pause().stop().destroy();
        assertTrue(logs("SDKCore").contains("exitSDK"));
        assertTrue(logs("UCGameSdk").contains("exit"));
    }
}
