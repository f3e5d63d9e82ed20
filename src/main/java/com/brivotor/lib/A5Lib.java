/*
 * Keeps the Activity and one A5QQPay channel in static fields after onCreate, and answers the
 * game's menu, about, help, community and pay queries from nested static classes. Settings come
 * from string and bool resources in the running app's package, looked up by name through
 * reflection on each call. Community calls go straight to CommunityServer, and lifecycle calls are
 * passed on to the pay channel. onCreate must run first, because every other method reads
 * mActivity or mPay and would otherwise hit a NullPointerException.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeDelegate;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.menu.A5Cmd;
import com.brivotor.lib.pay.A5PayCallback;
import com.brivotor.lib.pay.A5PayInfo;
import com.brivotor.lib.pay.A5QQPay;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;
import com.brivotor.lib.util.CommUtils;
import com.brivotor.server.CommunityServer;

/**
 * @description 库的入口：保存Activity和计费通道，各设置从应用包的资源中读取
 */
public class A5Lib
{
	private static Activity mActivity = null;
	/**
	 * Fully qualified because the nested class A5Pay below hides the pay interface's simple name;
	 * it is set only by onCreate.
	 */
	private static com.brivotor.lib.pay.A5Pay mPay = null;
	/**
	 * Set by A5Pay.setPayCallback and read on each pay call, so a purchase reports to whichever
	 * callback was set last.
	 */
	private static A5PayCallback mPayCallback = null;

	public static void onCreate(Activity activity)
	{
		// Stored before the channel is built, since every resource lookup below reads it.
		mActivity = activity;
		mPay = new A5QQPay(activity);
		mPay.onCreate();
	}

	public static void onPause()
	{
		mPay.onPause();
	}

	public static void onResume()
	{
		mPay.onResume();
	}

	public static void onDestroy()
	{
		mPay.onDestroy();
	}

	public static void onStart()
	{
		mPay.onStart();
	}

	public static void onStop()
	{
		mPay.onStop();
	}

	/**
	 * Resolves the name in the host app's package, not this library's. A name with no matching
	 * field yields 0, which getString and getBool hand to Android resources, where it fails with
	 * Resources.NotFoundException.
	 */
	private static int getResId(String type, String name)
	{
		return CommUtils.getResId(mActivity.getPackageName(), type, name);
	}

	private static String getString(String name)
	{
		return mActivity.getString(getResId("string", name));
	}

	private static boolean getBool(String name)
	{
		return mActivity.getResources().getBoolean(getResId("bool", name));
	}

	public static class A5Menu
	{
		/**
		 * Returns the fully qualified menu type, because this nested class shares the simple name
		 * A5Menu.
		 */
		public static com.brivotor.lib.menu.A5Menu getCommunityMenu()
		{
			return getMenu("a5_menu_community");
		}

		public static com.brivotor.lib.menu.A5Menu getMoreGamesMenu()
		{
			return getMenu("a5_menu_more_games");
		}

		public static com.brivotor.lib.menu.A5Menu getRecommendMenu()
		{
			return getMenu("a5_menu_recommend");
		}

		// 图片路径为空表示不显示此按钮；点击时打开 name_url 设置的网址
		private static com.brivotor.lib.menu.A5Menu getMenu(final String name)
		{
			String resPath = getString(name);
			if ("".equals(resPath)) {
				return null;
			}
			return new com.brivotor.lib.menu.A5Menu(resPath, new A5Cmd() {

				@Override
				public void action() {
					// The URL is looked up only when the button is pressed, from the resource
					// named after the menu plus _url, e.g. a5_menu_community_url.
					Uri uri = Uri.parse(getString(name + "_url"));
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			});
		}

		public static void exitGame()
		{
			// Finishes the stored Activity; nothing else is released here.
			mActivity.finish();
		}

		public static boolean isBackToMainMenuNeedsConfirm()
		{
			return getBool("a5_menu_back_needs_confirm");
		}

		public static boolean isStartGameNeedsMusic()
		{
			return getBool("a5_menu_start_needs_music");
		}
	}

	public static class A5About
	{
		public static boolean canDrawDesignTeam()
		{
			return getBool("a5_about_design_team");
		}

