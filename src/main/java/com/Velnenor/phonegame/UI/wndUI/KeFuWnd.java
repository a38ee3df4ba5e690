/*
 * Panel on the top layer with two buttons: btnCall asks GdxGame to place a call and btnClose hides
 * the panel.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class KeFuWnd extends UIWnd {
	private static KeFuWnd mInstance;
	public static KeFuWnd getInstance(){
		if(mInstance==null)
			mInstance = new KeFuWnd();
		return mInstance;
	}
	private Sprite_m btnCall,btnClose;
	public KeFuWnd() {
		super(UIManager.getInstance().getTopLay(),"KeFuWnd");
		btnCall = (Sprite_m) getChildByName("btnCall");
		btnClose = (Sprite_m) getChildByName("btnClose");
		
		btnCall.addEventListener("TouchDown", onTouchDown);
		btnClose.addEventListener("TouchDown", onTouchDown);
	}
	
	private IEventCallBack<TouchEvent> onTouchDown = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			// Targets are compared by identity with the sprites cached in the constructor, so
			// these must be the same objects the listener was added to.
			if(e.getTarget()==btnCall){
				GdxGame.getInstance().Call();
			}else if(e.getTarget() == btnClose){
				hide();
			}
		}
	};
}
