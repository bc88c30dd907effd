/*
 * Connects a Cocos2d-x game to the UC game and payment SDKs. Loading the class registers one
 * shared instance with All_SDK, and init(Cocos2dxActivity) stores the activity and sets up the SDK
 * callbacks. A purchase goes through pay(int), which stores the item number in the static payEvent
 * and posts a UI-thread task that builds the order Intent. That task picks a price from payMoney
 * and a pay code chosen by the SIM operator, calls SDKCore.pay, and reports the outcome through
 * JavaCallCpp.billingCallback. payTelecom sends one code directly through EgamePay.
 */
package org.cocos2dx.lua.sdk.IAP;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.sdk.All_SDK;
import org.cocos2dx.lua.sdk.SDKObject;
import org.cocos2dx.lua.sdk.sign.JavaCallCpp;

public class IAP extends SDKObject {

	/**
	 * Static and set only by init(Cocos2dxActivity), so every pay path needs init to have run
	 * first or it fails with a NullPointerException.
	 */
	static Cocos2dxActivity mContext;
	
    /**
     * Item number from 1 to 9 shared by pay and pay1; each code table and payMoney is read at
     * payEvent - 1.
     */
    static int payEvent;
    private final String TAG = "TeamPay";

    private String mUserParam = "";

    private static String[] unicomCode = {"001","002","003","004","005","007","009","008","006"};
    private static String[] heGameCode = {"001","002","003","004","005","007","009","008","006"};
    private static String[] mmCode = {"30000918409801","30000918409802","30000918409803","30000918409804","30000918409805","30000918409807","30000918409809","30000918409808","30000918409806"};
    private static String[] telecomCode = {"TOOL9","TOOL1","TOOL2","TOOL3","TOOL4","TOOL6","TOOL8","TOOL7","TOOL5"};
    /**
     * Price table at the same index as the code tables, e.g. payEvent 3 gives "10".
     */
    static String[] payMoney = {"2","6","10","15","29","6","30","8","6"};
    private static IAP sInstance = new IAP();
    
    static {
		// Runs when the class loads, so sInstance is added to All_SDK before anything else in the
		// class is used.
		All_SDK.getInstance().addSDK(sInstance);
		System.out.println("sInstance = new sInstance();");
	}
	
	/**
	 * Empty on purpose; calling it makes the JVM load the class and run the static block above.
	 */
	public static void init() {
		
	}

    @Override
    public void init(Cocos2dxActivity context) {
    	this.mContext = context;
        initUC();
    }
    
