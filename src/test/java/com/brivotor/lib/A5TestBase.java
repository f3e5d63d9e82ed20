/*
 * Base class for the Robolectric tests. Before each test it resets the game callbacks to their
 * defaults, makes billing answer not paid, builds a fresh Activity and starts the library on it,
 * so no test sees state left by another.
 */
package com.brivotor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivotor.game.ShadowA5LibCpp;
import com.brivotor.lib.cpp.A5LibCpp;
import com.tencent.webnet.WebNetInterface;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the library as the game does, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class A5TestBase {
	protected Activity activity;

	@Before
	public void start() throws Exception {
		ShadowA5LibCpp.initResult = true;
		ShadowA5LibCpp.calls.clear();
		WebNetInterface.setPaid(false);
		activity = Robolectric.buildActivity(Activity.class).create().get();
		A5LibCpp.onCreate(activity);
	}

	/**
	 * Runs the tasks queued on the main looper; purchase results and menu intents arrive only
	 * after this runs.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
