/*
 * Reports pay totals to a statistics server and keeps a persisted count of totals that failed to
 * get through. addPayRecord sends the new amount plus any stored failed total. On a reply other
 * than "ok", or on an HTTP error, the sent total is added back and saved to Preferences. A timer
 * set up in the constructor retries with the stored total alone, at most once per 10 seconds.
 * loginHandle reports a login and exits the game if the server replies "close".
 */
package com.Velnenor.phonegame;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/*
 * 支付信息处理
 * 1：登录处理（统计登录）
 * 2：付费处理（统计付费）
 */
public class PayHandle
{
	private static PayHandle _mInstance = null;
	public static PayHandle getInstance()
	{
		if(_mInstance == null)
			_mInstance = new PayHandle();
		
		return _mInstance;
	}
	/*
	 * >>>>>：错误处理
	 */
	private final String _mSaveStr = "PayRecord";
	private final String _mPay = "total";
	
	private long _mLastSend = 0;
	private int _mErrorPayTotal = 0;

	private PayHandle()
	{
		_mLastSend = 0;
		
		_mErrorPayTotal = getPayTotal();
		// A negative stored value is treated as zero.
		_mErrorPayTotal = _mErrorPayTotal>=0 ? _mErrorPayTotal:0;
		
		
		TimerManager.getInstance().addTimer("update", onTimer, 9999999, 10000);
	}
	
	//发送错误的记录（如果错误的付费有记录）定时器
	private ITimerTaskHandle onTimer = new ITimerTaskHandle()
	{
		@Override
		public void onTimerHandle(TaskData data)
		{
			
			// Index 999 and an amount of 0 mean a retry that sends only the stored failed total.
			sendPro(999, 0, true);
		}
	};
	
	//添加付费记录
	//参数：index == 付费点索引
	public void addPayRecord(int index, int num)
	{
		sendPro(index, num, false);
	}
	
	private IEventCallBack<Event> _mOnLogin = new IEventCallBack<Event>()	//统计登录的事件回调
	{
		@Override
		public void onEventCallBack(Event e)
		{
			HttpTask data = (HttpTask)e.getTarget();
			
			if(data.getStrRes().equals("close"))
				GdxGame.getInstance().exitGame();
			System.out.println("----------------Login handle is OK!!---------------------");
		}
	};
	
	private IEventCallBack<Event> _mOnSend = new IEventCallBack<Event>()	//统计付费的事件回调
	{
		@Override
		public void onEventCallBack(Event e)
		{
			HttpTask data = (HttpTask)e.getTarget();
			// The total attached to the task in sendPro comes back here, so a failed send restores
			// exactly what was sent.
			int total = (Integer)data.getData();
			if(!data.getStrRes().equals("ok"))
				addTotal(total);
			else
				System.out.println("----------------pay handle is OK!!---------------------");
			
		}
	};
	
	private IEventCallBack<Event> _mHttpError = new IEventCallBack<Event>()	//统计付费请求错误的事件回调
	{
		@Override
		public void onEventCallBack(Event e)
		{
			HttpTask data = (HttpTask)e.getTarget();
			int total = (Integer)data.getData();
			addTotal(total);
			System.out.println("---------------pay handle is Error!!------------------");
		}
	};
	
	public void loginHandle()	//处理游戏登录数据
	{
		String url = "http://203.0.113.2:8086/global/count/login.php";
		String content = "gamename="+GameValue.GameName+"&pname="+GameValue.PName+"&tongdao="+GameValue.Channel+"&user="+GameValue.UserId;
		
		ModuleMag.getInstance().addHttpTask(url, content, _mOnLogin);
	}
	
	private void sendPro(int index, int num, boolean isTimer)	//处理游戏付费数据
	{
		// Milliseconds since the last send of any kind. Timer retries within 10000 ms are skipped,
		// while player payments are never held back.
		long it = TimerManager.getInstance().getCurrentMS() - _mLastSend;
		
		if(isTimer && it < 10000)
			return;
		
		_mLastSend = TimerManager.getInstance().getCurrentMS();
		
		
		int total = num + _mErrorPayTotal;
		// The counter is cleared and saved before the request, and the in-flight total travels as
		// task data. For example, stored 5 plus a payment of 3 sends 8 and stores 0; on an error,
		// 8 is stored again.
		_mErrorPayTotal = 0;
		savePayTotal();
		
		// With nothing to send, no request goes out, but _mLastSend has still been updated.
		if(total > 0)
		{
			String url = "http://203.0.113.2:8086/global/count/pay.php";
			String content = "gamename="+GameValue.GameName+"&pname="+GameValue.PName+"&index="+index+"&num="+total+"&user="+GameValue.UserId;
				
			ModuleMag.getInstance().addHttpTask(url, content, _mOnSend, _mHttpError, total);
		}
	}
	
	private void addTotal(int num)	//在错误记录处加数
	{
		_mErrorPayTotal += num;
		savePayTotal();
	}
	
	/*
	 * >>>>>：关于操作的处理
	 */
	//获取错误数
	private int getPayTotal()
	{
		Preferences _mSaver = Gdx.app.getPreferences(_mSaveStr);
		// Reads key "total" in the "PayRecord" preferences, returning 0 when it is absent.
		return _mSaver.getInteger(_mPay, 0);
	}
	//保存错误数
	private void savePayTotal()
	{
		Preferences _mSaver = Gdx.app.getPreferences(_mSaveStr);
		// Negative counts are written as zero, and flush writes the value to storage at once.
		_mSaver.putInteger(_mPay, _mErrorPayTotal<0 ? 0 : _mErrorPayTotal);
		_mSaver.flush();
	}
}
