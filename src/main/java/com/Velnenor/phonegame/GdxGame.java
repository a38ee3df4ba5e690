/*
 * Runs the libGDX application lifecycle for the game. create builds one stretched-viewport stage
 * that holds the UI manager's three layers, sends input through a gesture detector before the
 * stage, sets UI sizes and asset base paths, starts modules, the payment handler and the HTTP
 * requests, and then enters the login state. Each frame, render advances the timers, the current
 * state, the movie clips, the stage, the host interface and the modules, in that order. States
 * switch only through setGameState, and exit, purchase, device and phone requests are passed to
 * the host-supplied interface.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.Sure2Wnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.LoginState;
import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISmallWnd;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.GestrueDetector_Ext;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GdxGame extends ApplicationAdapter
{
	/*
	 * 游戏实例
	 */
	private static GdxGame _mInstance;
	
	/*
	 * 当前游戏状态
	 */
	private IGameState _mCurrentState;
	
	/*
	 * UI场景
	 */
	private Stage _mStageBG;
	
	/*
	 * 游戏接口
	 */
	private AbsGdxGameInterface _mGameInterface;
	
	/*
	 * 获取单例
	 */
	public static GdxGame getInstance()
	{
		// Assigned only in create, so this returns null until libGDX has called create.
		return _mInstance;
	}
	
	public GdxGame(AbsGdxGameInterface gameInterface)
	{
		_mGameInterface = gameInterface;
	}
	
	@Override
	public void create()
	{
		_mInstance = this;
		
		//监听返回键，捕获是否按下过
		Gdx.input.setCatchBackKey(true);
		
		//创建显示
		_mStageBG = new Stage(new StretchViewport(GameValue.GameWidth, GameValue.GameHeight))
		{
			@Override
			public boolean keyDown(int keyCode)
			{
				if (keyCode == Keys.BACK)
				{
					// While playing, the back key opens the in-game back menu; in any other state
					// the host interface decides how to quit. keyDown returns true for every key,
					// so the stage reports all keys as handled.
					if (_mCurrentState == GameingState.getInstance())
						BackMenuWnd.getInstance().show();
					
					else if(_mGameInterface != null)	//若不是游戏状态，则交给外部接口处理退出
						_mGameInterface.exitGame();
				}
				return true;
			}
		};
		_mStageBG.getRoot().setName("StageBg");
		
		
		
		//添加控件 ui 控件
		_mStageBG.addActor(UIManager.getInstance().getBgLay());
		_mStageBG.addActor(UIManager.getInstance().getTopLay());
		_mStageBG.addActor(UIManager.getInstance().getTipLay());
		
		//添加gdx事件监听
		InputMultiplexer processorList = new InputMultiplexer();
		processorList.addProcessor( new GestrueDetector_Ext(GestureMultiplexer.getInstance()) );
		// The detector is added first, so it sees each event before the stage, and an
		// InputMultiplexer stops at the first processor that returns true.
		processorList.addProcessor(_mStageBG);
		
		Gdx.input.setInputProcessor(processorList);
		
		//设置UI宽度,高度
		UIManager.UILayWidth = GameValue.GameWidth;
		UIManager.UILayHeight = GameValue.GameHeight;
		
		//设置ui图片读取地址
		UIWnd.mUIImageBasePath = "wnd/";
		UISmallWnd.mUIImageBasePath = "wnd/";
		MovieClipManager.mMcImageBasePath = "flash/";
		
		
		ModuleMag.getInstance().init();
		
		// Called only for its side effect: the constructor loads the saved unsent pay total and
		// starts the resend timer.
		PayHandle.getInstance();
		
		// The show-level request goes out only when mIsOpenHttp is set, but the heartbeat on the
		// next line is always sent.
		if(HttpMag.mIsOpenHttp)
		{
			HttpMag.getInstace().send();
		}
		HttpMag.getInstace().sendData();
		//进入初始状态
		setGameState(LoginState.getInstance());
	}
	
	/*
	 * 设置游戏状态
	 */
	public void setGameState(IGameState gs)
	{
		// Passing the current state again does nothing, so its enter method is not run twice; the
		// old state's exit always runs before the new state's enter.
		if(_mCurrentState != gs)
		{
			if(_mCurrentState != null)
				_mCurrentState.gameStateExit();
			
			_mCurrentState = gs;
			_mCurrentState.gameStateEnter();
		}
	}
	
	/*
	 * 获取当前状态
	 */
	public IGameState getGameState()
	{
		return _mCurrentState;
	}
	
	@Override
	public void render()
	{
		try
		{
			// The same elapsed value drives both the state update and the movie clips, so they
			// advance by equal time each frame.
			int elapsed = TimerManager.getInstance().update();
			
			if(_mCurrentState != null)
				_mCurrentState.gameStateUpdate(elapsed);
			
			MovieClipManager.getInstance().update(elapsed);
			
			//清屏
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			_mStageBG.act();
			_mStageBG.draw();
			
			if(_mGameInterface != null)
				_mGameInterface.updata();
			
			ModuleMag.getInstance().updata();
		}
		catch (Exception e)
		{
			// The exception is reported to the host and then rethrown wrapped, so the frame still
			// fails after the report.
			if(e != null)
			{
				 _mGameInterface.sendEorr(e);
				 throw new RuntimeException(e);
			}
		}
	}
	
	@Override
	public void resize(int width, int height)
	{
		_mStageBG.getViewport().update(width, height);
		
		// Textures are reloaded on every resize as well as refitting the viewport to the new
		// window size.
		ResourceManager.getInstance().reloadTexture();
	}

	/*
	 * 退出游戏（交给外部接口处理）
	 */
	public void exitGame()
	{
		if(_mGameInterface != null)
			_mGameInterface.exitGame();
	}
	
	/*
	 * 通知购买物品
	 */
	public  void BuyItem(int itemID)
	{
		// The item id is stored before the branch, so the confirmation window knows which item it
		// is confirming.
		Sure2Wnd.mCurrPayId = itemID;
		 if(PayInfoMgr.mIs2SureWnd)
			 Sure2Wnd.getInstance().show();
		 else
			 if(_mGameInterface != null)
					_mGameInterface.buyItem(itemID);	 
	}
	
	/*
	 * 通知购买物品
	 * 注意不需要 判断 mIs2SureWnd 
	 */
	public  void BuyItem2(int itemID)
	{
	 	 // Skips the confirmation window and goes straight to the host purchase.
	 	 if(_mGameInterface != null)
				_mGameInterface.buyItem(itemID);	 
	}
	
	/*
	 * 获取设备编号
	 */
	public String getIMEIStr()
	{
		return _mGameInterface.getIMEIStr();
	}
	
	public String getShowLv()
	{
		return _mGameInterface.getShowLv();
	}
	public void Call()
	{
		_mGameInterface.CallPhone();
	}
}
