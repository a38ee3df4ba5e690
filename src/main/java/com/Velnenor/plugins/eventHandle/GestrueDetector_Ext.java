/*
 * A libGDX GestureDetector with default settings that reports gestures to the given
 * GestureMultiplexer.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.badlogic.gdx.input.GestureDetector;

/**
 * 手势识别，识别结果交给手势分发
 */
public class GestrueDetector_Ext extends GestureDetector {
	public GestrueDetector_Ext(GestureMultiplexer multiplexer) {
		super(multiplexer);
	}
}
