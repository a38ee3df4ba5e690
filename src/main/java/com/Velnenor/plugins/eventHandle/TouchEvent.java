/*
 * Touch event built by EventDispatcher's scene2d bridge. The two type constants differ in letter
 * case, so listeners must use the constants rather than retyping the strings.
 * getListenerTargetName requires a non-null listener target.
 */
package com.Velnenor.plugins.eventHandle;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 触摸事件：target 为点中的显示对象（可能是子对象），listenerTarget 为挂监听的对象
 */
public class TouchEvent extends Event {
	public static final String TOUCH_DOWN = "TouchDown";
	public static final String TOUCH_UP = "touchUp";
	private Actor _mListenerTarget;

	public TouchEvent(String type, Actor target, Actor listenerTarget) {
		super(type, target);
		_mListenerTarget = listenerTarget;
	}

	public Object getListenerTarget() {
		return _mListenerTarget;
	}

	public String getListenerTargetName() {
		String name = _mListenerTarget.getName();
		return name == null ? "" : name;
	}
}
