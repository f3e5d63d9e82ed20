/*
 * Connects native C++ game code to the A5Lib Java library through static methods that native code
 * calls to read menu, about, community and payment settings and to start actions. Results go back
 * to native code through the native callbacks onPayResult, onChallenge, onDownloadDataSuccess and
 * onDownloadDataFailed. onCreate must run first: it creates the shared Handler that the action
 * methods post work to, and it registers the pay callback before calling native init. bGetGameInfo
 * and bGetA5PlayInfo build line-broken text for drawing, and bGetGameInfo records the number of
 * lines it emits in helpLenght.
 */
package com.brivotor.lib.cpp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeDelegate;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.menu.A5Menu;
import com.brivotor.lib.pay.A5PayCallback;
import com.brivotor.lib.pay.A5PayInfo;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description C++专用的接口类（回调通知都在这里）
 */
public class A5LibCpp
{
      /**
       * Line count from the last bGetGameInfo call, which resets it to zero first; setHelpLenght
       * can also overwrite it.
       */
      public static int helpLenght=0;
    public static int helpLenght_free = 0;
	/**
	 * Assigned only in onCreate; every *Action method and pay dereference it, so they must not be
	 * called before onCreate.
	 */
	private static Handler mHandler = null;

	private static native boolean init();// 返回true表示初始化成功
	/**
	 * Takes the index first and the error code second, the reverse of A5PayCallback.onPayResult.
	 */
	static native void onPayResult(final int index, final int errorCode);
	private static native void onChallenge(); 
	private static native void onDownloadDataSuccess(String data);
	private static native void onDownloadDataFailed(String errorReason);
	
    public static void onCreate(final Activity activity) throws Exception
	{
		A5Lib.onCreate(activity);
		// The library reports (result, index) but the native side expects (index, errorCode), so
		// the arguments are swapped when forwarding.
		A5Lib.A5Pay.setPayCallback(new A5PayCallback() {
			
			@Override
			public void onPayResult(int result, int index) {
				A5LibCpp.onPayResult(index, result);
			}
		});
		// The no-argument Handler binds to the calling thread's Looper, so onCreate must run on a
		// thread that has one, and posted actions later run on that thread.
		mHandler = new Handler();
		// If init fails, the exception is thrown after A5Lib.onCreate and the pay callback
		// registration have already run.
		if (!init()) {
			throw new Exception("A5LibCpp Init Error!");
		}
	}
	
	public static void onPause()
	{
        
		A5Lib.onPause();
	}
	
	public static void onResume()
	{
		A5Lib.onResume();
	}
	
	public static void onDestroy()
	{
		A5Lib.onDestroy();
	}
	
	public static void onStart()
	{
		A5Lib.onStart();
	}

	public static void onStop()
	{
		A5Lib.onStop();
	}
	/************************************************************************/
	/*                              A5Menu                                  */
	/************************************************************************/
	/**
	 * 获取社区按钮的信息（显示与否、图片路径）
	 * @return 1.若返回空字符串表示不显示此按钮 2.返回一个路径表示显示此按钮，图片路径取决于此返回值
	 */
	public static String menuCommunityMenu()
	{
		A5Menu menu = A5Lib.A5Menu.getCommunityMenu();
		// A missing menu maps to the empty string, which native code reads as hiding the button.
		return (menu != null) ? menu.getResPath() : "";
	}
	
