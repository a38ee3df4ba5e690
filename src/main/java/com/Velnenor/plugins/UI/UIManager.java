/*
 * Holds the three UI layer groups in a lazily created singleton, naming them at construction,
 * along with the static layer size used for placement and for mask hit tests. The getters always
 * return the same groups.
 */
package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 界面层：背景层、顶层、提示层，按此顺序加到舞台
 */
public class UIManager {
	public static int UILayWidth;
	public static int UILayHeight;
	private static UIManager _mInstance;
	private Group _mBgLay = new Group();
	private Group _mTopLay = new Group();
	private Group _mTipLay = new Group();

	public static UIManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new UIManager();
		}
		return _mInstance;
	}

	private UIManager() {
		_mBgLay.setName("bgLay");
		_mTopLay.setName("topLay");
		_mTipLay.setName("tipLay");
	}

	public Group getBgLay() {
		return _mBgLay;
	}

	public Group getTopLay() {
		return _mTopLay;
	}

	public Group getTipLay() {
		return _mTipLay;
	}
}
