/*
 * Purchase prompt for item 19 on the top layer, reached through a lazily created shared instance.
 * The constructor places three pooled counters and wires btnBuy and btnGG to one handler. show
 * only plays the sound and refreshes the price and buy-button textures.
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

public class ChangWanWnd extends UIWnd {
	private Sprite_m costTips;
	
	private Sprite_m btnBuy;
	private Sprite_m btnGou;
	private SeriesSprite TntNum;
	private SeriesSprite TimeNum;
	private static ChangWanWnd mInstance;

	private SeriesSprite chuiziNum;

	/**
	 * A touch on either wired button starts the purchase of item 19 and then hides the window.
	 */
	private IEventCallBack<TouchEvent> OnTouchDown=new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			GdxGame.getInstance().BuyItem(19);
			ChangWanWnd.this.hide();
		}
	};
	public static ChangWanWnd getInstance() {
		if(mInstance==null)
		{
			mInstance=new ChangWanWnd();
		}
		return mInstance;
	}
	public ChangWanWnd()
	{
		super(UIManager.getInstance().getTopLay(), "ChangWanWnd");
		costTips=(Sprite_m) findActor("payPriceTips");
		
		 btnBuy=(Sprite_m) this.getChildByName("btnBuy");
		 btnGou=(Sprite_m) this.getChildByName("btnGG");
		 
		 chuiziNum=SeriesSprite.getObj();
		 TntNum=SeriesSprite.getObj();
		 TimeNum= SeriesSprite.getObj();
		
		 // Counters sit 150 and 155 pixels apart on y = 155; the middle one shows getAssetUrl(26,
		 // 5) and the outer two show getAssetUrl(26, 10).
		 chuiziNum.setPosition(108, 155);
		 TntNum.setPosition(258, 155);
		 TimeNum.setPosition(413, 155);
		 
		 chuiziNum.setDisplay(GameUtils.getAssetUrl(26, 10), -3);
		 TntNum.setDisplay(GameUtils.getAssetUrl(26, 5),-3);
		 TimeNum.setDisplay(GameUtils.getAssetUrl(26, 10), -3);
		 addActor(chuiziNum);
		 addActor(TntNum);
		 addActor(TimeNum);
		btnBuy.addEventListener("TouchDown", OnTouchDown);
		btnGou.addEventListener("TouchDown", OnTouchDown);
	}

	@Override
	public void show() {
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		// Looked up on each show, so the price follows PayInfoMgr at the time of opening.
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(19));
		((Sprite_m) this.getChildByName("btnBuy")).setTexture(PayInfoMgr.getBuyBtnName());
	}

}
