package com.Velnenor.plugins.UI;

/**
 * 界面在层上的摆放方式（show 时按边距摆放）
 */
public enum UILayFixType {
	/** x = mPaddingLeft, y = mPaddingTop */
	LeftTop,
	/** x = mPaddingLeft, y = mPaddingBottom */
	LeftBottom,
	/** right edge mPaddingRight from the layer's right, y = mPaddingBottom */
	RightBottom,
	/** centred on the layer */
	CenterMiddle,
	/** the window keeps the position it set itself */
	Custom
}
