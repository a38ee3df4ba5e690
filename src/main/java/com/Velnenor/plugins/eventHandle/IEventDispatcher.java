/*
 * Listener registry keyed by type string; dispatchEvent reports whether any listener received the
 * event.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 事件派发者
 */
public interface IEventDispatcher {
	void addEventListener(String type, IEventCallBack listener);

	Boolean hasEventListener(String type);

	void removeEventListener(String type, IEventCallBack listener);

	boolean dispatchEvent(Event e);
}
