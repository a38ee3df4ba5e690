/*
 * A singleton window on the tip layer that asks whether to leave the game. Its two named buttons
 * share one listener: continuing hides the window, and confirming calls GdxGame.exitGame and then
 * hides it. Each call to show plays a window sound before the base show runs.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class ExitWnd extends UIWnd{
	private static ExitWnd _mInstance;
	
	public static ExitWnd getInstance(){
		if (_mInstance == null) {
			_mInstance = new ExitWnd();
		}
		return _mInstance;
	}
	
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent event) {
			if (event.getListenerTargetName().equals("btnContinue")) {
				hide();
			}else if (event.getListenerTargetName().equals("btnSure")) {
				GdxGame.getInstance().exitGame();
				hide();
			}
		}
	};
	
	
	
	@Override
	public void show() {
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		super.show();
	}
	private ExitWnd() {
		// It sits on the tip layer and is centred on screen through UILayFixType.CenterMiddle.
		super(UIManager.getInstance().getTipLay(), "exitWnd", UILayFixType.CenterMiddle);
		
		getChildByName("btnContinue").addEventListener("TouchDown", ICOnclick);
		getChildByName("btnSure").addEventListener("TouchDown", ICOnclick);
		
	}
	
	
	
	
	
}
