/*
 * Shows a singleton offer that calls BuyItem(9). When PayInfoMgr.getPopupOnOff(9) is off,
 * GameLostWnd is shown instead. isBuy records whether the buy path was taken since the last
 * show(). onHide() uses isBuy, together with the caller-set flag mIsBecomeFail, to decide whether
 * to open GameLostWnd after the offer closes.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 * 关卡全开窗口
 */
public class UnLockWnd extends UIWnd {
	private static UnLockWnd _mInstance;
	/**
	 * Set by callers. When true, closing without buying leads on to GameLostWnd.
	 */
	public boolean mIsBecomeFail = false;

	public static UnLockWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new UnLockWnd();

		return _mInstance;
	}

	private Sprite_m costTips;

	private UnLockWnd() {
		super(UIManager.getInstance().getTopLay(), "unLockWnd",
				UILayFixType.Custom);

		// The window is centred on x = 480, so a width of 400 gives x = 280.
		setPosition(480f - getWidth() / 2f, 50);

		// The lookup uses the child's original name, so it has to happen before setName replaces
		// that name.
		costTips = (Sprite_m) findActor("spPayPrice");
		costTips.setName("lingqu8yuan");
		// If PayInfoMgr.isOutWnd is false, the top padding of windowsBiasY + 20 is replaced by
		// windowsBiasY + 90.
		mPaddingTop = PayInfoMgr.windowsBiasY + 20;
		mPaddingLeft = (int) (UIManager.UILayWidth - getWidth()) / 2;
		if (!PayInfoMgr.isOutWnd) {
			mPaddingTop = PayInfoMgr.windowsBiasY + 90;
		}

		/** 加入mc */
		MovieClip runMc = MovieClipManager.getInstance().getMovieClip(
				"newGirlMc", true);
		runMc.setPosition(270, 140);
		// A 180-degree rotation combined with scaleX -1 flips the clip vertically and keeps its
		// left-right orientation.
		runMc.setRotation(180);
		runMc.setScaleX(-1);
		addActor(runMc);

	}

	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnClose")) {
				hide();
			} else {
				// isBuy is set before hide(), so onHide() sees the purchase and skips GameLostWnd.
				isBuy = true;
				GdxGame.getInstance().BuyItem(9);
				hide();
			}
		}
	};
	private boolean isBuy = false;

	@Override
	public void show() {

		// The flag is cleared on every show(), so a purchase from an earlier showing cannot
		// suppress GameLostWnd.
		isBuy = false;
		if (PayInfoMgr.getInstance().getPopupOnOff(9)) {
			super.show();
			AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		} else {
			GameLostWnd.getInstance().show();
		}

		// The price texture and listeners are set even on the branch that shows GameLostWnd
		// instead of this window.
		PayInfoMgr.getInstance().refreshLv();

		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(9));

		addEvent();

		((Sprite_m) getChildByName("btnUnLock")).setTexture(PayInfoMgr
				.getBuyBtnName());

	}

	private void changeBtnPos() {
		float GGXX = getChildByName("btnGG").getX();
		float GGYY = getChildByName("btnGG").getY();
		if (Math.random() > 0.5) {
			getChildByName("btnGG").setX(getChildByName("btnClose").getX());
			getChildByName("btnGG").setY(getChildByName("btnClose").getY());
			getChildByName("btnClose").setPosition(GGXX, GGYY);
		}
	}

	private void addEvent() {
		getChildByName("btnClose").addEventListener("TouchDown",
				ICOnclick);

		getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);

		if (PayInfoMgr.mIsNormalTouch) {
			addEventListener("TouchDown", ICOnclick);
		} else {
			getChildByName("btnUnLock").addEventListener("TouchDown",
					ICOnclick);
		}
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}

	private void removeEvent() {
		removeEventListener("TouchDown", ICOnclick);

		getChildByName("btnUnLock").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnGG").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnClose").removeEventListener("TouchDown",
				ICOnclick);
	}

	@Override
	protected void onHide() {
		// The lost-window check runs before the listeners are removed and before the base
		// onHide().
		if (mIsBecomeFail) {
			if (!isBuy)
				GameLostWnd.getInstance().show();
		}

		removeEvent();
		super.onHide();
	}

	/**
	 * sceneId is ignored. This overload behaves exactly like show().
	 */
	public void show(int sceneId) {
		show();
	}
}
