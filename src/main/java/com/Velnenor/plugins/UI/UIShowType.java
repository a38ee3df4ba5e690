package com.Velnenor.plugins.UI;

/**
 * 窗口显示效果
 */
public enum UIShowType {
	/** shown at once, no effect */
	NONE
}
