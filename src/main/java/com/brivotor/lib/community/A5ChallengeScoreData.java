/*
 * Immutable holder for a challenge score passed to the community.
 */
package com.brivotor.lib.community;

public class A5ChallengeScoreData {
	private long score;

	public A5ChallengeScoreData(long score) {
		this.score = score;
	}

	public long getScore() {
		return score;
	}
}
