/*
 * A singleton top-layer widget that layers a bar sprite over an icon sprite. Only the icon has a
 * touch listener, and that listener just writes a line to standard output.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BtnTiLiIcon extends UISprite {
	private static BtnTiLiIcon mInstance ;
	
	private IEventCallBack<TouchEvent> onTouchDown = new  IEventCallBack<TouchEvent>(){

		@Override
		public void onEventCallBack(TouchEvent e) {
			System.out.println("666");
		}
	};
	
	
	private Sprite_m icon ;
	
	
	public static BtnTiLiIcon getInstance(){
		if (mInstance == null) {
			mInstance = new BtnTiLiIcon();
		}
		return mInstance;
	}
	
	public BtnTiLiIcon() {
		super(UIManager.getInstance().getTopLay());
		
		icon = Sprite_m.getSprite_m("global/tltb.png");
		Sprite_m mBar = Sprite_m.getSprite_m("global/tltbjdt.png");
		// The 2-pixel offset places the bar just inside the icon's lower-left corner.
		mBar.setPosition(2, 2);
		
		addActor(icon);
		// The bar is added after the icon, so it is drawn on top of it.
		addActor(mBar);
		
		icon.addEventListener("TouchDown", onTouchDown);
		
	
	}
	
	
}
