/*
 * Event of type GestureEventPanStop, sent when a pan ends, with no data.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 拖动结束手势
 */
public class GestureEventPanStop extends Event {
	public GestureEventPanStop(Object source) {
		super("GestureEventPanStop", source);
	}
}
