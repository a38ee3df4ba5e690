/*
 * A purchase popup for item 2 on the tip layer, showing one fixed count. It is a single window
 * with a private constructor. showWnd calls BuyItem(2) directly when mBuyItemFast is set and opens
 * the popup otherwise. While the window is open, any touch it listens to hides it, and every touch
 * except one on btnClose then calls BuyItem(2). Listeners are added in show and removed in onHide,
 * so repeated openings do not stack them.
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

public class BuyBombWnd extends UIWnd {
	
	private static BuyBombWnd _mInstance;
	public static BuyBombWnd getInstance(){
		if(_mInstance==null){
			_mInstance=new BuyBombWnd();
		}
		return _mInstance;
	}
	private Sprite_m costTips;
	/**
	 * The window hides before buying. Only btnClose skips the purchase.
	 */
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			hide();
			if (!e.getListenerTargetName().equals("btnClose")) {
				GdxGame.getInstance().BuyItem(2);
			}
			
		}
	};

	private SeriesSprite PropNum;

	private BuyBombWnd() {
		super(UIManager.getInstance().getTipLay(), "buyItem1Wnd",UILayFixType.Custom);
		// Centred on x 480 by moving left half of its width.
		this.setPosition(480f-this.getWidth()/2, 50f);
		costTips=(Sprite_m)findActor("spPayPrice");
		
		// The top padding sits 20 below windowsBiasY, and the left padding centres the window in
		// the layer.
		mPaddingTop = PayInfoMgr.windowsBiasY+20;
		mPaddingLeft=(int) (UIManager.UILayWidth-this.getWidth())/2;
		PropNum = SeriesSprite.getObj();		
		PropNum.setPosition(269, 155);
		// The displayed count is fixed at 5 when the window is built.
		PropNum.setDisplay(GameUtils.getAssetUrl(26, 5),-3);
		this.addActor(PropNum);
	}
	public void showWnd(){
	
		// In fast mode the purchase runs right away and the window never opens.
		if(PayInfoMgr.mBuyItemFast){
			GdxGame.getInstance().BuyItem(2);
		}else{
			show();
		}
	}

	@Override
	protected void onShow() {
		super.onShow();
	}
	public void show(){
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		PayInfoMgr.getInstance().refreshLv();
		// The price texture and the button texture are refreshed on every show, after refreshLv.
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(2));
		
		addEvent();
		((Sprite_m)getChildByName("btnSure")).setTexture(PayInfoMgr.getBuyBtnName());
	}
	private void changeBtnPos(){
		float GGXX=getChildByName("btnGG").getX();
		float GGYY=getChildByName("btnGG").getY();
		if(Math.random()>0.5){
			getChildByName("btnGG").setX(getChildByName("btnClose").getX());
			getChildByName("btnGG").setY(getChildByName("btnClose").getY());
			getChildByName("btnClose").setPosition(GGXX, GGYY);
		}
	}
	private void addEvent(){
		getChildByName("btnClose").addEventListener("TouchDown", ICOnclick);
		getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);
		// In normal-touch mode the whole window listens, so a tap anywhere but btnClose buys.
		// Otherwise btnSure listens instead.
		if(PayInfoMgr.mIsNormalTouch){
			addEventListener("TouchDown", ICOnclick);
		}else{
			getChildByName("btnSure").addEventListener("TouchDown", ICOnclick);
		}
		
		// btnGG visibility follows _mIsGX on every show.
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}
	private void removeEvent(){
		// Listeners are removed from all four targets, so both touch modes are covered.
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
