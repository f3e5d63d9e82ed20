/*
 * Receives a purchase outcome code together with the billing index it concerns.
 */
package com.brivotor.lib.pay;

public interface A5PayCallback {
	void onPayResult(int result, int index);
}
