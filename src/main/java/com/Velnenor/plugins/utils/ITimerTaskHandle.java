/*
 * Called by TimerManager each time a timer's interval elapses, with that timer's TaskData.
 */
package com.Velnenor.plugins.utils;

/**
 * 定时器回调
 */
public interface ITimerTaskHandle {
	void onTimerHandle(TaskData data);
}
