/*
 * A singleton top-layer button holding one icon, placed near the right edge at height 432. Its
 * listener only checks whether the touch hit the icon. updateBtn runs when the button is built and
 * again on each show.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BtnTehui extends UISprite{
	private static BtnTehui _mInstance;

	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == newPackIcon) {
			}
		}
	};

	public static BtnTehui getInstance() {
		if (_mInstance == null) {
			_mInstance = new BtnTehui();
		}
		return _mInstance;
	}

	private Sprite_m newPackIcon = Sprite_m.getSprite_m("global/tehui1.png");

	private BtnTehui() {
		super(UIManager.getInstance().getTopLay());
		
		newPackIcon.addEventListener("TouchDown", ICOnClick);
		addActor(newPackIcon);

		// The x value is GameWidth minus the group's width minus 35, which puts the group's right
		// side 35 pixels inside the game's right edge.
		setPosition(GameValue.GameWidth - getWidth() - 35, 432);
		updateBtn();
	}

	public void updateBtn() {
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
