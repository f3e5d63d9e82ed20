/*
 * Drives the library the way the game would and prints what it answers, without asserting
 * anything. It serves as a usage sample, not as a check.
 */
package com.brivotor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivotor.lib.cpp.A5LibCpp;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's part: starts the library and makes a few calls as the game would. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		A5LibCpp.onCreate(activity);
		A5LibCpp.onResume();
		System.out.println("menuCommunityMenu: " + A5LibCpp.menuCommunityMenu());
		System.out.println("bGetGameInfo:" + A5LibCpp.bGetGameInfo());
		System.out.println("getHelpLenght: " + A5LibCpp.getHelpLenght());
		System.out.println("getA5PayInfo(0): " + A5LibCpp.getA5PayInfo(0));
		A5LibCpp.pay(0);
		TreeMap<String, String> data = new TreeMap<String, String>();
		data.put("level", "3");
		A5LibCpp.uploadData(data);
		A5LibCpp.downloadData("level");
		// Delivers the purchase result posted by pay(0), so its callback is printed before the
		// test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
