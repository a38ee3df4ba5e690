/*
 * Shows a singleton purchase popup on the top layer with three number sprites and two buttons.
 * Both buttons call BuyItem(17) and then hide. The listeners are attached once in the constructor.
 * Each show() only refreshes the price and buy-button textures.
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

public class TuHaoWnd extends UIWnd {
	private static TuHaoWnd mInstance;
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			GdxGame.getInstance().BuyItem(17);
			hide();
		}
	};
	/**
	 * Field initializers run after super(...) has built the window, so findActor and
	 * getChildByName can already find these children.
	 */
	private Sprite_m costTips = (Sprite_m) findActor("payPriceTips");
	private Sprite_m btnBuy = (Sprite_m) getChildByName("btnBuy");
	private Sprite_m btnGou = (Sprite_m) getChildByName("btnGG");
	/**
	 * The three counters get fixed values from GameUtils.getAssetUrl(26, n) in the constructor and
	 * are not changed afterwards.
	 */
	private SeriesSprite chuiziNum = SeriesSprite.getObj();
	private SeriesSprite TntNum = SeriesSprite.getObj();
	private SeriesSprite TimeNum = SeriesSprite.getObj();

	public static TuHaoWnd getInstance() {

		if (mInstance == null) {
			mInstance = new TuHaoWnd();
		}

		return mInstance;
	}

	/**
	 * Unlike the private constructors elsewhere, this one is public, so getInstance() is not the
	 * only way to get a window.
	 */
	public TuHaoWnd() {
		super(UIManager.getInstance().getTopLay(), "TuHaoWnd");
		chuiziNum.setPosition(108, 155f);
		TntNum.setPosition(258, 155f);
		TimeNum.setPosition(413, 155f);
		chuiziNum.setDisplay(GameUtils.getAssetUrl(26,
				15), -3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26,
				10), -3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26,
				20), -3);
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
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(17));
		((Sprite_m) getChildByName("btnBuy")).setTexture(PayInfoMgr
				.getBuyBtnName());
	}
}
