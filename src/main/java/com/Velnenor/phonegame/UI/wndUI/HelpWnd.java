/*
 * Help panel on the tip layer, built once through getInstance(). Each show() also plays the
 * window-open sound.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;

public class HelpWnd extends UIWnd {
	private static HelpWnd _mInstance=null;
	public static HelpWnd getInstance(){
		if(_mInstance==null)
			_mInstance=new HelpWnd();
		return _mInstance;
	}
	private HelpWnd(){
		super(UIManager.getInstance().getTipLay(), "HelpWnd", UILayFixType.CenterMiddle);
	}
	@Override
	public void show() {
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
	}
}