    private void initUC(){
        // 充值回调监听
    	UCGameSdk.defaultSdk().setCallback(
                1,
                new SDKCallbackListener() {
                    @Override
					public void onSuccessful(int code, Response data) {
                        // Only pay-type responses are marked; other response types are ignored.
                        if (data.getType() == Response.LISTENER_TYPE_PAY) {
                        	System.out.println("****************Response.LISTENER_TYPE_PAY************************");
                        	data.setMessage("00");
                        }
                    }

                    @Override
                    public void onErrorResponse(SDKError error) {

                        String errorMsg = error.getMessage();
                        System.out.println("ErrorMSG:"+errorMsg);
                    }
                });

        UCGameSdk.defaultSdk().setCallback(
                0,
                new UCCallbackListener<String>() {

                    @Override
                    public void callback(int statuscode, String sdkData) {
                        switch (statuscode) {
                        case 0:
                            System.out.println("SUCCESS");
                            break;
                        default:
                            break;
                        }
                    }
                });

        // Failures from UCGameSdk init are caught and dropped, so init returns as if it had
        // worked.
        try {

            Bundle bundle = new Bundle();
            bundle.putString("app_id", "YOUR_APP_ID");
            bundle.putString("app_key", "YOUR_APP_KEY");
            UCGameSdk.defaultSdk().init(mContext, bundle);
            
        } catch (Exception e) {
        	
        }
    }
    
    
    /**
     * Returns true at the first connected network of WIFI or MOBILE type; no manager, no info
     * array, or only other connected types gives false.
     */
    public static boolean checkNetworkAvailable(Context context) {
		// Check if network is available.
		boolean networkAvailable = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						NetworkInfo netWorkInfo = info[i];
						// 判断当前网络是否已经连接
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							return true;
						} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							return true;
						}
					}
				}
			}
		}
		return networkAvailable;
	}
    
    @Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onDestroy() {
		// The SDKs are shut down before super.onDestroy, while mContext still refers to the live
		// activity.
		SDKCore.exitSDK(mContext);
		UCGameSdk.defaultSdk().exit(null);
		super.onDestroy();
	}
	
	
	public static void pay(int payEvent)
    {
		IAP.payEvent = payEvent;
		pay1();
    }
	
	/**
	 * payEvent is read when the posted Runnable runs rather than when pay1 is called, so a second
	 * pay before that would change the item for both orders.
	 */
	public static void pay1(){
		mContext.runOnUiThread(new Runnable() {
			public void run() {
			    	Intent intent = new Intent();
				    // Order id is the current time in milliseconds, so two orders in the same
				    // millisecond get the same id.
				    intent.putExtra("cp_order_id", ""+System.currentTimeMillis());
				    intent.putExtra("app_name", "Coin");
				    intent.putExtra("product_name", "Coin");
				    intent.putExtra("order_amount", payMoney[payEvent - 1]);
				    intent.putExtra("debug_mode", true);
				    
				    System.out.println("**************PayCodeData:"+getPaycode(mContext));
				    // getPaycode runs twice here, once for the log and once for the extra, and
				    // each call queries the SIM again.
				    intent.putExtra("pay_code", getPaycode(mContext));
				    
				    try {
						SDKCore.pay(mContext, intent, new SDKCallbackListener() {

					        @Override
					        public void onSuccessful(int code, Response response) {
					        	System.out.println("**************response.getType:"+response.getType());
					        	// Only a pay-type success reports 0 to the native side; any other
					        	// success type sends no billingCallback.
					        	if (response.getType() == Response.LISTENER_TYPE_PAY) {
					        		  response.setMessage("00");
					        		  System.out.println("****PAY SUCCESS");
					        		
					        		  mContext.runOnUiThread(new Runnable() {
							   				  @Override
											  public void run() {
									        	//角色币充值成功
										   		  System.out.println("buy success");
									        	JavaCallCpp.billingCallback(0, "pay success");
							   				  }
					        		  });
					        	}
					        }

					        @Override
					        public void onErrorResponse(SDKError error) {

					        	System.out.println("******PAY ERROR");
					        	// Posted to the UI thread because the Toast and native callback
					        	// must not run on the SDK's callback thread; -1 tells the game the
					        	// purchase failed.
					        	mContext.runOnUiThread(	new Runnable(){
					        		@Override
					        		public void run(){
							        	JavaCallCpp.billingCallback(-1, "pay cancel");
							        	Toast toast = Toast.makeText(mContext, "支付失败！", Toast.LENGTH_SHORT);
							        	toast.show();
					        		}
					        	});
					        }

					    });
					} catch (Exception e) {
						e.printStackTrace();
					}
			  }
		});
    }
	
	/**
	 * Not tied to payEvent: the caller passes the alias, and the listener results are only logged,
	 * never sent to the native side.
	 */
	public static void payTelecom(final String payCode){
		System.out.println("payCode:"+payCode);
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				// 电信直接支付
				HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias",payCode);
				EgamePay.pay(mContext, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map params) {
						System.out.println("Pay success");
					}
					@Override
					public void payFailed(Map params,int errorInt) {
						System.out.println("Pay failed" + errorInt);
					}
					@Override
					public void payCancel(Map params) {
						System.out.println("Pay cancel");
					}
				});
			}
		});
    }

	static String getPaycode(Context ctx) {
    	// Maps the SIM's MCC+MNC string to operator 0, 1 or 2 and picks that operator's table at
    	// payEvent - 1.
    	int operateCode = getOperatorByMnc(getOperator(ctx));
    	String paycode = "";
    	
        switch(operateCode){
        	case 0:
        		paycode = heGameCode[payEvent -1];
        		break;
        	case 1:
        		paycode = unicomCode[payEvent -1];
        		break;
        	case 2:
        		paycode = telecomCode[payEvent -1];
        		break;
        	// With the current getOperatorByMnc this branch is never reached, because it returns
        	// only 0, 1 or 2.
        	default:
        		break;
        }
        return paycode;
    }
    
    /** 当前SIM卡是否可用 */
	public static boolean getSimState(Context ctx) {
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// A SIM that is absent, locked or not ready counts as unavailable.
		return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** SIM卡运营商的MCC+MNC，SIM卡不可用时为空串 */
	public static String getOperator(Context ctx) {
		String type = "";
		// Without a ready SIM this returns "", which getOperatorByMnc turns into 0.
		if (getSimState(ctx)) {
			TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = telephonyManager.getSimOperator();
			type = operator == null ? "" : operator;
		}
		return type;
	}

	/**
	 * 根据MCC,MNC判断运营商
	 * 0：移动
	 * 1：联通
	 * 2：电信
	 */
	public static int getOperatorByMnc(String strOp){
		int operator = 0;
		// An empty or null string falls back to operator 0.
		if (TextUtils.isEmpty(strOp))
			return 0;
		
		int op = 0;
		try {
			// A non-numeric string leaves op at 0, which matches no case, so the result is 0.
			op = Integer.parseInt(strOp);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// For example "46001" gives 1 and "46011" gives 2; any code not listed keeps the default
		// 0.
		switch (op) {
		    case 46000:
		    case 46002:
		    case 46007:
		    case 46020:
		    	operator = 0;
		    	break;
		    case 46001:
		    case 46006:
		    	operator = 1;
		        break;
		    case 46003:
		    case 46005:
		    case 46011:
		    	operator = 2;
		        break;
		}
		return operator;
	}
}
