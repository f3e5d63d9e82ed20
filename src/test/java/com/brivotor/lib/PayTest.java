package com.brivotor.lib;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.brivotor.game.ShadowA5LibCpp;
import com.brivotor.lib.cpp.A5LibCpp;
import com.tencent.webnet.WebNetInterface;

import org.junit.Test;

/**
 * Checks that purchases reach the game as onPayResult calls only after the main looper runs. It
 * also checks that a purchase made while another is pending, or for an index past the list, is
 * dropped, and how billing prompts come back as JSON and wrapped text.
 */
public class PayTest extends A5TestBase {
	/**
	 * Prompt text the billing interface returns for billing point 2, which is the text expected
	 * for pay index 1.
	 */
	private static final String INFO_2 = "您将购买第2号计费点的道具，需发送一条短信，信息费2元，由运营商代收，不含通信费，是否确认购买？";

	@Test
	public void unpaidPurchaseReachesGame() {
		A5LibCpp.pay(0);
		// The result is posted, so nothing has arrived before idle runs.
		assertTrue(ShadowA5LibCpp.calls.isEmpty());
		idle();
		// Recorded as index 0 with code 0, the not-paid outcome.
		assertEquals(asList("onPayResult 0 0"), ShadowA5LibCpp.calls);
	}

	@Test
	public void paidPurchaseReachesGame() {
		WebNetInterface.setPaid(true);
		A5LibCpp.pay(2);
		idle();
		// With billing set to paid, index 2 comes back with code 1.
		assertEquals(asList("onPayResult 2 1"), ShadowA5LibCpp.calls);
	}

	@Test
	public void payWhilePendingOrPastListIsDropped() {
		A5LibCpp.pay(0);
		// pay(1) arrives while pay(0) is still pending, and pay(3) is past the listed points;
		// neither is expected to produce a result.
		A5LibCpp.pay(1);
		A5LibCpp.pay(3);
		idle();
		assertEquals(asList("onPayResult 0 0"), ShadowA5LibCpp.calls);
	}

	@Test
	public void payInfoForListedAndUnlistedIndex() {
		assertEquals("{\"result\":true,\"info\":\"" + INFO_2 + "\"}", A5LibCpp.getA5PayInfo(1));
		// An unlisted index gives an empty string, not JSON.
		assertEquals("", A5LibCpp.getA5PayInfo(3));
	}

	@Test
	public void playInfoWrapsByLen() {
		// Expected break points: len 5 breaks after 20 and 41 characters, len 8 after 22, and len
		// 3 after 11 and 22.
		assertEquals(INFO_2.substring(0, 20) + "\n" + INFO_2.substring(20, 41) + "\n" + INFO_2.substring(41),
				A5LibCpp.bGetA5PlayInfo(1, 5));
		assertEquals(INFO_2.substring(0, 22) + "\n" + INFO_2.substring(22), A5LibCpp.bGetA5PlayInfo(1, 8));
		assertEquals(INFO_2.substring(0, 11) + "\n" + INFO_2.substring(11, 22) + "\n" + INFO_2.substring(22),
				A5LibCpp.bGetA5PlayInfo(1, 3));
	}
}
