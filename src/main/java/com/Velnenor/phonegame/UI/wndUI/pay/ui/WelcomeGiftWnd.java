/*
 * Shows a singleton starter-gift popup on the tip layer whose counters are fixed at
 * GameUtils.getAssetUrl(26, 3). show() calls the base show only when PayInfoMgr.getPopupOnOff(11)
 * is on. It then refreshes the price and button textures and attaches ICOnclick. A touch on
 * btnClose only hides the window. Any other registered target hides it and calls BuyItem(11).
 * onHide() removes the listeners so the next show() attaches them again.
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

/**
 * 新手礼包窗口
 *
 */
public class WelcomeGiftWnd extends UIWnd {
	private static WelcomeGiftWnd _mInstance;

	public static WelcomeGiftWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new WelcomeGiftWnd();
		return _mInstance;
	}

	private Sprite_m costTips;
	private SeriesSprite chuiziNum;
	private SeriesSprite TntNum;
	private SeriesSprite TimeNum;

	private WelcomeGiftWnd() {
		super(UIManager.getInstance().getTipLay(), "buyWelcomeGiftWnd",
				UILayFixType.Custom);

		// The window is centred on x = 480, so a width of 500 gives x = 230.
		setPosition(480f - getWidth() / 2f, 50);

		costTips = (Sprite_m) findActor("spPayPrice");

		// With PayInfoMgr.isOutWnd false, this becomes windowsBiasY + 10. For example, a bias of
		// 60 gives 20 or 70.
		mPaddingTop = PayInfoMgr.windowsBiasY - 40;
		if (!PayInfoMgr.isOutWnd) {
			mPaddingTop = PayInfoMgr.windowsBiasY + 10;

		}
		// This is set after the branch, so both cases get the same horizontal centring. For
		// example, (960 - 500) / 2 = 230.
		mPaddingLeft = (int) (UIManager.UILayWidth - getWidth()) / 2;

		chuiziNum = SeriesSprite.getObj();
		TntNum = SeriesSprite.getObj();
		TimeNum = SeriesSprite.getObj();
		chuiziNum.setPosition(124, 155f);
		TntNum.setPosition(274, 155f);
		TimeNum.setPosition(423, 155f);
		chuiziNum.setDisplay(GameUtils.getAssetUrl(26,
				3), -3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26,
				3), -3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26,
				3), -3);
		addActor(chuiziNum);
		addActor(TntNum);
		addActor(TimeNum);

	}

	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// hide() runs first in every case. Only the target name decides whether a purchase
			// follows.
			hide();
			if (e.getListenerTargetName().equals("btnClose")) {

			} else {
				GdxGame.getInstance().BuyItem(11);
			}
		}
	};

	@Override
	public void show() {
		if(PayInfoMgr.getInstance().getPopupOnOff(11))
			super.show();
		
		// The sound, price refresh and listener registration run even when getPopupOnOff(11) keeps
		// the base show from running.
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		
		PayInfoMgr.getInstance().refreshLv();

		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(11));

		addEvent();

		((Sprite_m) getChildByName("btnGoPlay")).setTexture(PayInfoMgr
				.getBuyBtnName());
	}

	private void changeBtnPos() {
		float GGXX = getChildByName("btnGG").getX();
		float GGYY = getChildByName("btnGG").getY();
		if (Math.random() > 0.5) {
			getChildByName("btnGG").setX(getChildByName("btnXX").getX());
			getChildByName("btnGG").setY(getChildByName("btnXX").getY());
			getChildByName("btnClose").setPosition(GGXX, GGYY);
		}
	}

	private void addEvent() {
		getChildByName("btnClose").addEventListener("TouchDown",
				ICOnclick);

		getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);

		// mIsNormalTouch makes any touch on the window count as accept. Otherwise only btnGoPlay
		// does, besides btnGG.
		if (PayInfoMgr.mIsNormalTouch) {
			addEventListener("TouchDown", ICOnclick);
		} else {
			getChildByName("btnGoPlay").addEventListener("TouchDown",
					ICOnclick);
		}
	}

	/**
	 * Every possible target is cleared, which undoes either branch of addEvent().
	 */
	private void removeEvent() {
		removeEventListener("TouchDown", ICOnclick);
		getChildByName("btnGoPlay").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnGG").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnClose").removeEventListener("TouchDown",
				ICOnclick);
	}

	@Override
	protected void onHide() {
		// The base onHide() runs before the listeners are removed, matching SurpriseGiftWnd and
		// UpgradeWnd but not UnLockWnd.
		super.onHide();
		removeEvent();

	}
}
