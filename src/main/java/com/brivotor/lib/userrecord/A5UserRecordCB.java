/*
 * Receives either the downloaded user record data or an error message.
 */
package com.brivotor.lib.userrecord;

public interface A5UserRecordCB {
	void onFinished(A5UserRecordData data);

	void onError(String errorMsg);
}
