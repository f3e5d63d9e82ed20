/*
 * Contract for a billing channel: it handles purchases by index, gives prompt info for each index,
 * and receives each Activity lifecycle event, including activity results.
 */
package com.brivotor.lib.pay;

import android.content.Intent;

public interface A5Pay {
	void pay(int index, A5PayCallback callback);

	A5PayInfo getA5PayInfo(int index);

	String getName();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onCreate();

	void onDestroy();

	void onPause();

	void onResume();

	void onStart();

	void onStop();
}
