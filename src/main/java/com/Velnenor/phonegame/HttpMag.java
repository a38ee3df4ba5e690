/*
 * Sends statistics and configuration requests through ModuleMag's HTTP task queue, each with a
 * callback that reads the server's text reply. A heartbeat reply of "fail" exits the game. A
 * show-level reply sets PayInfoMgr.mClearLv, initializes pay info and may turn off some pay
 * points. Login and pay replies are only printed. The class is a lazily created singleton, and the
 * static name fields feed only sendLogin's query.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.UtilMath;

public class HttpMag
{
	private static HttpMag _mInstance;
	/**
	 * Creates the single instance on first call.
	 */
	public static HttpMag getInstace()
	{
		if(_mInstance == null)
			_mInstance = new HttpMag();
		return _mInstance;
	}
	
	/**
	 * Read by GdxGame.create to decide whether send is called at startup.
	 */
	public static boolean mIsOpenHttp = false;
	
	public static String mGameName = "XXL";	//游戏名
	public static String mPlatName = "zhuque";	///平台名
	public static String mChannel = "test1";	//渠道

	private HttpMag()
	{
		
	}
	
	/*
	 * 激活用户统计
	 */
	public void sendLogin()
	{
		String url = "http://203.0.113.1/SaveActiveUser.php";
		// The flag parameter is sent empty.
		String content = "gamename="+mGameName+"&platform="+mPlatName+"&chanel_id="+mChannel+"&misi="+GdxGame.getInstance().getIMEIStr()+"&flag=";
		System.out.println(url+"?"+content);
		
		ModuleMag.getInstance().addHttpTask(url, content, iHttpLoginCallBack, "");
	}
	
	private IEventCallBack<HttpConnectEvent> iHttpLoginCallBack = new IEventCallBack<HttpConnectEvent>()
	{
		@Override
		public void onEventCallBack(HttpConnectEvent e)
		{
			HttpTask hTask = e.getHttpTarget();
			System.out.println(hTask.getStrRes()+"_");
		}
	};
	
	/*
	 * 心跳检测，服务器返回 fail 时退出游戏
	 */
	public void sendData()
	{
		String url = "http://203.0.113.2:8086/global/count/checkHeart.php";
		String content = "gamename="+GameValue.GameName+"&pname="+GameValue.PName+"&tongdao="+GameValue.Channel;
		
		ModuleMag.getInstance().addHttpTask(url, content, iHttpExitGameCallBack, "clear");
	}
	
	private IEventCallBack<HttpConnectEvent> iHttpExitGameCallBack = new IEventCallBack<HttpConnectEvent>()
	{
		@Override
		public void onEventCallBack(HttpConnectEvent e)
		{
			HttpTask hTask = e.getHttpTarget();
			
			// A "fail" reply asks the host to exit and then throws from inside the callback.
			if(hTask.getStrRes().equals("fail"))
			{
				GdxGame.getInstance().exitGame();
				throw new RuntimeException("报错了！！！！");
			}
			else
				System.out.println(hTask.getStrRes());
		}
	};
	
	public void send()
	{
		String url = "http://203.0.113.2:8086/global/showLv/getshowlv.php";
		String content = "gamename="+GameValue.GameName+"&pname="+GameValue.PName+"&tongdao="+GameValue.Channel;
		
		ModuleMag.getInstance().addHttpTask(url, content, iHttpShowLvCallBack, "clear");
	}
	
	private IEventCallBack<HttpConnectEvent> iHttpShowLvCallBack = new IEventCallBack<HttpConnectEvent>()
	{
		@Override
		public void onEventCallBack(HttpConnectEvent e)
		{
			HttpTask hTask = e.getHttpTarget();
			
			// Level 3 is the default whenever the reply is not an integer: for example, a reply of
			// "2" gives 2, while "abc" gives 3 and echoes the raw reply.
			int lv = 3;
			try
			{
				lv = Integer.valueOf(hTask.getStrRes());
			}
			catch (Exception ee)
			{
				Fun.echoMsg(hTask.getStrRes()+"");
				lv = 3;
			}
			PayInfoMgr.mClearLv = lv;
			System.out.println("当前版本 -- "+GameValue.PName+"_ 清晰等级"+lv);
			// Runs after mClearLv is set, so pay info is built with the new level.
			PayInfoMgr.getInstance().initPayInfo();
			
			//退包处理
			if(GameValue.isOffPack)
			{
				//清晰等级 1
				if(PayInfoMgr.mClearLv == 1)
				{
					// Only in an off-pack build at level 1, OffPack is called for the ranges 4–7,
					// 11–11 and 23–23, each with false.
					PayInfoMgr.getInstance().OffPack(4, 7, false);
					PayInfoMgr.getInstance().OffPack(11, 11, false);
					PayInfoMgr.getInstance().OffPack(23, 23, false);
				}
				
			}
		}
	};
	
	public void sendData(int index,  String numPrice, String IMEI)
	{
		// The hash covers the IMEI, the price and a fixed suffix in that order. signNum joins the
		// names, the current milliseconds and the index, so repeated calls give different values.
		String md5Code = IMEI + numPrice + "PAY_SIGN_SALT_PLACEHOLDER";
		String signNum = GameValue.GameName+"_"+GameValue.PName +"_"+System.currentTimeMillis()+"_"+index;
		
		String url = "http://203.0.113.3:81/global/count/pay.php";
		String content = "gamename="+GameValue.GameName+"&pname="+GameValue.PName+"&tongdao="+GameValue.Channel+"&user="+IMEI+"&index="+index+"&num="+ numPrice+"&sign="+signNum+"&md5="+UtilMath.string32MD5(md5Code);
		
		// Reuses the login callback, which only prints the reply.
		ModuleMag.getInstance().addHttpTask(url, content, iHttpLoginCallBack);
	}
}
