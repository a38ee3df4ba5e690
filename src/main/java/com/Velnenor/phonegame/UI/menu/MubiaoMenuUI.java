/*
 * Step bar cached through getInstance and fixed to the right-bottom of the top UI layer, showing a
 * step count and an exit button. updateStep swaps the digits and pulses them. The exit tap
 * animates the button, then opens BackMenuWnd, raises the stored best score to the current score
 * if higher, and saves preferences. show detaches _mNumci before the base show runs.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MubiaoMenuUI extends UISprite {

	private Sprite_m _mBg;
	private SeriesSprite _mNumbu;
	private SeriesSprite _mNumci;
	private Sprite_m _mBuBg;
	private Sprite_m _mBtnExit;
	private Sprite_m _mIconbu;
	private static MubiaoMenuUI _mInstance;

	public static MubiaoMenuUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new MubiaoMenuUI();
		}
		return _mInstance;
	}

	private MubiaoMenuUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.RightBottom);
		init();
		this.mPaddingRight =50;
		this.mPaddingBottom=8;
	}

	public void init() {
		_mBuBg = Sprite_m.getSprite_m("global/toumingdiban5.png");
		_mBuBg.setPosition(140, -3);
		addActor(_mBuBg);
		
		_mBg = Sprite_m.getSprite_m("global/zt_qianjinshengyu.png");
		_mBg.setPosition(35, 7);
		addActor(_mBg);
		
		_mIconbu = Sprite_m.getSprite_m("global/zt_bu.png");
		_mIconbu.setPosition(187, 7);
		addActor(_mIconbu);
		
		_mNumbu = SeriesSprite.getObj();
		_mNumbu.setPosition(165, 10);
		addActor(_mNumbu);
		
		_mNumci = SeriesSprite.getObj();
		
		_mBtnExit = Sprite_m.getSprite_m("wnd/exit.png");
		_mBtnExit.setPosition(250, -5);
		addActor(_mBtnExit);
		_mBtnExit.addEventListener("TouchDown", ICOnclick);
	}

	@Override
	public void show() {
		clearShow();
		super.show();
	}

	/**
	 * Replaces the step digits and then centres the origin on the new size, so the 1.8x pulse (0.2
	 * s up, 0.15 s down) grows from the middle; setting the origin before setDisplay would use the
	 * old size.
	 */
	public void updateStep(int step) {
		_mNumbu.setDisplay(GameUtils.getAssetUrl(12, step));
		_mNumbu.setOrigin(_mNumbu.getWidth() * 0.5f, _mNumbu.getHeight() * 0.5f);
		_mNumbu.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f), Actions.scaleTo(1f, 1f, 0.15f)));
	}

	public void updateData(PassData pdata) {

	}

	private void clearShow() {
		_mNumci.remove();
	}

	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// Only taps on the exit sprite act, and the 0.8x press animation (0.2 s in all)
			// finishes before the window opens and data is saved.
			if (e.getTarget() == _mBtnExit) {
				_mBtnExit.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
						Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {

							@Override
							public void run() {
									BackMenuWnd.getInstance().show();
									// The best score only rises: gameScore 120 against
									// mHistoryScore 90 stores 120, while 80 leaves 90.
									if (GameValue.gameScore > GameValue.mHistoryScore) {
										GameValue.mHistoryScore = GameValue.gameScore;
									}
								GameValue.getInstance().savePreferencesData();
							}
						})));
			}
		}
	};
}
