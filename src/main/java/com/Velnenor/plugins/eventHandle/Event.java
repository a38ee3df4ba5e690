/*
 * Holds a type string and a target, both fixed at construction; listeners are matched on the type
 * string.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 事件基类：类型和目标
 */
public class Event {
	private String _mType;
	private Object _mTarget;

	public Event(String type, Object target) {
		_mType = type;
		_mTarget = target;
	}

	public String getType() {
		return _mType;
	}

	public Object getTarget() {
		return _mTarget;
	}
}
