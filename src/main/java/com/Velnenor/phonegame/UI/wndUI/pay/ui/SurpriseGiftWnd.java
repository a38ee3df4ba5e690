/*
 * Shows a singleton popup that gives or sells one item: show() runs only when
 * PayInfoMgr.getPopupOnOff(7) is on, picks free or paid mode and attaches the shared touch handler
 * ICOnclick to the buttons. A touch on anything but btnXX either adds one to GameValue.Item_Bow_1
 * and refreshes PropMenuWnd slot 3 (free) or calls BuyItem(7) (paid). onHide() detaches the
 * handler, so show() and hide are expected to alternate.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.utils.Array;

public class SurpriseGiftWnd extends UIWnd {
	private static SurpriseGiftWnd _mInstance;
	private boolean _mIsFree;
	private Array<Integer> _mRandom = new Array<Integer>();

	public static SurpriseGiftWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new SurpriseGiftWnd();
		}
		return _mInstance;
	}

	private SurpriseGiftWnd() {
		super(UIManager.getInstance().getTipLay(), "gameWinGiftWnd",
				UILayFixType.CenterMiddle);

		mPaddingTop = PayInfoMgr.windowsBiasY;
		// The cast applies to the difference before the integer division, so a layer width of 961
		// and a window width of 600 give 361 / 2 = 180.
		mPaddingLeft = (int) (UIManager.UILayWidth - getWidth()) / 2;
		// When PayInfoMgr.isOutWnd is false, the top padding set just above is replaced, giving
		// windowsBiasY + 90.
		if (!PayInfoMgr.isOutWnd) {
			mPaddingTop = PayInfoMgr.windowsBiasY + 90;
		}

		// btnXX takes btnGG's spot here. addEvent() later sets btnGG's visibility from
		// PayInfoMgr._mIsGX.
		getChildByName("btnGG").setVisible(false);
		getChildByName("btnXX").setPosition(getChildByName("btnGG").getX(), getChildByName("btnGG").getY());
	}

	/**
	 * One handler serves every button and tells them apart only by getListenerTargetName(). It
	 * reads _mIsFree, so show() must run before any touch.
	 */
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {

			hide();
			if (!e.getListenerTargetName().equals("btnXX")) {
				if (_mIsFree) {
					GameValue.Item_Bow_1++;
					PropMenuWnd.getInstance().updateItemCount(
							3, GameValue.Item_Bow_1);
				} else {
					GdxGame.getInstance().BuyItem(7);
				}
			}
		}
	};

	@Override
	public void show() {
		
		if(PayInfoMgr.getInstance().getPopupOnOff(7)){
			super.show();
		}
		
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		PayInfoMgr.getInstance().refreshLv();
		// Queued values are used first, in order, and 1 means free. Math.random() returns less
		// than 1, so once the queue is empty _mIsFree is false.
		if (_mRandom.size > 0) {
			_mIsFree = _mRandom.removeIndex(0) == 1;
		} else {
			_mIsFree = Math.random() > 1;
		}

		addEvent();
		// Swapping is attempted only when PayInfoMgr.mIsGXBtnChange is set, and each swap happens
		// with a 50% chance.
		if (PayInfoMgr.mIsGXBtnChange) {
			changeBtnPos();
		}
	}

	private void changeBtnPos() {
		// btnGG's position is saved first because btnGG is overwritten before btnXX receives the
		// old coordinates.
		float GGXX = getChildByName("btnGG").getX();
		float GGYY = getChildByName("btnGG").getY();
		if (Math.random() > 0.5) {
			getChildByName("btnGG").setX(getChildByName("btnXX").getX());
			getChildByName("btnGG").setY(getChildByName("btnXX").getY());
			getChildByName("btnXX").setPosition(GGXX, GGYY);
		}
	}

	private void addEvent() {
		// btnXX gets the handler in both branches. The else branch attaches it to btnSure and
		// btnGG, while mIsNormalTouch attaches it to the whole window instead.
		getChildByName("btnXX").addEventListener("TouchDown", ICOnclick);

		
		if(PayInfoMgr.mIsNormalTouch){
			addEventListener("TouchDown", ICOnclick);
		}else{
		getChildByName("btnSure").addEventListener("TouchDown",
				ICOnclick);

		getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);
		}
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}

	/**
	 * All four targets are cleared whichever branch addEvent() took, so the handler is not
	 * attached twice on the next show().
	 */
	private void removeEvent() {
		removeEventListener("TouchDown", ICOnclick);
		getChildByName("btnSure").removeEventListener("TouchDown",
				ICOnclick);

		getChildByName("btnGG").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnXX").removeEventListener("TouchDown",
				ICOnclick);
	}

	@Override
	protected void onHide() {
		super.onHide();
		removeEvent();

	}
}
