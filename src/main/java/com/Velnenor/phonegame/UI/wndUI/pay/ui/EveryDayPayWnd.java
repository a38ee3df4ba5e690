/*
 * Shows a daily purchase window on the top UI layer, built from the "EveryDayWnd" layout, with
 * three number sprites and two buttons that share one touch handler. A touch on either button
 * passes item id 23 to GdxGame.BuyItem and hides the window. show asks PayInfoMgr whether the
 * popup for id 23 is enabled before making the window visible, then refreshes the price and
 * buy-button textures from PayInfoMgr. EveryDayWnd.hide reaches this window through getInstance.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class EveryDayPayWnd extends UIWnd {
	private static EveryDayPayWnd mInstance;
	
	/**
	 * One handler serves both buttons: the purchase request comes first and the window hides right
	 * after.
	 */
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			/**
			 * 在这里修改点击按钮后发放道具的代码
			 */
			GdxGame.getInstance().BuyItem(23);
			hide();
		}
	};
	
    /**
     * Field initializers run after the UIWnd constructor returns, so the layout's children can
     * already be looked up here.
     */
    private Sprite_m costTips = (Sprite_m)findActor("spPayPrice");;
    private Sprite_m btnBuy = (Sprite_m)getChildByName("btnLingqu");
    private Sprite_m btnGou = (Sprite_m)getChildByName("btnGG");
    
	
    /**
     * Each SeriesSprite comes from SeriesSprite.getObj and is positioned and given its digit art
     * in the constructor.
     */
    private SeriesSprite chuiziNum = SeriesSprite.getObj();
    private SeriesSprite TntNum = SeriesSprite.getObj();
    private SeriesSprite TimeNum = SeriesSprite.getObj();
    
	
	public static EveryDayPayWnd getInstance(){
		if(mInstance == null)
			mInstance = new EveryDayPayWnd();
		return mInstance;
	}
	
	public EveryDayPayWnd()
	{
		super(UIManager.getInstance().getTopLay(),"EveryDayWnd");
		
		chuiziNum.setPosition(124,155);
		TntNum.setPosition(274,155);
		TimeNum.setPosition(423,155);
		
		chuiziNum.setDisplay(GameUtils.getAssetUrl(26,15),-3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26,10),-3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26,20),-3);
	
		this.addActor(chuiziNum);
		this.addActor(TntNum);
		this.addActor(TimeNum);
			
		btnBuy.addEventListener("TouchDown", OnTouchDown);
		btnGou.addEventListener("TouchDown", OnTouchDown);
	}

    @Override
    public void show(){
    	// When the popup switch for id 23 is off the window stays hidden, but the sound and both
    	// texture updates below still run.
    	if ( PayInfoMgr.getInstance().getPopupOnOff(23) )
    		super.show();
        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
    	costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(23));
    	
    	((Sprite_m)getChildByName("btnLingqu")).setTexture(PayInfoMgr.getBuyBtnName());
    }
}
