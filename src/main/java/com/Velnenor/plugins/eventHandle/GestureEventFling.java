/*
 * Event of type GestureEventFling; GestureMultiplexer fills in the horizontal velocity after
 * converting it from screen pixels.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 快速滑动手势，velocityX 为每秒移动量（舞台坐标）
 */
public class GestureEventFling extends Event {
	private float _mVelocityX;

	public GestureEventFling(Object source, float velocityX) {
		super("GestureEventFling", source);
		_mVelocityX = velocityX;
	}

	public float getVelocityX() {
		return _mVelocityX;
	}
}
