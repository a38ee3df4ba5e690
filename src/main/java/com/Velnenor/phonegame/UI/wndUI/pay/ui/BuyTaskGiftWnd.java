/*
 * Purchase prompt for item 16 that also lists the current level's pass goal. show decides
 * visibility from PayInfoMgr.getPopupOnOff(16), rewires ICOnclick according to mIsNormalTouch, may
 * swap the btnGG and btnXX positions, and calls showTarget. showTarget first calls clearShow, then
 * adds icons and numbers for the pass type reported by SceneDataManager. Type 2 goal icons come
 * from MubiaoMenuAnimal.create and are tracked in _mMubiaoIcons, so clearShow can return them to
 * ObjPool. All goal layout is measured from _mBasiX and _mBasiY.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.MubiaoMenuAnimal;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.HashMap;

public class BuyTaskGiftWnd extends UIWnd {
	/**
	 * Origin of the goal row; most items start at _mBasiX + 77 = 153 and _mBasiY + 3 = 270.
	 */
	private int _mBasiX = 76;
	private int _mBasiY = 267;

	private Sprite_m _mIcon1;
	private Sprite_m _mIcon2;
	private Sprite_m _mIcon3;
	private Sprite_m _mComplete;

	private SeriesSprite _mNumci;
	private SeriesSprite _mNumScore;
	/**
	 * Goal icons keyed by condition id, held only until the next clearShow.
	 */
	private HashMap<Integer, MubiaoMenuAnimal> _mMubiaoIcons;

	private static BuyTaskGiftWnd _mInstance;
	/**
	 * Hides first; btnXX only closes the window, and any other registered target starts the
	 * purchase of item 16.
	 */
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			BuyTaskGiftWnd.this.hide();

			// 关闭按钮只关窗口，其余按钮触发购买
			if (e.getListenerTargetName().equals("btnXX")) {
			} else {
				GdxGame.getInstance().BuyItem(16);
			}
		}
	};

	public static BuyTaskGiftWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyTaskGiftWnd();
		}
		return _mInstance;
	}

	private BuyTaskGiftWnd() {
		super(UIManager.getInstance().getTipLay(), "buyTaskGiftWnd", UILayFixType.CenterMiddle);
		// Top padding is windowsBiasY + 20, raised to windowsBiasY + 60 when PayInfoMgr.isOutWnd
		// is false.
		mPaddingTop = PayInfoMgr.windowsBiasY + 20;
		if (!PayInfoMgr.isOutWnd) {
			mPaddingTop = PayInfoMgr.windowsBiasY + 60;
		}
		mPaddingLeft = (int) (UIManager.UILayWidth - getWidth()) / 2;
		_mComplete = Sprite_m.getSprite_m("wnd/wanc.png");
		_mIcon1 = Sprite_m.getSprite_m();
		_mIcon2 = Sprite_m.getSprite_m("wnd/gefangkuai.png");
		_mIcon3 = Sprite_m.getSprite_m("wnd/ci.png");
		_mMubiaoIcons = new HashMap<Integer, MubiaoMenuAnimal>();
		_mNumScore = SeriesSprite.getObj();
		_mNumci = SeriesSprite.getObj();
	}

	@Override
	public void show() {

		// super.show runs only when the popup switch for item 16 is on; the sound, refreshLv,
		// listener wiring and goal layout below still run either way.
		if (PayInfoMgr.getInstance().getPopupOnOff(16)) {
			super.show();
		}

		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		PayInfoMgr.getInstance().refreshLv();

		// The window and btnSure listeners are detached first, so the branch below can attach the
		// confirm handler to whichever target the current mode needs.
		this.removeEventListener("TouchDown", this.ICOnclick);// 确定
		this.getChildByName("btnSure").removeEventListener("TouchDown", this.ICOnclick);// 确定
		// Normal-touch mode makes the whole window the confirm target and btnXX the close;
		// otherwise btnSure, btnXX and btnGG each get the handler.
		if (PayInfoMgr.mIsNormalTouch) {
			this.addEventListener("TouchDown", this.ICOnclick);// 确定
			this.getChildByName("btnXX").addEventListener("TouchDown", this.ICOnclick);
		} else {

			this.getChildByName("btnSure").addEventListener("TouchDown", this.ICOnclick);// 确定
			this.getChildByName("btnXX").addEventListener("TouchDown", this.ICOnclick);
			this.getChildByName("btnGG").addEventListener("TouchDown", this.ICOnclick);
		}
		showTarget();
		if (PayInfoMgr.mIsGXBtnChange) {
			this.changeBtnPos();
		}
		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}

	private void changeBtnPos() {
		float GGXX = this.getChildByName("btnGG").getX();
		float GGYY = this.getChildByName("btnGG").getY();
		// About half the time btnGG takes btnXX's position and btnXX takes btnGG's former one;
		// because this runs on each show, a later call can swap them back.
		if (Math.random() > 0.5) {
			this.getChildByName("btnGG").setX(this.getChildByName("btnXX").getX());
			this.getChildByName("btnGG").setY(this.getChildByName("btnXX").getY());

			this.getChildByName("btnXX").setPosition(GGXX, GGYY);// 关闭
		}
	}

	private void showTarget() {
		// Clearing first keeps goals from a previous level from staying beside the new ones.
		clearShow();
		// Pass types 1 to 5 each have a layout; any other value leaves the goal area empty.
		switch (SceneDataManager.getInstance().getCurrPassType()) {
		case 1:
			_mIcon1.setTexture("wnd/huodejifen.png");
			_mNumScore.setDisplay(GameUtils.getAssetUrl(1,
					SceneDataManager.getInstance().getCurrentSceneData().passScore));
			addActor(_mIcon1);
			addActor(_mNumScore);

			_mIcon1.setPosition(this._mBasiX + 77, _mBasiY + 3);
			// The number starts at the icon's right edge, 2 pixels lower.
			_mNumScore.setPosition(_mIcon1.getX() + _mIcon1.getWidth(), _mIcon1.getY() + 2);
			break;
		case 2:
			HashMap<Integer, Integer> condition = SceneDataManager.getInstance().getCurrentSceneData().passCondition2;
			int index = 0;
			// Icons are spaced 115 pixels apart in the HashMap's key iteration order, so the third
			// entry lands at x = 76 + 77 + 2 * 115 = 383.
			for (int id : condition.keySet()) {
				MubiaoMenuAnimal mb = MubiaoMenuAnimal.create(id, condition.get(id));
				_mMubiaoIcons.put(id, mb);
				mb.setPosition(_mBasiX + 77 + index * 115, _mBasiY + 1);
				addActor(mb);
				index++;
			}
			break;
		case 3:
			_mIcon1.setTexture("wnd/yicixiaochu.png");
			_mNumci.setDisplay(GameUtils.getAssetUrl(1,
					SceneDataManager.getInstance().getCurrentSceneData().oneEraseNum));
			_mNumScore.setDisplay(GameUtils.getAssetUrl(1,
					SceneDataManager.getInstance().getCurrentSceneData().oneEraseCount));
			addActor(_mIcon1);
			addActor(_mIcon2);
			addActor(_mIcon3);
			addActor(_mNumci);
			addActor(_mNumScore);

			_mIcon1.setPosition(this._mBasiX + 77, _mBasiY + 3);
			// After the fixed count at x = 281, each element is placed at the previous one's right
			// edge, with 5 extra pixels before _mNumScore and _mIcon3. Spacing therefore follows
			// the rendered number widths.
			_mNumci.setPosition(this._mBasiX + 205, _mBasiY + 6);
			_mIcon2.setPosition(_mNumci.getX() + _mNumci.getWidth(), _mBasiY + 3);
			_mNumScore.setPosition(_mIcon2.getX() + _mIcon2.getWidth() + 5, _mBasiY + 6);
			_mIcon3.setPosition(_mNumScore.getX() + _mNumScore.getWidth() + 5, _mBasiY + 3);

			break;
		case 4:
			_mIcon1.setTexture("wnd/shiyongzhadan.png");
			_mNumScore.setDisplay(GameUtils.getAssetUrl(1,
					SceneDataManager.getInstance().getCurrentSceneData().bowNum));
			this.addActor(this._mIcon1);
			this.addActor(_mIcon3);
			this.addActor(_mNumScore);
			// This layout starts 5 pixels further left than the others, at x = 148.
			_mIcon1.setPosition(_mBasiX + 72, _mBasiY + 3);

			_mNumScore.setPosition(_mIcon1.getX() + _mIcon1.getWidth() + 5, _mBasiY + 6);
			_mIcon3.setPosition(_mNumScore.getX() + _mNumScore.getWidth() + 5, _mBasiY + 3);
			break;
		case 5:
			_mIcon1.setTexture("wnd/lishizuigao.png");
			// Shows the stored history score rather than a value from the scene data.
			_mNumScore.setDisplay(GameUtils.getAssetUrl(1, GameValue.mHistoryScore), -5);
			addActor(_mIcon1);
			addActor(_mNumScore);

			_mIcon1.setPosition(_mBasiX + 77, _mBasiY + 3);
			_mNumScore.setPosition(_mIcon1.getX() + _mIcon1.getWidth(), _mIcon1.getY() + 2);
			break;
		}
	}

	// 清理所有图标
	private void clearShow() {
		_mIcon1.remove();
		_mIcon2.remove();
		_mIcon3.remove();
		_mNumci.remove();
		_mNumScore.remove();
		_mComplete.remove();
		// Pooled goal icons are detached and handed back to ObjPool. The map is then cleared so
		// the same icons are not returned again on the next call.
		for (MubiaoMenuAnimal mb : _mMubiaoIcons.values()) {
			mb.remove();
			ObjPool.getInstance().addPool(mb);
		}
		_mMubiaoIcons.clear();
	}

}
