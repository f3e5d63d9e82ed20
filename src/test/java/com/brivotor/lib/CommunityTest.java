/*
 * Checks that community calls made through A5LibCpp change CommunityServer's state as expected. It
 * also checks that challenge and download results come back to the game as recorded calls.
 */
package com.brivotor.lib;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.brivotor.game.ShadowA5LibCpp;
import com.brivotor.lib.cpp.A5LibCpp;
import com.brivotor.server.CommunityServer;

import java.util.TreeMap;

import org.junit.Test;

public class CommunityTest extends A5TestBase {
	@Test
	public void scoresAchievementsAndStagesReachServer() {
		A5LibCpp.submitScore("b1", 100);
		// A lower score for the same board leaves the best score of 100 in place.
		A5LibCpp.submitScore("b1", 50);
		// A null board id is expected to be stored under the key "0".
		A5LibCpp.submitScore(null, 7);
		assertEquals(Long.valueOf(100), CommunityServer.bestScores.get("b1"));
		assertEquals(Long.valueOf(7), CommunityServer.bestScores.get("0"));
		A5LibCpp.openAchievement("b1");
		assertEquals("b1", CommunityServer.openedAchievementBoard);
		A5LibCpp.reportEmigrated("map1", 4, true);
		assertEquals(Integer.valueOf(4), CommunityServer.stages.get("map1"));
	}

	@Test
	public void challengeReachesGameAndKeepsScoreUntilCleared() {
		A5LibCpp.setChallengeDelegate();
		// Simulates the player accepting a challenge, which should run the delegate and record one
		// onChallenge call.
		CommunityServer.startChallenge();
		assertEquals(asList("onChallenge"), ShadowA5LibCpp.calls);
		A5LibCpp.submitChallengeScore(500);
		assertEquals(Long.valueOf(500), CommunityServer.challengeScore);
		// Clearing ends the challenge and drops its score.
		A5LibCpp.clearChallengeState();
		assertFalse(CommunityServer.challengeRunning);
		assertNull(CommunityServer.challengeScore);
	}

	@Test
	public void uploadedEntryDownloadsAsJson() {
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("level", "3");
		map.put("coins", "20");
		// Both entries are uploaded but only level is requested, so the JSON holds just that one
		// pair.
		A5LibCpp.uploadData(map);
		A5LibCpp.downloadData("level");
		assertEquals(asList("onDownloadDataSuccess {\"level\":\"3\"}"), ShadowA5LibCpp.calls);
	}

	@Test
	public void downloadOfUnknownKeyFails() {
		A5LibCpp.downloadData("never");
		// The expected message is the one A5Lib.A5Community.downloadData builds for a missing key.
		assertEquals(asList("onDownloadDataFailed no data for key: never"), ShadowA5LibCpp.calls);
	}
}
