/*
 * Event of type GestureEventPan that carries only the horizontal delta; vertical movement is not
 * kept.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 拖动手势，deltaX 为本次移动量（舞台坐标）
 */
public class GestureEventPan extends Event {
	private float _mDeltaX;

	public GestureEventPan(Object source, float deltaX) {
		super("GestureEventPan", source);
		_mDeltaX = deltaX;
	}

	public float getDeltaX() {
		return _mDeltaX;
	}
}
