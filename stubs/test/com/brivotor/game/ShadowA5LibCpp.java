package com.brivotor.game;

import com.brivotor.lib.cpp.A5LibCpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game (the host program, not rebuilt): a Robolectric shadow that implements
 * A5LibCpp's five native methods. Each callback keeps its arguments in calls and prints them.
 */
@Implements(A5LibCpp.class)
public class ShadowA5LibCpp {
	/** What init() answers; only a test's own call sets it to false. */
	public static boolean initResult = true;
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static boolean init() {
		return initResult;
	}

	@Implementation
	protected static void onPayResult(int index, int errorCode) {
		received("onPayResult " + index + " " + errorCode);
	}

	@Implementation
	protected static void onChallenge() {
		received("onChallenge");
	}

	@Implementation
	protected static void onDownloadDataSuccess(String data) {
		received("onDownloadDataSuccess " + data);
	}

	@Implementation
	protected static void onDownloadDataFailed(String errorReason) {
		received("onDownloadDataFailed " + errorReason);
	}

	private static void received(String call) {
		System.out.println("game <- " + call);
		calls.add(call);
	}
}
