/*
 * Shows the top toolbar of the level screen: return, offer and gift buttons, and a stamina panel
 * with a fill bar, a current/max count and a minutes:seconds countdown. One shared instance drives
 * regeneration through a TimerManager task: each tick counts the countdown down, adds a stamina
 * point when it reaches 0:00, saves GameValue and redraws. show() first credits stamina for time
 * stored in GameValue.exitTiLiTime, then starts the timer or hides the countdown when stamina is
 * full. Stamina lives in the static GameValue.mCurrTiLi, shared with other code.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.FirstPayGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.XianShiWnd;
import com.Velnenor.phonegame.gameState.MenuState;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 场景顶端工具栏。
 */
public class SceneTop extends DisplayObjectContainer{
	public static final int mTime=10;//  体力值增加时间10分钟。
	
	/**
	 * Upper limit for GameValue.mCurrTiLi; updateTiliNum divides by it to scale the bar.
	 */
	public static final int mAllTili=30;//总的体力值
	
	private static SceneTop mInstance;
	
	public static SceneTop getInstance(){
		if(mInstance==null){
			mInstance=new SceneTop();
		}
		return mInstance;
	}
	
	/**
	 * Countdown to the next point, in minutes (mLastMinute) and seconds (mLastSecond). They start at
	 * 9 and 60, so the first tick shows 9:59.
	 */
	private int mLastSecond=60;
	private int mLastMinute=9;
	
	private DisplayObjectContainer mTiliCon=new DisplayObjectContainer();
	
	/**
	 * At 0:00 a point is added and the countdown restarts at 9:59. Each tick saves and redraws; at
	 * full stamina it only calls show(), which hides the countdown.
	 */
	private ITimerTaskHandle ITimerHan=new ITimerTaskHandle(){

		@Override
		public void onTimerHandle(TaskData data) {
			if(GameValue.mCurrTiLi==mAllTili){
				show();
			}
			else{
				mLastSecond--;
				if(mLastSecond<0)
					{
					mLastSecond=59;
					mLastMinute--;
					}
				if(mLastMinute==0&&mLastSecond==0)
				{
					GameValue.mCurrTiLi++;
					mLastMinute=9;
					mLastSecond=59;
				}
				GameValue.getInstance().savePreferencesData();
			updateTiliNum();
			}
		}
		
	};
	
