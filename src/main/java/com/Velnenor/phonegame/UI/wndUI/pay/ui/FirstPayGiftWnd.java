/*
 * Shows a first-purchase gift window on the tip layer, centered with offsets derived from
 * PayInfoMgr.windowsBiasY and the layer width. The constructor places three number sprites; show
 * refreshes PayInfoMgr's level, applies the price texture for id 12 when one is returned, swaps
 * the buy-button texture and re-registers the touch handler. Depending on
 * PayInfoMgr.mIsNormalTouch the handler goes either on the whole window or only on btnBuy, and
 * btnGG receives it as well.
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

public class FirstPayGiftWnd extends UIWnd {
	
	private static FirstPayGiftWnd _mInstance;
	
	
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		
		public void onEventCallBack(TouchEvent e) {
			// A touch whose listener target is named btnClose is ignored; any other target passes
			// id 12 to BuyItem and hides the window.
			if (!e.getListenerTargetName().equals("btnClose"))
			{
				GdxGame.getInstance().BuyItem(12);	
				hide();
			}
		}}; 

        private Sprite_m costTips = (Sprite_m)findActor("spPayPrice");
        
		private SeriesSprite chuiziNum;
	    private SeriesSprite TntNum;
	    private SeriesSprite TimeNum;
		
		public static FirstPayGiftWnd getInstance()
		{
			if (_mInstance == null)
			{
				_mInstance = new FirstPayGiftWnd();
			}
			return _mInstance;
		}
		
		private FirstPayGiftWnd()
		{
	        super(UIManager.getInstance().getTipLay(),"FirstPackWnd", UILayFixType.CenterMiddle);
	        mPaddingTop = PayInfoMgr.windowsBiasY + 75;
	        // Horizontal padding centers the window in the layer: a 960-wide layer and a 600-wide
	        // window give (960 - 600) / 2 = 180.
	        mPaddingLeft = (int)(UIManager.UILayWidth - getWidth())/2;		

			chuiziNum = SeriesSprite.getObj();
		    TntNum = SeriesSprite.getObj();
		    TimeNum = SeriesSprite.getObj();
	        
			chuiziNum.setPosition(124,155);
			TntNum.setPosition(274,155);
			TimeNum.setPosition(423,155);
			
			chuiziNum.setDisplay(GameUtils.getAssetUrl(26,5),-3);
			TntNum.setDisplay(GameUtils.getAssetUrl(26,4),-3);
			TimeNum.setDisplay(GameUtils.getAssetUrl(26,2),-3);
			
			addActor(chuiziNum);
			addActor(TntNum);
			addActor(TimeNum);
			
		}
		
		 @Override
		    public void show(){
		    	super.show();
		        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");

				PayInfoMgr.getInstance().refreshLv();
				
				String parth = PayInfoMgr.getInstance().getPayPriceParth(12);
				
				// An empty path leaves the current price texture in place instead of setting an
				// empty one.
				if (!parth.equals("")){
					costTips.setTexture(parth);
				}
				
				((Sprite_m)getChildByName("btnBuy")).setTexture(PayInfoMgr.getBuyBtnName());
				
				// Removing before adding keeps repeated show calls from stacking the same handler
				// on the window, btnBuy or btnClose.
				removeEventListener("TouchDown", ICOnclick);
				getChildByName("btnBuy").removeEventListener("TouchDown", ICOnclick);
				getChildByName("btnClose").removeEventListener("TouchDown", ICOnclick);
				// true makes the whole window a buy target; false limits buying to btnBuy.
				if ( PayInfoMgr.mIsNormalTouch )
					addEventListener("TouchDown", ICOnclick);
				else
					getChildByName("btnBuy").addEventListener("TouchDown", ICOnclick);
				getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);

		    }
		 
		@Override
		public void hide(){
			super.hide();
		}
		 
		 
}
