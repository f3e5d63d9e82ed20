/*
 * Immutable pair of leaderboard id and score, submitted to the community server together.
 */
package com.brivotor.lib.community;

public class A5GameScoreData {
	private String boardId;
	private long score;

	public A5GameScoreData(String boardId, long score) {
		this.boardId = boardId;
		this.score = score;
	}

	public String getBoardId() {
		return boardId;
	}

	public long getScore() {
		return score;
	}
}