		public static String getGameName()
		{
			return getString("a5_about_game_name");
		}

		public static String getGameType()
		{
			return getString("a5_about_game_type");
		}

		public static String getCompanyName()
		{
			return getString("a5_about_company_name");
		}

		public static String getDisClainmer()
		{
			return getString("a5_about_disclaimer");
		}

		public static String getServiceCallNumber()
		{
			return getString("a5_about_service_call_number");
		}

		public static String getServiceMail()
		{
			return getString("a5_about_service_mail");
		}

		public static String getGameVersionName()
		{
			// Returns the versionName of the host package, or an empty string when the package
			// manager cannot find it.
			try {
				return mActivity.getPackageManager()
						.getPackageInfo(mActivity.getPackageName(), 0).versionName;
			} catch (NameNotFoundException e) {
				return "";
			}
		}
	}

	public static class A5Help
	{
		public static String getNetworkFlowDesc()
		{
			return getString("a5_help_network_flow_desc");
		}
	}

	public static class A5Community
	{
		public static boolean needsChallengeSystem()
		{
			return getBool("a5_community_challenge");
		}

		public static boolean needsAchievementSystem()
		{
			return getBool("a5_community_achievement");
		}

		public static boolean needsSubmitScoreOnExit()
		{
			return getBool("a5_community_submit_score_on_exit");
		}

		// 社区中接受挑战后通知游戏
		public static void setChallengeDelegate(final A5ChallengeDelegate delegate)
		{
			// The delegate is wrapped in a Runnable because CommunityServer takes a plain listener
			// and keeps only one, so a later call replaces the earlier delegate.
			CommunityServer.setChallengeListener(new Runnable() {

				@Override
				public void run() {
					delegate.challenge();
				}
			});
		}

		public static void submitChallengeScore(A5ChallengeScoreData data)
		{
			CommunityServer.submitChallengeScore(data.getScore());
		}

		public static void clearChallengeState()
		{
			CommunityServer.clearChallenge();
		}

		public static void submitScore(A5GameScoreData data)
		{
			CommunityServer.submitScore(data.getBoardId(), data.getScore());
		}

		public static void openAchievement(A5AchievementData data)
		{
			CommunityServer.openAchievement(data.getBoardId());
		}

		public static void reportEmigrated(String mapName, int stage, boolean needsSubmitScore)
		{
			CommunityServer.reportStage(mapName, stage);
		}

		public static void uploadData(A5UserRecordData data)
		{
			CommunityServer.upload(data.getData());
		}

		public static void downloadData(A5UserRecordCB cb, String key)
		{
			// Runs synchronously: the callback fires on the caller's thread before this method
			// returns.
			String value = CommunityServer.download(key);
			if (value == null) {
				// A missing key is the only failure case; e.g. key "never" gives "no data for key:
				// never".
				cb.onError("no data for key: " + key);
				return;
			}
			// On success the callback receives only the requested entry, not the whole stored
			// record.
			A5UserRecordData data = new A5UserRecordData();
			data.addData(key, value);
			cb.onFinished(data);
		}
	}

	public static class A5Pay
	{
		public static void setPayCallback(A5PayCallback callback)
		{
			// Takes effect only for pay calls made after it.
			mPayCallback = callback;
		}

		public static void pay(int index)
		{
			// The index goes to the channel unchanged, together with the callback set at this
			// moment.
			mPay.pay(index, mPayCallback);
		}

		public static A5PayInfo getA5PayInfo(int index)
		{
			return mPay.getA5PayInfo(index);
		}

		public static String getSmsPrompt()
		{
			return getString("a5_pay_sms_prompt");
		}

		public static boolean canRemindBeforePay()
		{
			return getBool("a5_pay_remind");
		}

		public static boolean isNeedsDrawPayUi()
		{
			return getBool("a5_pay_draw_ui");
		}

		public static boolean isPayUiNeedsConfirm()
		{
			return getBool("a5_pay_ui_needs_confirm");
		}

		public static boolean needsSaveActiveInfoToServer()
		{
			return getBool("a5_pay_save_active_info");
		}
	}
}
