/*
 * Single-instance panel on the top layer whose only action is closing itself when btnSure is
 * touched.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class JiaochengWnd extends UIWnd {
	private static JiaochengWnd _mInstance;

	public static JiaochengWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new JiaochengWnd();
		return _mInstance;
	}

	private JiaochengWnd() {
		super(UIManager.getInstance().getTopLay(), "jiaochengWnd", UILayFixType.CenterMiddle);
		getChildByName("btnSure").addEventListener("TouchDown", ICOnclick);		
	}
	/**
	 * Matches the touched listener by target name; touches from any other source are ignored.
	 */
	private IEventCallBack<TouchEvent> ICOnclick=new IEventCallBack<TouchEvent>() {	
		@Override
		public void onEventCallBack(TouchEvent e) {	
			if(e.getListenerTargetName().equals("btnSure")){
				hide();
			}
		}
	};
}
