/*
 * Robolectric tests of IAP's static helpers, driven through the shadow TelephonyManager and
 * ConnectivityManager of one application context. MNC strings map to 0, 1 or 2 by carrier, and
 * anything unknown maps to 0. A SIM that is not ready yields an empty operator. The pay code takes
 * the TOOL form for carrier 2 and a numeric form otherwise. A network counts only when mobile or
 * Wi-Fi is connected.
 */
package org.cocos2dx.lua.sdk.IAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The carrier and network rules that pay and the Lua side rest on. */
@RunWith(RobolectricTestRunner.class)
public class IAPTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test sets the SIM state and operator on this shadow itself before reading.
     */
    private final ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));

    @Test
    public void operatorByMncMapsEachCarrierAndFallsBackToMobile() {
        for (String mobile : new String[] {"46000", "46002", "46007", "46020"}) {
            assertEquals(0, IAP.getOperatorByMnc(mobile));
        }
        for (String unicom : new String[] {"46001", "46006"}) {
            assertEquals(1, IAP.getOperatorByMnc(unicom));
        }
        for (String telecom : new String[] {"46003", "46005", "46011"}) {
            assertEquals(2, IAP.getOperatorByMnc(telecom));
        }
        // Empty, non-numeric and non-460 codes all fall back to 0, the same value as the mobile
        // carrier.
        assertEquals(0, IAP.getOperatorByMnc(""));
        assertEquals(0, IAP.getOperatorByMnc("460xx"));
        assertEquals(0, IAP.getOperatorByMnc("31026"));
    }

    @Test
    public void operatorIsEmptyWithoutAReadySim() {
        telephony.setSimOperator("46001");
        // The operator is set while the SIM is absent to show that the state, not the operator,
        // decides: the same 46001 is hidden, then returned once the SIM is ready.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(IAP.getSimState(context));
        assertEquals("", IAP.getOperator(context));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("46001", IAP.getOperator(context));
    }

    @Test
    public void payCodeFollowsTheSimsCarrier() {
        // payEvent is a static field that getPaycode reads; it is set directly here, so no pay
        // flow runs.
        IAP.payEvent = 7;
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimOperator("46005");
        // With event 7, carrier 2 (46005) gives TOOL8, while carriers 1 (46006) and 0 (46000)
        // share 009.
        assertEquals("TOOL8", IAP.getPaycode(context));
        telephony.setSimOperator("46006");
        assertEquals("009", IAP.getPaycode(context));
        telephony.setSimOperator("46000");
        assertEquals("009", IAP.getPaycode(context));
        // An absent SIM makes getOperator return "", which maps to 0, so even a telecom operator
        // code gives 009.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        telephony.setSimOperator("46005");
        assertEquals("009", IAP.getPaycode(context));
    }

    /**
     * Replaces the shadow's info for one network type. Availability is always true, so only the
     * connected flag varies.
     */
    private static void setNetwork(ConnectivityManager connectivity, int type, boolean connected) {
        shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    @Test
    public void networkIsAvailableOnlyWhenWifiOrMobileIsConnected() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        setNetwork(connectivity, ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(IAP.checkNetworkAvailable(context));
        // Ethernet is connected but not counted: with mobile and Wi-Fi both down, the check is
        // false.
        setNetwork(connectivity, ConnectivityManager.TYPE_MOBILE, false);
        setNetwork(connectivity, ConnectivityManager.TYPE_WIFI, false);
        setNetwork(connectivity, ConnectivityManager.TYPE_ETHERNET, true);
        assertFalse(IAP.checkNetworkAvailable(context));
        setNetwork(connectivity, ConnectivityManager.TYPE_WIFI, true);
        assertTrue(IAP.checkNetworkAvailable(context));
    }
}
