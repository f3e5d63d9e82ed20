/*
 * Bridges SMS billing through WebNetInterface to the A5Pay interface, mapping each caller index to
 * a billing point id read from the a5_sms_qq_index string-array resource. pay starts a charge and
 * stores its callback; the listener registered in onCreate reports the outcome to that callback
 * and clears the pending state.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;

public class A5QQPay implements A5Pay {
	private Activity activity = null;
	/**
	 * -1 means no charge is in progress.
	 */
	private int pendingIndex = -1;
	private A5PayCallback callback;
	private String[] smsIndexes = null;

	public A5QQPay(Activity activity) {
		this.activity = activity;
		smsIndexes = activity.getResources().getStringArray(
				CommUtils.getResArray(activity.getPackageName(),
						"a5_sms_qq_index"));
	}

	@Override
	public void pay(int index, A5PayCallback callback) {
		// While a charge is pending, a new request is dropped silently and its callback is never
		// called.
		if (pendingIndex != -1 || index >= smsIndexes.length) {
			return;
		}
		pendingIndex = index;
		this.callback = callback;
		WebNetInterface.SMSBillingPoint(
				Integer.parseInt(smsIndexes[pendingIndex]),
				Math.random() + System.currentTimeMillis() + "");
	}

	@Override
	public A5PayInfo getA5PayInfo(int index) {
		if (index >= smsIndexes.length) {
			return null;
		}
		PreSMSReturn psmsr = WebNetInterface.PreSMSBillingPoint(Integer
				.parseInt(smsIndexes[index]));
		Log.e("A5Lib", "A5QQPay content:" + psmsr.m_contents);
		return new A5PayInfo(psmsr.m_bSuccess, psmsr.m_contents);
	}

	@Override
	public String getName() {
		return "腾讯";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate() {
		WebNetInterface.Init(activity, new SmsEventListener());
	}

	@Override
	public void onDestroy() {
		WebNetInterface.Destroy();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
		WebNetInterface.SetCurActivity(activity);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	class SmsEventListener implements WebNetEvent {
		@Override
		public boolean SendSMSCB(int iPayIndex, String strSerial) {
			boolean result;
			// 1000 is the code the SMS billing reports on success
			if (iPayIndex == 1000) {
				result = true;
			} else {
				result = false;
			}
			if (result) {
				// Reports 1 on success and 0 otherwise, with the index that was charged.
				callback.onPayResult(1, pendingIndex);
			} else {
				callback.onPayResult(0, pendingIndex);
			}
			// Resetting here lets the next pay call through.
			pendingIndex = -1;
			callback = null;
			return result;
		}
	}
}
