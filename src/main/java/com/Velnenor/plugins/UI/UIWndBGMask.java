package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * 窗口背景遮罩
 */
public class UIWndBGMask extends DisplayObjectContainer {
}
