/*
 * Shows a purchase prompt for item 1 on the tip layer, kept as one lazily created instance.
 * showWnd buys at once when PayInfoMgr.mBuyItemFast is set, and otherwise opens the window. show
 * refreshes the price and button textures and attaches ICOnclick through addEvent, and onHide
 * detaches it again, so listeners are added once per showing and removed once per hiding.
 * PayInfoMgr.mIsNormalTouch decides whether the whole window or only btnSure acts as the confirm
 * target.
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

public class BuyHammerWnd extends UIWnd {
	private Sprite_m costTips;

	private static BuyHammerWnd _mInstance;
	/**
	 * Hides the window before acting; a touch on btnClose stops there, while any other registered
	 * target starts the purchase of item 1.
	 */
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			BuyHammerWnd.this.hide();

			// 关闭按钮只关窗口，其余按钮触发购买
			if (e.getListenerTargetName().equals("btnClose")) {
			} else {
				GdxGame.getInstance().BuyItem(1);
			}
		}
	};
	private SeriesSprite PropNum;

	public static BuyHammerWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyHammerWnd();
		}
		return _mInstance;
	}

	private BuyHammerWnd() {
		super(UIManager.getInstance().getTipLay(), "buyItem3Wnd", UILayFixType.Custom);
		// Centers the window on x = 480 and pins it at y = 50.
		setPosition(480.0F - getWidth() / 2.0F, 50.0F);
		costTips = (Sprite_m) findActor("spPayPrice");
		mPaddingTop = PayInfoMgr.windowsBiasY + 20;
		// The cast applies to the difference before the integer division, so a 960-wide layer and
		// a 601-wide window give (int)359 / 2 = 179.
		mPaddingLeft = (int) (UIManager.UILayWidth - getWidth()) / 2;

		// The counter graphic is built once here and is not updated in show.
		PropNum = SeriesSprite.getObj();
		PropNum.setPosition(269, 155);
		PropNum.setDisplay(GameUtils.getAssetUrl(26, 10), -3);
		addActor(PropNum);
	}

	public void showWnd() {
		// With fast buying on, the window is not shown at all.
		if (PayInfoMgr.mBuyItemFast) {
			GdxGame.getInstance().BuyItem(1);
		} else {
			show();
		}
	}

	@Override
	public void show() {
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		PayInfoMgr.getInstance().refreshLv();
		costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(1));
		// When mClearLv is 2, the price and confirm button move to alternate coordinates.
		if (PayInfoMgr.mClearLv == 2) {
			costTips.setPosition(95, 53);
			getChildByName("btnSure").setY(65);
		}
		this.addEvent();
		((Sprite_m) getChildByName("btnSure")).setTexture(PayInfoMgr.getBuyBtnName());
	}

	private void changeBtnPos() {
		float GGXX = this.getChildByName("btnGG").getX();
		float GGYY = this.getChildByName("btnGG").getY();
		if (Math.random() > 0.5) {
			this.getChildByName("btnGG").setX(this.getChildByName("btnXX").getX());
			this.getChildByName("btnGG").setY(this.getChildByName("btnXX").getY());

			this.getChildByName("btnClose").setPosition(GGXX, GGYY);// 关闭
		}
	}

	private void addEvent() {
		this.getChildByName("btnClose").addEventListener("TouchDown", this.ICOnclick);// 关闭
		this.getChildByName("btnGG").addEventListener("TouchDown", this.ICOnclick);

		// With normal touch the listener sits on the window itself, so a touch anywhere on it
		// reaches ICOnclick; otherwise only btnSure acts as confirm.
		if (PayInfoMgr.mIsNormalTouch) {
			this.addEventListener("TouchDown", this.ICOnclick);// 确定
		} else {
			this.getChildByName("btnSure").addEventListener("TouchDown", this.ICOnclick);// 确定
		}
		// btnGG is shown or hidden on each showing from the current PayInfoMgr._mIsGX flag.
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}

	private void removeEvent() {

		// Both confirm variants are detached whichever one addEvent used, so a change of
		// mIsNormalTouch between show and hide leaves no listener attached.
		this.removeEventListener("TouchDown", this.ICOnclick);// 确定

		this.getChildByName("btnSure").removeEventListener("TouchDown", this.ICOnclick);// 确定
		this.getChildByName("btnGG").removeEventListener("TouchDown", this.ICOnclick);

		this.getChildByName("btnClose").removeEventListener("TouchDown", this.ICOnclick);// 关闭
	}

	@Override
	protected void onHide() {
		super.onHide();
		// Pairs with addEvent in show, so each showing starts from the same set of listeners.
		removeEvent();
	}
}
