/*
 * Checks that starting the library registers the Activity and an event listener with
 * WebNetInterface and that lifecycle calls reach it. It also checks that a failed native init
 * makes onCreate throw.
 */
package com.brivotor.lib;

import static org.junit.Assert.*;

import com.brivotor.game.ShadowA5LibCpp;
import com.brivotor.lib.cpp.A5LibCpp;
import com.tencent.webnet.WebNetInterface;

import org.junit.Test;

public class StartTest extends A5TestBase {
	@Test
	public void lifecycleReachesPayChannel() {
		assertSame(activity, WebNetInterface.curActivity);
		assertNotNull(WebNetInterface.event);
		// Cleared so that the next assert shows onResume setting the Activity again.
		WebNetInterface.curActivity = null;
		A5LibCpp.onStart();
		A5LibCpp.onPause();
		A5LibCpp.onResume();
		assertSame(activity, WebNetInterface.curActivity);
		A5LibCpp.onStop();
		A5LibCpp.onDestroy();
		// onDestroy is expected to remove the listener.
		assertNull(WebNetInterface.event);
	}

	@Test
	public void failedInitThrows() {
		// Makes the game's init() answer false for this test only; the base class sets it back to
		// true before the next test.
		ShadowA5LibCpp.initResult = false;
		try {
			A5LibCpp.onCreate(activity);
			fail();
		} catch (Exception e) {
			assertEquals("A5LibCpp Init Error!", e.getMessage());
		}
	}
}
