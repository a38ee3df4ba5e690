/*
 * Claims any point from 0 inclusive to UILayWidth and UILayHeight exclusive in its own
 * coordinates, whatever its size or touchable setting.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 窗口背景遮罩：覆盖整个界面，不绘制，接住落在其上的触摸
 */
public class UIWndBGMask extends DisplayObjectContainer {
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return x >= 0 && x < UIManager.UILayWidth && y >= 0 && y < UIManager.UILayHeight ? this : null;
	}
}
