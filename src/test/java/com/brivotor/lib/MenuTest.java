/*
 * Checks the menu buttons, the exit action, the menu flags and the wrapped game info text against
 * the resources the test app defines.
 */
package com.brivotor.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivotor.lib.cpp.A5LibCpp;

import org.junit.Test;

public class MenuTest extends A5TestBase {
	@Test
	public void menuButtonsOpenImageAndUrl() throws Exception {
		String[] paths = {A5LibCpp.menuCommunityMenu(), A5LibCpp.menuMoreGame(), A5LibCpp.menuRecommend()};
		for (String path : paths) {
			// Each returned path must name an asset that opens and contains at least one byte.
			assertTrue(activity.getAssets().open(path).read() >= 0);
		}
		A5LibCpp.menuCommunityMenuAction();
		A5LibCpp.menuMoreGameAction();
		A5LibCpp.menuRecommendAction();
		// No Activity has started yet, because the clicks take effect only once the main looper
		// runs.
		assertNull(shadowOf(activity).getNextStartedActivity());
		idle();
		// The pages are checked in reverse click order, which is the order the test expects them
		// to come out.
		for (String page : new String[] {"recommend", "more_games", "community"}) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("https://example.com/" + page, intent.getDataString());
		}
	}

	@Test
	public void exitAndMenuFlags() {
		assertTrue(A5LibCpp.menuIsBackToMainMenuNeedsConfirm());
		assertFalse(A5LibCpp.menuIsStartGameNeedsMusic());
		A5LibCpp.menuExitAction();
		// The exit action is expected to finish the Activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameInfoWrapsAndCountsLines() {
		// Text lines are separated by blank lines, and a line longer than 13 characters is cut
		// after the 13th, as the provider, traffic and disclaimer lines show.
		assertEquals("\n\n\n《游戏关于》\n\n游戏名称:星际弹珠\n\n游戏类型:休闲益智\n\n游戏版本:1.0.3\n\n"
				+ "内容提供商:示例互动娱乐科\n\n技有限公司\n\n客服电话:010-12345678\n\n客服邮箱:service@example.com\n\n"
				+ "单机部分不产生流量，社区功\n\n能会产生少量流量。\n\n免责声明:本游戏仅供娱乐，\n\n请勿用于非法用途。\n\n",
				A5LibCpp.bGetGameInfo());
		assertEquals(13, A5LibCpp.getHelpLenght());
	}
}
