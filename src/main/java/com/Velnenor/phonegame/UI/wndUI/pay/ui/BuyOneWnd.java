/*
 * Purchase prompt for item 20 on the top layer, reached through a lazily created shared instance.
 * Its two buttons and three counters are wired once in the constructor. show only plays the
 * opening sound and refreshes the price and buy-button textures.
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

public class BuyOneWnd extends UIWnd {
	private static BuyOneWnd mInstance;
	private Sprite_m costTips;
	private Sprite_m btnBuy;
	private Sprite_m btnGou;
	private SeriesSprite chuiziNum;
	private SeriesSprite TntNum;
	private SeriesSprite TimeNum;

	/**
	 * Starts the purchase of item 20 first and then hides; btnBuy and btnGG share this handler, so
	 * either one buys.
	 */
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			GdxGame.getInstance().BuyItem(20);
			BuyOneWnd.this.hide();
		}
	};

	public static BuyOneWnd getInstance() {
		if (mInstance == null) {
			mInstance = new BuyOneWnd();
		}
		return mInstance;
	}

	public BuyOneWnd() {
		super(UIManager.getInstance().getTopLay(), "buyOneWnd");
		costTips = (Sprite_m) findActor("payPriceTips");
		btnBuy = (Sprite_m) (this.getChildByName("btnBuy"));
		btnGou = (Sprite_m) (this.getChildByName("btnGG"));

		// Three pooled counters sit about 150 pixels apart along y = 155, all showing the same
		// asset from getAssetUrl(26, 1).
		chuiziNum = SeriesSprite.getObj();
		TntNum = SeriesSprite.getObj();
		TimeNum = SeriesSprite.getObj();
		chuiziNum.setPosition(124, 155);
		TntNum.setPosition(274, 155);
		TimeNum.setPosition(423, 155);
		chuiziNum.setDisplay(GameUtils.getAssetUrl(26, 1), -3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26, 1), -3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26, 1), -3);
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
		// The price texture is looked up on each show, so it follows the current PayInfoMgr state.
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(20));
		((Sprite_m) this.getChildByName("btnBuy")).setTexture(PayInfoMgr.getBuyBtnName());
	}

}
