/*
 * Immutable holder for the board id of an achievement to open.
 */
package com.brivotor.lib.community;

public class A5AchievementData {
	private String boardId;

	public A5AchievementData(String boardId) {
		this.boardId = boardId;
	}

	public String getBoardId() {
		return boardId;
	}
}
