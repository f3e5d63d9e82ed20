package com.brivotor.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's community server, which is not rebuilt here: one plain in-memory
 * store that A5Lib.A5Community sends each call to.
 */
public class CommunityServer {
	public static final Map<String, Long> bestScores = new HashMap<String, Long>();
	public static final Map<String, Integer> stages = new HashMap<String, Integer>();
	public static final Map<String, String> records = new HashMap<String, String>();
	public static String openedAchievementBoard;
	public static boolean challengeRunning;
	public static Long challengeScore;
	private static Runnable challengeListener;

	public static void submitScore(String boardId, long score) {
		bestScores.merge(boardId, score, Math::max);
	}

	public static void openAchievement(String boardId) {
		openedAchievementBoard = boardId;
	}

	public static void reportStage(String mapName, int stage) {
		stages.put(mapName, stage);
	}

	public static void setChallengeListener(Runnable listener) {
		challengeListener = listener;
	}

	/** The player accepts a challenge in the community. */
	public static void startChallenge() {
		challengeRunning = true;
		challengeScore = null;
		if (challengeListener != null) {
			challengeListener.run();
		}
	}

	public static void submitChallengeScore(long score) {
		if (challengeRunning) {
			challengeScore = score;
		}
	}

	public static void clearChallenge() {
		challengeRunning = false;
		challengeScore = null;
	}

	public static void upload(Map<String, String> data) {
		records.putAll(data);
	}

	/** @return the value uploaded under key, or null when none was */
	public static String download(String key) {
		return records.get(key);
	}
}
