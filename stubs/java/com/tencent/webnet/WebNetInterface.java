package com.tencent.webnet;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent SMS billing SDK (a billing service, not rebuilt). It sends no SMS and
 * bills nothing: every purchase answers not paid, unless a test's own call to setPaid(true) says
 * otherwise.
 */
public class WebNetInterface {
	public static final int PAID = 1000;
	public static final int NOT_PAID = 1001;
	public static Activity curActivity;
	public static WebNetEvent event;
	private static boolean paid = false;

	public static void Init(Activity activity, WebNetEvent webNetEvent) {
		curActivity = activity;
		event = webNetEvent;
	}

	public static void SetCurActivity(Activity activity) {
		curActivity = activity;
	}

	public static void Destroy() {
		curActivity = null;
		event = null;
	}

	/** For tests only: make the following purchases answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void SMSBillingPoint(int point, final String serial) {
		final WebNetEvent listener = event;
		final int code = paid ? PAID : NOT_PAID;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.SendSMSCB(code, serial);
			}
		});
	}

	public static PreSMSReturn PreSMSBillingPoint(int point) {
		PreSMSReturn ret = new PreSMSReturn();
		ret.m_bSuccess = true;
		ret.m_contents = "您将购买第" + point + "号计费点的道具，需发送一条短信，信息费2元，由运营商代收，不含通信费，是否确认购买？";
		return ret;
	}
}
