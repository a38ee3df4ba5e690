package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 界面：show 时加到所属层并按摆放方式定位，hide 时移出
 */
public class UISprite extends DisplayObjectContainer {
	/**
	 * Paddings are read only when show places the sprite; a change shows on the next show.
	 */
	protected int mPaddingLeft;
	protected int mPaddingTop;
	protected int mPaddingRight;
	protected int mPaddingBottom;
	private Group _mLayer;
	private UILayFixType _mFixType;

	public UISprite() {
		this(null, UILayFixType.Custom);
	}

	public UISprite(Group layer) {
		this(layer, UILayFixType.Custom);
	}

	public UISprite(Group layer, UILayFixType fixType) {
		_mLayer = layer;
		_mFixType = fixType;
	}

	/**
	 * Attaches to the layer, places and runs onShow; a shown sprite is left as it is.
	 */
	public void show() {
		// A sprite with no layer is never shown.
		if (getParent() != null || _mLayer == null) return;
		_mLayer.addActor(this);
		switch (_mFixType) {
		case LeftTop:
			setPosition(mPaddingLeft, mPaddingTop);
			break;
		case LeftBottom:
			setPosition(mPaddingLeft, mPaddingBottom);
			break;
		case RightBottom:
			// Size must be set before show. Example: layer 960 wide, width 200, right padding 20
			// gives x 740.
			setPosition(UIManager.UILayWidth - mPaddingRight - getWidth(), mPaddingBottom);
			break;
		case CenterMiddle:
			// Float arithmetic, so odd gaps are not truncated: (960 - 201) / 2 = 379.5.
			setPosition((UIManager.UILayWidth - getWidth()) / 2, (UIManager.UILayHeight - getHeight()) / 2);
			break;
		default:
			break;
		}
		onShow();
	}

	/**
	 * Detaches and runs onHide; hiding a sprite that is not shown does nothing.
	 */
	public void hide() {
		if (getParent() == null) return;
		remove();
		// Runs after removal, so onHide sees the sprite detached.
		onHide();
	}

	/** Hook run after show() placed the sprite; subclasses lay out here. */
	protected void onShow() {
	}

	/** Hook run after hide() detached the sprite; subclasses clean up here. */
	protected void onHide() {
	}
}
