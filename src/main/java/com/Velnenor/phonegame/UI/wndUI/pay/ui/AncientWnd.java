/*
 * A purchase popup for item 4 on the top layer, showing three fixed digit counts. It is a single
 * window. show() can skip super.show() when the popup switch for item 4 is off, but it still plays
 * the sound, refreshes the price texture and registers listeners. Any touch the window listens to
 * hides it, and every touch except one on btnClose then calls BuyItem(4). Listeners are added on
 * each show and removed in onHide, so they do not pile up across openings.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class AncientWnd extends UIWnd {
	
	private static AncientWnd mInstance;
	public static AncientWnd getInstance(){
		if(mInstance==null){
			mInstance=new AncientWnd();
		}
		return mInstance;
	}
	private Sprite_m costTips;
	/**
	 * The window hides first, then the touched target's name decides whether to buy. Touching
	 * btnClose only closes.
	 */
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			hide();
			if (!e.getListenerTargetName().equals("btnClose")) {
				GdxGame.getInstance().BuyItem(4);	
			}
			
		}
	};
	
	private SeriesSprite chuiziNum;
	private SeriesSprite TntNum;
	private SeriesSprite TimeNum;
	public AncientWnd() {
		super(UIManager.getInstance().getTopLay(), "AncientWnd",UILayFixType.Custom);
		// Centred on x 480 by moving left half of its width.
		this.setPosition(480f-this.getWidth()/2, 95f);
		costTips=(Sprite_m)findActor("spPayPrice");
		
		// The top padding is 40 above windowsBiasY when isOutWnd is set, and 10 below it
		// otherwise.
		mPaddingTop = PayInfoMgr.windowsBiasY-40;
		if(!PayInfoMgr.isOutWnd){
			mPaddingTop = PayInfoMgr.windowsBiasY+10;
		}
		// The left padding centres the window within the layer width.
		mPaddingLeft=(int) (UIManager.UILayWidth-this.getWidth())/2;
		
		chuiziNum = SeriesSprite.getObj();
		TntNum = SeriesSprite.getObj();
		TimeNum = SeriesSprite.getObj();
		chuiziNum.setPosition(124, 155);
		TntNum.setPosition(274, 155);
		TimeNum.setPosition(423, 155);
		// The three counts are set once here and read 5, 4 and 2.
		chuiziNum.setDisplay(GameUtils.getAssetUrl(26, 5),-3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26, 4),-3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26, 2),-3);
		this.addActor(chuiziNum);
		this.addActor(TntNum);
		this.addActor(TimeNum);
	}
	
	public void show(){
		 
		// When the switch is off, the window is not shown, yet the steps below still run.
		if(PayInfoMgr.getInstance().getPopupOnOff(4)){
			super.show();
		};
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		PayInfoMgr.getInstance().refreshLv();
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(4));
		
		addEvent();
		// The confirm button texture changes only when mClearLv is 3.
		if(PayInfoMgr.mClearLv==3){
			((Sprite_m)getChildByName("btnSure")).setTexture(PayInfoMgr.getBuyBtnName());
		}
		
	}

	private void addEvent(){
		getChildByName("btnClose").addEventListener("TouchDown", ICOnclick);
		getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);
		// In normal-touch mode the whole window listens, so a tap anywhere other than btnClose
		// buys. Otherwise only btnSure, btnGG and btnClose listen.
		if(PayInfoMgr.mIsNormalTouch){
			addEventListener("TouchDown", ICOnclick);
		}else{
			getChildByName("btnSure").addEventListener("TouchDown", ICOnclick);
		}
		
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}
	private void removeEvent(){
		// Listeners are removed from all four targets, which covers both touch modes whichever was
		// used.
		removeEventListener("TouchDown", ICOnclick);
		getChildByName("btnSure").removeEventListener("TouchDown", ICOnclick);
		getChildByName("btnGG").removeEventListener("TouchDown", ICOnclick);
		getChildByName("btnClose").removeEventListener("TouchDown", ICOnclick);
	}
	@Override
	protected void onHide() {
		super.onHide();
		removeEvent();
	}
}
