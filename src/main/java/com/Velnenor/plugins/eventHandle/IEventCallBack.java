/*
 * Single-method listener; T is the event class it receives.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 事件回调
 */
public interface IEventCallBack<T> {
	void onEventCallBack(T e);
}
