/*
 * Purchase prompt for item 21 on the top layer, used through a lazily created shared instance.
 * btnBuy and btnGG get the same handler in the constructor. show refreshes the price and
 * buy-button textures each time.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BuyTiLiWnd extends UIWnd {

	private static BuyTiLiWnd mInstance;
	private Sprite_m costTips;
	private Sprite_m btnBuy;
	private Sprite_m btnGou;

	/**
	 * Starts the purchase of item 21 and then hides, whichever of the two buttons was touched.
	 */
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			GdxGame.getInstance().BuyItem(21);
			BuyTiLiWnd.this.hide();
		}
	};

	public static BuyTiLiWnd getInstance() {
		if (mInstance == null) {
			mInstance = new BuyTiLiWnd();
		}
		return mInstance;
	}

	public BuyTiLiWnd() {
		super(UIManager.getInstance().getTopLay(), "buyTiLiWnd");
		costTips = (Sprite_m) findActor("spPayPrice");
		btnBuy = (Sprite_m) (this.getChildByName("btnBuy"));
		btnGou = (Sprite_m) (this.getChildByName("btnGG"));
		btnBuy.addEventListener("TouchDown", OnTouchDown);
		btnGou.addEventListener("TouchDown", OnTouchDown);
	}

	@Override
	public void show() {
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		// The price is fetched on each show, so it matches PayInfoMgr when the window opens.
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(21));
		((Sprite_m) this.getChildByName("btnBuy")).setTexture(PayInfoMgr.getBuyBtnName());
	}

}
