/*
 * Purchase prompt for item 5 on the tip layer, used through a lazily created shared instance.
 * btnSure and btnGG share one handler wired in the constructor, where the price texture is also
 * set once. show plays the sound, applies the mClearLv 2 layout and sets btnGG's visibility.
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

public class ChaoZhiWnd extends UIWnd {
	private Sprite_m costTips;
	private Sprite_m btnSure;

	private static ChaoZhiWnd mInstance;
	private IEventCallBack<TouchEvent> IonTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			GdxGame.getInstance().BuyItem(5);
			ChaoZhiWnd.this.hide();
		}
	};

	public static ChaoZhiWnd getInstance() {
		if (mInstance == null) {
			mInstance = new ChaoZhiWnd();
		}
		return mInstance;
	}

	public ChaoZhiWnd() {
		super(UIManager.getInstance().getTipLay(), "ChaoZhiWnd");

		btnSure = (Sprite_m) this.getChildByName("btnSure");
		btnSure.addEventListener("TouchDown", IonTouchDown);
		costTips = (Sprite_m) findActor("spPayPrice");
		// Set only here, so later changes to PayInfoMgr's price image do not reach this window.
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(5));
		getChildByName("btnGG").addEventListener("TouchDown", IonTouchDown);

	}

	@Override
	public void show() {
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		// At level 2 the price, confirm button and spKeFuPhone move to alternate positions.
		if (PayInfoMgr.mClearLv == 2) {
			costTips.setY(53);
			getChildByName("btnSure").setY(65);
			this.getChildByName("spKeFuPhone").setPosition(410, 90);
		}
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}

}
