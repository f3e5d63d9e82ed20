/*
 * Callback the game implements to learn that a community challenge was accepted.
 */
package com.brivotor.lib.community;

public interface A5ChallengeDelegate {
	void challenge();
}
