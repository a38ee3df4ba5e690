/*
 * Shows a paid offer window on the tip layer, priced and bought under id 5. Touch handling is
 * attached in show through addEvent and removed in onHide through removeEvent, pairing them across
 * show and hide cycles. Any handled touch hides the window first; unless the listener target is
 * btnClose it then passes id 5 to GdxGame.BuyItem. The constructor positions the window, derives
 * its paddings from PayInfoMgr.windowsBiasY, the layer width and PayInfoMgr.isOutWnd, and places
 * three number sprites.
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

public class PauseWnd extends UIWnd {
	
	private static PauseWnd _mInstance;
	
	
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		
		public void onEventCallBack(TouchEvent e) {
			// Hiding comes before the purchase call, so the window is already closing whatever
			// BuyItem does next.
			hide();
			if (!e.getListenerTargetName().equals("btnClose"))
			{
				GdxGame.getInstance().BuyItem(5);	
			}
		}}; 

        private Sprite_m costTips;
        
		private SeriesSprite chuiziNum;
	    private SeriesSprite TntNum;
	    private SeriesSprite TimeNum;
		
		public static PauseWnd getInstance()
		{
			if (_mInstance == null)
			{
				_mInstance = new PauseWnd();
			}
			return _mInstance;
		}
		
		private PauseWnd()
		{
	        super(UIManager.getInstance().getTipLay(),"pauseWnd", UILayFixType.Custom);
	        // Centers the window on x = 480: a 600-wide window is placed at x = 180, y = 78.
	        setPosition(480-getWidth()/2,78);
	        // Looked up here, after super has loaded the pauseWnd layout.
	        costTips = (Sprite_m)findActor("spPayPrice");
	        mPaddingTop = PayInfoMgr.windowsBiasY - 30;
	        mPaddingLeft = (int)(UIManager.UILayWidth - getWidth())/2;		
	        
	        // When isOutWnd is false the top padding becomes windowsBiasY + 10 instead of
	        // windowsBiasY - 30, 40 units larger.
	        if ( !PayInfoMgr.isOutWnd)
	        {
		        mPaddingTop = PayInfoMgr.windowsBiasY + 10;
	        }	        

			chuiziNum = SeriesSprite.getObj();
		    TntNum = SeriesSprite.getObj();
		    TimeNum = SeriesSprite.getObj();
			
			chuiziNum.setPosition(124,155);
			TntNum.setPosition(274,155);
			TimeNum.setPosition(423,155);
			
			chuiziNum.setDisplay(GameUtils.getAssetUrl(26,3),-3);
			TntNum.setDisplay(GameUtils.getAssetUrl(26,2),-3);
			TimeNum.setDisplay(GameUtils.getAssetUrl(26,1),-3);
			
			addActor(chuiziNum);
			addActor(TntNum);
			addActor(TimeNum);
		}
		
		 @Override
		    public void show(){
			 	// The popup switch for id 5 gates only super.show; the sound, level refresh, price
			 	// texture, listeners and button texture are still applied when it is off.
			 	if ( PayInfoMgr.getInstance().getPopupOnOff(5) )
			 		super.show();
		        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");

				PayInfoMgr.getInstance().refreshLv();
				costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(5));
				
				
	
				// Pairs with removeEvent in onHide.
				addEvent();
				
				
				((Sprite_m)getChildByName("btnSure")).setTexture(PayInfoMgr.getBuyBtnName());
		    }
		 
		 private void changeBtnPos()
		 {
			 
			 float GGXX = getChildByName("btnGG").getX();
			 float GGYY = getChildByName("btnGG").getY();
			 
			 if ( Math.random() > 0.5 )
			 {
				 getChildByName("btnGG").setX(getChildByName("btnClose").getX());
				 getChildByName("btnGG").setY(getChildByName("btnClose").getY());
				 
				 getChildByName("btnClose").setPosition(GGXX,GGYY);
			 }
			 
		 }
		 
		 
		 private void addEvent()
		 {
			 getChildByName("btnClose").addEventListener("TouchDown", ICOnclick);
			 getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);
				// With mIsNormalTouch true the whole window triggers the handler; otherwise only
				// btnSure does, besides btnClose and btnGG.
				if ( PayInfoMgr.mIsNormalTouch )
					this.addEventListener("TouchDown", ICOnclick);
				else	
					getChildByName("btnSure").addEventListener("TouchDown", ICOnclick);
		
				// btnGG's visibility follows PayInfoMgr._mIsGX, while its listener is added either
				// way.
				getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);

		 }
		 private void removeEvent()
		 {
			 	// Removes the handler from every place addEvent could have put it, covering both
			 	// mIsNormalTouch cases.
			 	removeEventListener("TouchDown", ICOnclick);
			 	getChildByName("btnSure").removeEventListener("TouchDown", ICOnclick);
				getChildByName("btnGG").removeEventListener("TouchDown", ICOnclick);
				getChildByName("btnClose").removeEventListener("TouchDown", ICOnclick);
		 }
		 
		 
		 @Override
	protected void onHide(){
			// Listener removal runs after the base hide handling.
			super.onHide();
			removeEvent();
			
		}
		 
}
