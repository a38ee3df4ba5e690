/*
 * A singleton top-layer button that opens FirstPayGiftWnd when its icon is touched. It stays
 * visible only while PayInfoMgr's purchase count for gift 12 is greater than the count kept in
 * GameValue's gift history. Visibility is worked out again when the button is built and each time
 * it is shown.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.FirstPayGiftWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BtnFirstCharge extends UISprite{
	private static BtnFirstCharge mInstance;
	private IEventCallBack<TouchEvent> onClickListener = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == _mFirstPack) {
				FirstPayGiftWnd.getInstance().show();
			}
		}
	};

	private Sprite_m _mFirstPack = Sprite_m.getSprite_m("global/scui1.png");
	
	
	
	public static BtnFirstCharge getInstance(){
		if (mInstance == null) {
			mInstance = new BtnFirstCharge();
		}
		return mInstance ; 
	}
	
	private BtnFirstCharge(){
		super(UIManager.getInstance().getTopLay());
		_mFirstPack.setPosition(700, 432);
		_mFirstPack.addEventListener("TouchDown", onClickListener);
		addActor(_mFirstPack);
		
		updateBtn();
	}
	
	public void updateBtn(){
		int old = GameValue.getGiftHistoryTimes(12);
		int newd = PayInfoMgr.getInstance().getGiftBuyTimes(12);
		
		// For example, a history of 0 with one purchase gives 1 > 0, so the button shows. Once the
		// history also reads 1, the comparison is false and the button hides.
		setVisible(newd > old);
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		updateBtn();
	}
	@Override
	protected void onHide() {
		super.onHide();
	}
}
