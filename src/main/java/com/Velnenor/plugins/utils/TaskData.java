/*
 * State of one timer that TimerManager reads and updates: fires left, interval, accumulated
 * milliseconds, and a removed flag that stops further fires.
 */
package com.Velnenor.plugins.utils;

/**
 * 定时器数据：名字、回调、剩余次数、间隔与累计时间（毫秒）
 */
public class TaskData {
	String _mName;
	ITimerTaskHandle _mHandle;
	int _mRepeatCount;
	int _mInterval;
	int _mTime;
	boolean _mRemoved;

	TaskData(String name, ITimerTaskHandle handle, int repeatCount, int interval) {
		_mName = name;
		_mHandle = handle;
		_mRepeatCount = repeatCount;
		_mInterval = interval;
	}

	public String getName() {
		return _mName;
	}
}
