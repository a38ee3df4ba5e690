/*
 * A confirmation window on the top layer that lets the player either resume or leave the current
 * game. One touch listener serves the window's two named buttons and also a pause sprite placed on
 * the tip layer. Continuing only hides the window. Confirming resets the menu bar and
 * GameValue.upgradeCurrScore, then switches to SceneChangeState when WuJinAnimalMgr.GameType is 1
 * and to MenuState otherwise. Showing the window either opens PauseWnd or reveals the pause
 * sprite, depending on PayInfoMgr.mClearLv, and hiding it always hides the sprite.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.PauseWnd;
import com.Velnenor.phonegame.gameState.MenuState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BackMenuWnd extends UIWnd{
	private static BackMenuWnd _mInstance;
	
	public static BackMenuWnd getInstance(){
		if (_mInstance == null) {
			_mInstance = new BackMenuWnd();
		}
		return _mInstance;
	}
	
	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnContinue")) {
				hide();
			}else if (e.getListenerTargetName().equals("btnSure")) {
				MainMenuWnd.getInstance().ResetBar();
				GameValue.upgradeCurrScore = 0;
				if (WuJinAnimalMgr.GameType == 1) {
					GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
				}else {
					GdxGame.getInstance().setGameState(MenuState.getInstance());
				}
				hide();
			}else if (e.getListenerTarget() == mPuseBtn) {
				PauseWnd.getInstance().show();
			}
		}
	};

	private Sprite_m mPuseBtn;
	
	private BackMenuWnd() {
		super(UIManager.getInstance().getTopLay(), "backMenuWnd", UILayFixType.CenterMiddle);
		
		getChildByName("btnContinue").addEventListener("TouchDown", ICOnClick);
		getChildByName("btnSure").addEventListener("TouchDown", ICOnClick);
		
		// The pause sprite sits on the tip layer rather than inside this window, so it does not
		// follow the window's own visibility. That is why onShow and onHide set its visibility by
		// hand.
		mPuseBtn = Sprite_m.getSprite_m("global/ywjxtb.png");
		mPuseBtn.setPosition(25, 25);
		UIManager.getInstance().getTipLay().addActor(mPuseBtn);
		mPuseBtn.setVisible(false);
		mPuseBtn.addEventListener("TouchDown", ICOnClick);
		
	}
	
	protected void onShow() {
		super.onShow();
		// PauseWnd opens straight away unless mClearLv is exactly 3. Only at 3 does the player get
		// the sprite, which opens PauseWnd on touch.
		if (PayInfoMgr.mClearLv != 3) {
			PauseWnd.getInstance().show();
		}else {
			mPuseBtn.setVisible(true);
		}
	}
	
	protected void onHide() {
		super.onHide();
		mPuseBtn.setVisible(false);
	}

}
