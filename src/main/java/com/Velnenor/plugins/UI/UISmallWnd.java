/*
 * A UIWnd; this constructor centres the window and leaves it modal.
 */
package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 小窗口
 */
public class UISmallWnd extends UIWnd {
	/** 小窗口布局图片目录（相对 images/） */
	public static String mUIImageBasePath;

	public UISmallWnd(Group layer, String wndName) {
		super(layer, wndName);
	}
}