	/**
	 * 主菜单点击社区图标的点击事件的处理
	 */
	public static void menuCommunityMenuAction()
	{
		// The menu is looked up again when the posted task runs, not when this is called, so a
		// menu that is gone by then is skipped.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				A5Menu menu = A5Lib.A5Menu.getCommunityMenu();
				if (menu != null) {
					menu.getCmd().action();
				}
			}
		});
	}
	
	/**
	 * 获取更多游戏按钮的信息（显示与否、图片路径）
	 * @return 1.若返回空字符串表示不显示此按钮 2.返回一个路径表示显示此按钮，图片路径取决于此返回值
	 */
	public static String menuMoreGame()
	{
		A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu();
		return (menu != null) ? menu.getResPath() : "";
	}
	
	/**
	 * 主菜单点击更多图标的点击事件的处理
	 */
	public static void menuMoreGameAction()
	{
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu();
				if (menu != null) {
					menu.getCmd().action();
				}
			}
		});
	}
	
	/**
	 * 获取推荐游戏按钮的信息（显示与否、图片路径）
	 * @return 1.若返回空字符串表示不显示此按钮 2.返回一个路径表示显示此按钮，图片路径取决于此返回值
	 */
	public static String menuRecommend()
	{
		A5Menu menu = A5Lib.A5Menu.getRecommendMenu();
		return (menu != null) ? menu.getResPath() : "";
	}
	
	/**
	 * 主菜单点击推荐图标的点击事件的处理
	 */
	public static void menuRecommendAction()
	{
		mHandler.post(new Runnable() {
			
			@Override
			public void run()
			{
				A5Menu menu = A5Lib.A5Menu.getRecommendMenu();
				if (menu != null) {
					menu.getCmd().action();
				}
			}
		});
	}
	
	/**
	 * 主菜单点击退出按钮并确实要退出时的处理
	 */
	public static void menuExitAction()
	{
		A5Lib.A5Menu.exitGame();
    }
	
	/**
	 * 游戏内部点击返回主菜单时是否需要提示确认
	 * @return true表示需要提示确认 false表示不需要
	 */
	public static boolean menuIsBackToMainMenuNeedsConfirm()
	{
		return A5Lib.A5Menu.isBackToMainMenuNeedsConfirm();
    }
	
	/**
	 * 主菜单点击开始游戏时是否需要播放音效（如按钮音效等）
	 * @return true表示需要 false表示不需要
	 */
	public static boolean menuIsStartGameNeedsMusic()
	{
		return A5Lib.A5Menu.isStartGameNeedsMusic();
    }
	
	/************************************************************************/
	/*                               A5About                                */
	/************************************************************************/
	public static boolean aboutCanDrawDesignTeam()
	{
		return A5Lib.A5About.canDrawDesignTeam();
	}
	
	public static String aboutGameName()
	{
		return A5Lib.A5About.getGameName() ;
	}
	
	public static String aboutCompanyName()
	{
		return A5Lib.A5About.getCompanyName();
	}
	
	public static String aboutDisClainmer()
	{
		return A5Lib.A5About.getDisClainmer();
	}
	
	public static String aboutGameType()
	{
		return A5Lib.A5About.getGameType() ;
	}
	
	public static String aboutGameVersionName()
	{
		return A5Lib.A5About.getGameVersionName();
	}
	
	public static String aboutServiceCallNumber()
	{
		return A5Lib.A5About.getServiceCallNumber();
	}
	
	public static String aboutServiceMail()
	{
		return A5Lib.A5About.getServiceMail();
	}
	
	/************************************************************************/
	/*                               A5Help                                 */
	/************************************************************************/
	public static String helpNetworkFlowDesc()
	{
		return A5Lib.A5Help.getNetworkFlowDesc() ;
	}
	
	/************************************************************************/
	/*                             A5Community                              */
	/************************************************************************/
	public static boolean needsChallengeSystem()
	{
		return A5Lib.A5Community.needsChallengeSystem();
	}
	
	public static void setChallengeDelegate()
	{
		// The delegate forwards each challenge notification straight to native code, with no data
		// attached.
		A5ChallengeDelegate delegate = new A5ChallengeDelegate() {
			
			@Override
			public void challenge() {
				onChallenge();
			}
		};
		A5Lib.A5Community.setChallengeDelegate(delegate);
	}
	
	public static void submitChallengeScore(long score)
	{
		A5ChallengeScoreData data = new A5ChallengeScoreData(score);
		A5Lib.A5Community.submitChallengeScore(data);
	}
	
	public static void clearChallengeState()
	{
		A5Lib.A5Community.clearChallengeState();
	}
	
	/**
	 * 设置退出时是否自动提交分数
	 * @return true表示需要 false表示不需要
	 */
	public static boolean needsSubmitScoreOnExit()
	{
		return A5Lib.A5Community.needsSubmitScoreOnExit();
	}
	
	/**
	 *@param boardID 排行榜id（可为空）
	 * @param score 分数
	 */
	public static void submitScore(String boardID,long score)
	{
		// A null board id is replaced by "0"; openAchievement, by contrast, passes its id through
		// unchanged.
		String boardId = (boardID == null) ? "0" : boardID;
		A5GameScoreData data = new A5GameScoreData(boardId, score);
		A5Lib.A5Community.submitScore(data);
	}
	
	public static void openAchievement(String boardID)
	{
		A5AchievementData data = new A5AchievementData(boardID);
		A5Lib.A5Community.openAchievement(data);
	}
	
	public static boolean needsAchievementSystem()
	{
		return A5Lib.A5Community.needsAchievementSystem();
	}
	
	public static void reportEmigrated(String mapName, int stage, boolean needsSubmitScore)
	{
		A5Lib.A5Community.reportEmigrated(mapName, stage, needsSubmitScore);
	}
	
	/**
	 * 上传数据到服务器
	 * @param tmap 不可为null
	 */
	@SuppressWarnings("unchecked")
	public static void uploadData(TreeMap tmap)
	{
		// The cast is unchecked, so non-String keys or values fail with ClassCastException during
		// the copy loop, not here.
		TreeMap<String, String> map = (TreeMap<String, String>)tmap;
		A5UserRecordData data = new A5UserRecordData();
		// 数据转存一次
		for (String key : map.keySet()) {
			data.addData(key, map.get(key));
		}
		A5Lib.A5Community.uploadData(data);
	}
	
	/**
	 * 从服务器上获取数据
	 * @param key 请求服务器上数据的key值
	 */
	public static void downloadData(String key)
	{
		A5UserRecordCB cb = new A5UserRecordCB() {
			
			private JSONObject json = null;
			
			@Override
			public void onFinished(A5UserRecordData data)
			{
				// 通过反射取出A5UserRecordData中的Map字段并转成JSON
				Field[] fields = A5UserRecordData.class.getDeclaredFields();
				for (Field field : fields)
				{
					if (field.getType().getName().equals("java.util.Map")) {
						field.setAccessible(true);
						Map<String, String> map = null;
						// If reading the field throws, the exception is ignored and map stays null
						// when it is passed to JSONObject.
						try {
							map = (Map<String, String>)field.get(data);
						} catch (Exception e) {
						}
						
						json = new JSONObject(map);
						break;
					}
				}
				
				// When no Map field exists, native code still receives a success callback,
				// carrying "{}".
				if (json == null) {
					json = new JSONObject();
				}
				
				onDownloadDataSuccess(json.toString());
			}
			
			@Override
			public void onError(String errorMsg)
			{
				onDownloadDataFailed(errorMsg);
			}
		};
		A5Lib.A5Community.downloadData(cb, key);
	}
	
	/************************************************************************/
	/*                               A5Pay                                  */
	/************************************************************************/
	/**
	 * 是否可以提示支付请注意
	 * @return 是否可以提示支付请注意
	 */
	public static boolean canRemindBeforePay()
	{
		return A5Lib.A5Pay.canRemindBeforePay();
	}
	
	/**
	 * 获取计费信息
	 * @return 支付信息
	 */
	public static String getA5PayInfo(int index)
	{
		// Native code treats "" as no info; otherwise it gets JSON such as
		// {"result":true,"info":"..."}.
		A5PayInfo info = A5Lib.A5Pay.getA5PayInfo(index);
		if (info == null) {
			return "";
		}
		else {
			JSONObject json = new JSONObject();
			try {
				json.put("result", info.isSuccess());
				json.put("info", info.getInfo());
			} catch (JSONException e) {}
			return json.toString();
		}
	}
	
	public static String getSmsPrompt()
	{
		return A5Lib.A5Pay.getSmsPrompt();
	}
	
	/**
	 * 是否需要游戏中继续绘制计费UI
	 */
	public static boolean isNeedsDrawPayUi()
	{
		return A5Lib.A5Pay.isNeedsDrawPayUi();
	}
	
	/**
	 * 计费弹窗是否需要提示确认
	 * @return true表示需要提示确认 false表示不需要
	 */
	public static boolean isPayUiNeedsConfirm()
	{
		return A5Lib.A5Pay.isPayUiNeedsConfirm();
	}
	
	/**
	 * 是否需要提交已激活的数据到激活服务器上
	 * @return true表示需要提交，false表示不需要
	 */
	public static boolean needsSaveActiveInfoToServer()
	{
		return A5Lib.A5Pay.needsSaveActiveInfoToServer();
	}
	
	/**
	 * 请求计费
	 */
	public static void pay(final int index)
	{
		// Payment is started on the Handler thread; the outcome arrives later through the callback
		// registered in onCreate.
		mHandler.post(new Runnable() {
			
			@Override
			public void run()
			{
				A5Lib.A5Pay.pay(index);
			}
		});
	}
	
	/**
	 * Each non-empty field is appended followed by a blank line, and helpLenght counts the lines
	 * so native code can size the help view. The game name adds 3 because it also emits the
	 * section header.
	 */
	public static String bGetGameInfo()
	{
		
		helpLenght = 0;
		String infoStr = "";
		String gameName = aboutGameName();
		if(!"".equals(gameName))
		{
			infoStr += "\n\n\n《游戏关于》\n\n";
			infoStr += "游戏名称:"+gameName+"\n\n";
			helpLenght+=3;
		}
		String gameType = aboutGameType();
		if(!"".equals(gameType))
		{
			infoStr += "游戏类型:"+gameType+"\n\n";
			helpLenght++;
		}
		String gameVersion = aboutGameVersionName();
		if(!"".equals(gameVersion))
		{
			infoStr += "游戏版本:"+gameVersion+"\n\n";
			helpLenght++;
		}
		String companyName = aboutCompanyName();
		if(!"".equals(companyName))
		{
			String temp = "内容提供商:"+companyName;
			// Only one split is made: the first 13 characters, then the whole rest. For example, a
			// 20-character string gives 13 + 7 and adds 2 to the count, and a 40-character string
			// gives 13 + 27 and still adds 2.
			if(temp.length()>13)
			{
				String s1 = temp.substring(0, 13);
				String s2 = temp.substring(13);
				helpLenght+=2;
				infoStr+=s1+"\n\n"+s2+"\n\n";
			}else
			{
				infoStr+=temp+"\n\n";helpLenght++;
			}
		}
		String callNumber = aboutServiceCallNumber();
		if(!"".equals(callNumber))
		{
			infoStr +="客服电话:"+callNumber+"\n\n";
			helpLenght++;
		}
		String mail = aboutServiceMail();
		if(!"".equals(mail))
		{
			infoStr +="客服邮箱:"+mail+"\n\n";
			helpLenght++;
		}
		String flow = helpNetworkFlowDesc();
		if(!"".equals(flow))
		{
			String s="";
			if(flow.length()>13)
			{
				// i is the number of full 13-character chunks before the last piece. A length of
				// 26 gives i=1 and two lines of 13; a length of 27 gives i=2 and lines of 13, 13
				// and 1. Using length-1 avoids an empty final chunk when the length is a multiple
				// of 13.
				int i = (flow.length()-1)/13;
				for(int k=0;k<i;k++)
				{
					s+=flow.substring(k*13,(k+1)*13)+"\n\n";
				}
				s+=flow.substring(i*13)+"\n\n";
				
				helpLenght+=i+1;
			}else
			{
				s+=flow+"\n\n";
				helpLenght++;
			}
			infoStr +=s;
		}
		String disclaimer = aboutDisClainmer();
		if(!"".equals(disclaimer))
		{
			// The prefix counts toward the 13-character chunks, so the first line holds the prefix
			// plus the start of the disclaimer.
			String d="免责声明:"+disclaimer;
			String s="";
			if(d.length()>13)
			{
				int i = (d.length()-1)/13;
				for(int k=0;k<i;k++)
				{
					s+=d.substring(k*13,(k+1)*13)+"\n\n";
				}
				s+=d.substring(i*13)+"\n\n";
				helpLenght+=i+1;
			}else
			{
				s+=d+"\n\n";
				helpLenght++;
			}
			infoStr +=s;
		}
		return infoStr;
	}
	/**
	 * Holds only what the last bGetGameInfo or setHelpLenght left; no other method shown updates
	 * it.
	 */
	public static int getHelpLenght()
	{
		return helpLenght;
	}
	
	public static void setHelpLenght(int i)
	{
		helpLenght = i;
	}
	
	public static int getHelpLenght_free()
	{
		return helpLenght_free;
	}
	
	/**
	 * len only selects the wrapping layout, and the returned text is "" when there is no pay info.
	 */
	public static String bGetA5PlayInfo(int feeindex,int len)
	{
		String info = "";
		A5PayInfo pinfo =  A5Lib.A5Pay.getA5PayInfo(feeindex);
		if(pinfo!=null)
		{
			String resultStr = pinfo.getInfo();
			Log.e("hq", "resultStr......"+resultStr);
			String s="";
			switch (len) {
			case 10:
			case 9:
			case 7:
			case 6:
			case 5:
				// The first line takes 20 characters, and the second takes characters 20 to 40 (21
				// characters) when the length exceeds 41. A length of 21 to 41 appends the
				// remainder to the first line with no newline: a 30-character string stays one
				// 30-character line.
				if(resultStr.length()>20)
				{
					s+=resultStr.substring(0, 20);
					if(resultStr.length()>41)
					{
						s+="\n"+resultStr.substring(20, 41);
						if(resultStr.length()>41)
						{
							s+="\n"+resultStr.substring(41);
						}
							
					}else
					{
						s+=resultStr.substring(20);
					}
				}else
				{
					s+=resultStr;
				}
				break;
			case 8:
				// Split once at 22 characters; everything after goes on the second line.
				if(resultStr.length()>22)
				{
					s+=resultStr.substring(0, 22);
					s+="\n"+resultStr.substring(22);
				}else
				{
					s+=resultStr;
				}
				break;
			default:
				// Same scheme as the 20-character case, with 11-character breaks: a length over 22
				// gives lines of 11, 11 and the rest, while a length of 12 to 22 stays on one
				// line.
				if(resultStr.length()>11)
				{
					s+=resultStr.substring(0, 11);
					if(resultStr.length()>22)
					{
						s+="\n"+resultStr.substring(11, 22);
						if(resultStr.length()>22)
						{
							s+="\n"+resultStr.substring(22);
						}
							
					}else
					{
						s+=resultStr.substring(11);
					}
				}else
				{
					s+=resultStr;
				}
				break;
			}
				
			info+=s;
		}
		
		// Reached with "" when the pay info is missing or its text is empty; len is logged to show
		// which layout was asked for.
		if("".equals(info))
		{
			Log.i("hq", "resultStr......"+info+"index  ==="+len);
		}
		
		return info;
	}

}