	/**
	 * One listener serves all four buttons and branches on which sprite was touched.
	 */
	private IEventCallBack<TouchEvent> ICOnClick=new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			if(e.getTarget()==mFirstPack)
			{
				FirstPayGiftWnd.getInstance().show();
			}else
			if(e.getTarget()==TeHuiIcon)
			{
				XianShiWnd.getInstance().show();
			}else
			if(e.getTarget()==TiLiIcon)
				{
				// Buying stamina is offered only below the limit.
				if(GameValue.mCurrTiLi< mAllTili)
				{
					BuyTiLiWnd.getInstance().show();
				}
				else{
					System.out.println("当前体力满，不能购买!");
				}
			}else
			if(e.getTarget()==mBtnReturn)
			{
				GdxGame.getInstance().setGameState(MenuState.getInstance());
			} 
				
		
		}
	};
	
	private Sprite_m mBtnReturn=Sprite_m.getSprite_m("global/fh.png");
	
	private Sprite_m TeHuiIcon=Sprite_m.getSprite_m("global/tehui1.png");
	
	private Sprite_m mFirstPack=Sprite_m.getSprite_m("global/scui1.png");
	
	private Sprite_m TiLiIcon=Sprite_m.getSprite_m("global/tltb.png"); //体力图标
	
	/**
	 * 实心球条
	 */
	private Sprite_m mBar;
	
	/**
	 * 冒号
	 */
	private Sprite_m mMaoHao;
	
	private SeriesSprite _mCurrTiliNum;//当前体力值
	
	private SeriesSprite _mAllTiliNum;//总的体力值
	
	private SeriesSprite _mLeftTime;
	
	private SeriesSprite _mRightTime;
	
	public SceneTop(){
		Sprite_m mXg=Sprite_m.getSprite_m("global/tljdt_xg.png");   //体力值框
		mBar=Sprite_m.getSprite_m("global/tltbjdt.png");    //体力值条
		mMaoHao=Sprite_m.getSprite_m("global/hb_zt01.png");
		 _mCurrTiliNum=SeriesSprite.getObj();
		 _mAllTiliNum=SeriesSprite.getObj();
		 _mLeftTime=SeriesSprite.getObj();
		 _mRightTime	=SeriesSprite.getObj();
		
		this.mTiliCon.setPosition(-30, 25);
		
		this.TeHuiIcon.setPosition(680, 0);
		this.mFirstPack.setPosition(570,0);
		this.mBar.setPosition(2,2);
		mXg.setPosition(32,3);
		
		this.mBtnReturn.setPosition(830, 30);
		
		this.mMaoHao.setPosition(32, -13);
		
		// The bar ignores touches, so touches on it fall through to the stamina icon under it.
		this.mBar.setTouchable(Touchable.disabled);
		
		
		addActor(TeHuiIcon);
		addActor(mFirstPack);
		addActor(mTiliCon);
		addActor(mBtnReturn);
		mTiliCon.addActor(TiLiIcon);
		
		mTiliCon.addActor(mBar);
		mTiliCon.addActor(mXg);
		mTiliCon.addActor(_mCurrTiliNum);
		mTiliCon.addActor(_mAllTiliNum);
		// Children are added in draw order, so the colon is added last and drawn above both time
		// numbers.
		mTiliCon.addActor(this._mLeftTime);//先添加左边时间 前面。
		mTiliCon.addActor(this._mRightTime);
		mTiliCon.addActor(this.mMaoHao);
					
			
		mFirstPack.addEventListener("TouchDown", ICOnClick);
		TeHuiIcon.addEventListener("TouchDown", ICOnClick);
		TiLiIcon.addEventListener("TouchDown", ICOnClick);
		mBtnReturn.addEventListener("TouchDown", ICOnClick );
		updateTiliNum();
	}
	
	/**
	 * 显示体力值增加。关掉的时候。
	 */
	public void show(){
			
		
		if(GameValue.mCurrTiLi< mAllTili)
		{
			// Whole mTime blocks each give a point, and the remainder shortens the countdown: 25
			// gives 2 points and lowers mLastMinute from 9 to 4.
			if(GameValue.exitTiLiTime>0){
				int addTiLi=GameValue.exitTiLiTime/mTime;
				GameValue.mCurrTiLi+=addTiLi;
				if(GameValue.mCurrTiLi>=mAllTili)
					GameValue.mCurrTiLi=mAllTili;
				else // the minutes left over shorten the countdown to the next point
					mLastMinute-=GameValue.exitTiLiTime%mTime;
				GameValue.exitTiLiTime=0;
			}
			mMaoHao.setVisible(true);
			this._mLeftTime.setVisible(true);
			this._mRightTime.setVisible(true);
			TimerManager.getInstance()
			.addTimer("TiliTimer", ITimerHan, 99999, 1000);
		}
		else{
			mMaoHao.setVisible(false);
			this._mLeftTime.setVisible(false);
			this._mRightTime.setVisible(false);
		}
		// Records the current time and saves it, on every call, whatever the stamina level.
		GameValue.exitTime=System.currentTimeMillis();
		GameValue.getInstance().savePreferencesData();
			
	}
	
	
	/**
	 * Called on every timer tick and from the constructor, and since it calls show() each call
	 * also registers the timer with TimerManager again and saves data.
	 */
	public  void updateTiliNum(){
		if(GameValue.mCurrTiLi<0){
			GameValue.mCurrTiLi=0;
		}
		show();//设置可减可增加
		this._mCurrTiliNum.setDisplay(GameUtils.getAssetUrl(14, GameValue.mCurrTiLi), -2);
		this._mAllTiliNum.setDisplay(GameUtils.getAssetUrl(14,SceneTop.mAllTili), -2);
		
		this._mCurrTiliNum.setPosition(22-this._mCurrTiliNum.getWidth()*.5f, 3);
		this._mAllTiliNum.setPosition(40, 3);
		
		
		this._mLeftTime.setDisplay(GameUtils.getAssetUrl(24, mLastMinute));
		this._mRightTime.setDisplay(GameUtils.getAssetUrl(24, mLastSecond));
		
		this._mLeftTime.setPosition(14, -13);
		this._mRightTime.setPosition(37, -13);
		
				mBar.setOriginX(0);
			// Origin 0 keeps the left edge fixed, so 15 of 30 gives scale 0.5 and the bar shrinks
			// from the right.
			mBar.setScaleX(GameValue.mCurrTiLi/(SceneTop.mAllTili*1.0f));
	}
	
	  
	public void updateBtn()
	{
		int old=GameValue.getGiftHistoryTimes(12);
		int newd=PayInfoMgr.getInstance().getGiftBuyTimes(12);
		// Hides or shows the whole toolbar, not a single button, by comparing the gift count
		// GameValue stores with the one PayInfoMgr reports.
		setVisible(newd>old);
	}
}
