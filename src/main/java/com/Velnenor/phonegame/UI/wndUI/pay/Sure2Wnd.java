/*
 * A single confirmation window on the top UI layer for a pay id. The caller sets mCurrPayId before
 * the window shows. onShow then draws that id's price from PayInfoPrice, and a touch passes the
 * same id to GdxGame.BuyItem2 and hides the window.
 */
package com.Velnenor.phonegame.UI.wndUI.pay;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 * 类型:购买物品后，快速使用道具二次确认窗口
 * 老版二次确认窗口，在使用模板窗口
 */
public class Sure2Wnd extends UIWnd {
	private static Sure2Wnd _mInstance;
	/**
	 * This value is read both in onShow and at touch time, so it must not change while the window
	 * is open.
	 */
	public static int mCurrPayId = 0;
	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			GdxGame.getInstance().BuyItem2(mCurrPayId);
			hide();
		}
	};
	
	private SeriesSprite _Num=SeriesSprite.getObj();
	private Sprite_m _m01Num;
	
	public static Sure2Wnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new Sure2Wnd();
		}
		return _mInstance;
	}

	private Sure2Wnd() {
		// 获得设置模板模块
		super(UIManager.getInstance().getTopLay(), "sure2Wnd",
				UILayFixType.CenterMiddle);
		addActor(_Num);
		_m01Num=Sprite_m.getSprite_m("01ff.png");
		addActor(_m01Num);
		_m01Num.setPosition(130-_m01Num.getWidth()/2, 146);
		// mIsNormalTouch is read only once, when the singleton is built. When it is true a touch
		// anywhere on the window confirms; otherwise only the btnSure child does. Later changes to
		// the flag do not rebind the listener.
		if (PayInfoMgr.mIsNormalTouch) {
			this.addEventListener("TouchDown", ICOnClick);
		}else {
			this.getChildByName("btnSure").addEventListener("TouchDown", ICOnClick);
		}
	}
	
	@Override
	protected void onShow() {
		_Num.setDisplay(GameUtils.getAssetUrl(1, PayInfoPrice.getInstance().getPayPriceNum(mCurrPayId)),-3);
		// Position is set after setDisplay so the centering uses the new width of the digits.
		_Num.setPosition(126-_Num.getWidth()/2, 148);
		// For example, under level 1 id 10 is priced 999, so the 01ff.png sprite replaces the
		// digits.
		if (PayInfoPrice.getInstance().getPayPriceNum(mCurrPayId)==999) {
			_Num.setVisible(false);
			_m01Num.setVisible(true);
		}else {
			_Num.setVisible(true);
			_m01Num.setVisible(false);
		}
	}

}
