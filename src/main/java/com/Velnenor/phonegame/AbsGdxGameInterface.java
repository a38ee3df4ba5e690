/*
 * Bridges the platform host and the game. The host pushes settings (pay-info level, popup
 * switches, gift limits, identity strings) into the PayInfoMgr and GameValue statics, and reports
 * purchase outcomes through notifyRes. Successful ids are queued and applied later by updata,
 * which bumps the purchase count, grants items or unlocks, and saves preferences. For failures,
 * only id 9 matters. notifyRes, setShowLv2 and updata synchronize on the instance, so the two
 * queues are never touched by two of them at once. Subclasses supply platform calls such as
 * buyItem, exitGame and getIMEIStr.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BtnFirstCharge;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.GameWin7Wnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneTop;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UnLockWnd;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilMath;

import java.util.ArrayList;

public abstract class AbsGdxGameInterface {
	
	/**
	 * These ids go to addItem, where 1 adds to Item_Bow_Col, 2 to Item_Time_num and 3 to
	 * Item_Bow_1, so ITEM_ID_Col reaches Item_Bow_1 and ITEM_ID_Timer reaches Item_Bow_Col.
	 */
	public final static int ITEM_ID_Col=3;
	public final static int ITEM_ID_One=2;
	public final static int ITEM_ID_Timer=1;
	protected abstract void buyItem(int id);
	
	public final void setShowLV(int currVer){		
		// The level is stored before initPayInfo so that the rebuild sees the new value.
		PayInfoMgr.mClearLv = currVer;
		PayInfoMgr.getInstance().initPayInfo();
	}
	
	public abstract String getShowLv();
	
	/**
	 * _mResArr holds successful purchase ids waiting for updata, and _mClearArr holds accepted
	 * setShowLv2 values; both are taken from the end, so the newest entry is handled first.
	 */
	private ArrayList<Integer> _mResArr = new ArrayList<Integer>();
	private ArrayList<Integer> _mClearArr = new ArrayList<Integer>();
	public final synchronized void setShowLv2(int currver2){
		// Only 1–2, 10–11 and 21–22 are accepted; anything else, e.g. 5, is dropped silently, and
		// the value takes effect only in a later updata call.
		if(currver2>=1&&currver2<=2||currver2>=10&&currver2<=11||currver2>=21&&currver2<=22){
			_mClearArr.add(currver2);		
		}	
	}
	
	public final void setIsShowBuyWnd(int mintype, int maxtype, boolean isShowdbg){
		// Both bounds must lie in 1..23 or nothing changes, and with mintype greater than maxtype
		// the loop runs zero times; e.g. (3, 5, false) turns popups 3, 4 and 5 off.
		if(mintype>0 && mintype<=23 && maxtype>0 && maxtype<=23){			
			for(int i=mintype; i<=maxtype; ++i){
				PayInfoMgr.getInstance().setPopupOnOff(i, isShowdbg);
			}
		}
	}
	
	public final void setBuyGiftTimesLimit(int buyType, int setTimes){
		PayInfoMgr.getInstance().setGiftBuyTimes(buyType, setTimes);		
	}
	
	public void setClearVer(String gameName, String pName, String channel){
		// Besides storing the three strings in GameValue, this also switches HttpMag.mIsOpenHttp
		// on.
		HttpMag.mIsOpenHttp = true;
		GameValue.GameName = gameName;
		GameValue.PName = pName;
		GameValue.Channel = channel;
	}
	
	public final void phoneNumber(String phoneNumber){
		GameValue.PhoneNum = phoneNumber;
	}
	
	public final void setUserId(String userid){
		GameValue.UserId = userid;
	}
	
	/**
	 * 按类型设置支付按钮图片
	 * type 0、1、2 对应不同图片，其他取默认
	 */
	public final void setBtnType(int type){
		// Type 0 and every unknown value both yield wnd/gmai.png; only 1 and 2 pick other images.
		String path = "wnd/gmai.png";
		if(type==0){
			path = "wnd/gmai.png";
		}else if(type==1){
			path = "wnd/qued.png";
		}else if(type==2){
			path = "wnd/daqueding.png";
		}else{
			path = "wnd/gmai.png"; //default
		}
		PayInfoMgr.ImgPath = path;
	}
	
	public final String setString32Md5(String str){
		return UtilMath.string32MD5(str);
	}
	
	/**
	 * 设置是否为正常操作，保存为取反后的值
	 * @param normal
	 */
	public final void isNormalTouch(boolean normal){
		// The inverse is stored: passing true sets mIsNormalTouch to false.
		PayInfoMgr.mIsNormalTouch = !normal;
	}	
	public abstract String getIMEIStr();
	public abstract void sendEorr(Exception e);
	public abstract void exitGame();
	public abstract void CallPhone();

	
	public final synchronized void notifyRes(int id, boolean isSuccess, int code){
		if(!isSuccess){
			// For a failure, the game-lost window is shown only when the unlock window had flagged
			// mIsBecomeFail, and the flag is cleared either way.
			switch(id){
			case 9:
				if(UnLockWnd.getInstance().mIsBecomeFail){
					GameLostWnd.getInstance().show();
				}					
				UnLockWnd.getInstance().mIsBecomeFail=false;
				break;				
			}
		}else{
			// The payment is recorded with its code at once, but the reward waits: the id is
			// queued for the next updata call.
			PayHandle.getInstance().addPayRecord(id, code);
			_mResArr.add(id);
		}
	}	
	
	final synchronized void updata(){
		// Each call consumes at most one purchase id and at most one queued setShowLv2 value.
		if(_mResArr.size()>0){
			int buyId = _mResArr.remove(_mResArr.size()-1);
			System.out.println("buyId-"+buyId);
			// The stored count is unboxed, so the id's buyTimes key must already exist, which
			// getPreferencesData ensures for ids 0..34.
			int times = GameValue.getGiftHistoryTimes(buyId);
			times++;
			GameValue.setGiftBuyTimes(buyId, times);
			switch(buyId){
			case 12://首冲礼包
				// Following the mapping above, id 12 adds 5 to Item_Bow_1, 2 to Item_Time_num and
				// 4 to Item_Bow_Col, then refreshes the first-charge button.
				addItem(ITEM_ID_Col,5);	
				addItem(ITEM_ID_One,2);	
				addItem(ITEM_ID_Timer,4);	
				BtnFirstCharge.getInstance().updateBtn();
				break;
			case 13:
				addItem(ITEM_ID_Col,1);	
				break;
			case 14:
				addItem(ITEM_ID_One,1);	
				break;
			case 15:
				addItem(ITEM_ID_Timer,1);	
				break;
			case 16:
				addItem(ITEM_ID_Col,3);	
				addItem(ITEM_ID_One,1);	
				addItem(ITEM_ID_Timer,2);	
				break;
			case 18:
				addItem(ITEM_ID_Col,2);	
				addItem(ITEM_ID_One,1);	
				addItem(ITEM_ID_Timer,1);	
				break;
			case 17:
				addItem(ITEM_ID_Col,15);	
				addItem(ITEM_ID_One,20);	
				addItem(ITEM_ID_Timer,10);	
				break;
			case 19:
				addItem(ITEM_ID_Col,10);	
				addItem(ITEM_ID_One,10);
				addItem(ITEM_ID_Timer,5);
				break;
			case 1:
			case 7:
				addItem(ITEM_ID_Col,10);	
				break;
			case 2:
				addItem(ITEM_ID_Timer,5);
				break;
			case 3:
				addItem(ITEM_ID_One,5);	
				
				break;
			case 4:
				addItem(ITEM_ID_Timer,4);	
				addItem(ITEM_ID_One,2);	
				addItem(ITEM_ID_Col,5);	
				break;
				
			case 5:case 6:
				addItem(ITEM_ID_Timer,2);	
				addItem(ITEM_ID_One,1);	
				addItem(ITEM_ID_Col,3);	
				break;
			case 8://复活
				ReviveWnd.getInstance().hide();
				revive();
				break;
			case 9://关卡解锁
				UnLockWnd.getInstance().mIsBecomeFail=false; 
				// Id 9 raises MaxScene by one and refreshes the unlock display. Only while the
				// game is in GameingState does it hide the win window for the current scene, the
				// GameWin7Wnd variant when mCurrScene equals SceneDataManager.mMaxScene, then hide
				// the grid and reset the background.
				GameValue.MaxScene++;
				SceneChangeWnd.getInstance().updateUnLockShow();
				if (GdxGame.getInstance().getGameState()==GameingState.getInstance()) {					
					if(!UnLockWnd.getInstance().mIsBecomeFail){
						if (GameValue.mCurrScene==SceneDataManager.mMaxScene) {
							GameWin7Wnd.getInstance().hide();
						}else {
							GameWinWnd.getInstance().hide();
						}						
					}
					AnimalGrid.getInstance().hide();
					GameBG.getInstance().setBg(GameValue.mCurrScene);
				}
				break;
			case 10:
			case 11:
				addItem(ITEM_ID_Col,3);	
				addItem(ITEM_ID_One,3);	
				addItem(ITEM_ID_Timer,3);	
				break;
			case 20:
				addItem(ITEM_ID_Col,1);	
				addItem(ITEM_ID_One,1);	
				addItem(ITEM_ID_Timer,1);	
				LogoWnd.getInstance().hideBtn01();
				// Saved here immediately as well as in the general save after the switch.
				GameValue.isBuyO1Pack=true;
				GameValue.getInstance().savePreferencesData();
				break;
			case 21:
				// Id 21 sets mCurrTiLi to 30 outright rather than adding to it.
				GameValue.mCurrTiLi=30;
				GameValue.getInstance().savePreferencesData();
				SceneTop.getInstance().updateTiliNum();
				break;
				
			case 22:
				addItem(ITEM_ID_Col,8);	
				addItem(ITEM_ID_One,8);	
				addItem(ITEM_ID_Timer,8);	
				break;
			case 23:
				addItem(ITEM_ID_Col,15);	
				addItem(ITEM_ID_One,20);	
				addItem(ITEM_ID_Timer,10);	
				break;
			default:
				break;
			}
			// This runs for any id, unknown ones included, so the incremented purchase count is
			// always persisted.
			GameValue.getInstance().savePreferencesData();
		}
		if(_mClearArr.size()>0){
			int num = _mClearArr.remove(_mClearArr.size()-1);
			// The queued value becomes mSensitiveVerNum before initPayInfo rebuilds the pay info.
			PayInfoMgr.mSensitiveVerNum = num;
			PayInfoMgr.getInstance().initPayInfo();
		}
		
	}
	private void addItem(int id, int count){
		// Non-positive counts and ids outside 1..3 are ignored; otherwise the matching counter
		// grows and the prop menu receives the new total.
		if(count>0){
			switch (id) {
			case 1:
				GameValue.Item_Bow_Col+=count;
				PropMenuWnd.getInstance().updateItemCount(id, GameValue.Item_Bow_Col);
				break;
			case 2:
				GameValue.Item_Time_num+=count;
				PropMenuWnd.getInstance().updateItemCount(id, GameValue.Item_Time_num);
				break;
			case 3:
				GameValue.Item_Bow_1+=count;
				PropMenuWnd.getInstance().updateItemCount(id, GameValue.Item_Bow_1);
				break;
			}			
		}
	}
		
	private final void revive(){		
		AudioUrl.getInstance().playSound("audio/gameRevive.mp3");
		AudioUrl.getInstance().playSound("audio/fightBg.mp3");
		// The callback passed to the fuhuoMC clip completes the revive: it schedules
		// GameBG.reviveMario through the reviveMario timer, resets waitCount to 4 on both step
		// displays, clears the game-over flags and calls dieByMax2Col.
		MovieClip eff = MovieClipManager.getInstance().getMovieClip("fuhuoMC", false, new IEventCallBack<Event>() {			
			@Override
			public void onEventCallBack(Event obj) {
				TimerManager.getInstance().addTimer("reviveMario", new ITimerTaskHandle() {			
					@Override
					public void onTimerHandle(TaskData obj) {	
						GameBG.getInstance().reviveMario();
					}
				}, 1, 800);
				GameValue.waitCount=4;
				MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
				MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
				GameValue.gameOver=false;
				AnimalGrid.getInstance().mIsShowGameOver=false;
				AnimalGrid.getInstance().dieByMax2Col();
			}
		});
		// (480, 270) is the centre of the 960×540 area given by GameValue.GameWidth and
		// GameHeight.
		eff.setPosition(480, 270);
		UIManager.getInstance().getTipLay().addActor(eff);
		AudioUrl.getInstance().playSound("audio/feidielaile.mp3");
	}	
}
