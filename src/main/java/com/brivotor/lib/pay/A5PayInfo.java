/*
 * Immutable pair of a success flag and the prompt text for one billing point.
 */
package com.brivotor.lib.pay;

public class A5PayInfo {
	private boolean success;
	private String info;

	public A5PayInfo(boolean success, String info) {
		this.success = success;
		this.info = info;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getInfo() {
		return info;
	}
}
