package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

/**
 * 定时器管理：每帧推进游戏时钟和所有定时器
 */
public class TimerManager {
	private static TimerManager _mInstance;

	public static TimerManager getInstance() {
		if (_mInstance == null)
			_mInstance = new TimerManager();
		return _mInstance;
	}

	private ArrayList<TaskData> _mTasks = new ArrayList<TaskData>();
	private long _mCurrentMS = 0;

	private TimerManager() {
	}

	/**
	 * Advances the clock and the timers by this frame's time; returns the elapsed ms.
	 */
	public int update() {
		// Truncated to whole milliseconds. A 16.9 ms frame counts as 16, so the clock and the
		// timers run slightly behind real time.
		int elapsed = (int) (Gdx.graphics.getDeltaTime() * 1000);
		_mCurrentMS += elapsed;
		// timers added by a callback are not in this copy, so they start next update
		TaskData[] arr = _mTasks.toArray(new TaskData[0]);
		for (TaskData t : arr) {
			if (t._mRemoved)
				continue;
			t._mTime += elapsed;
			// Catches up within one long frame: with interval 100 and time 250 it fires twice and
			// keeps 50. The removed check stops firing at once if a callback removes this timer.
			while (!t._mRemoved && t._mRepeatCount > 0 && t._mTime >= t._mInterval) {
				t._mTime -= t._mInterval;
				t._mRepeatCount--;
				t._mHandle.onTimerHandle(t);
			}
			// A timer added with a repeat count of 0 or less ends here on its first update without
			// ever firing.
			if (!t._mRemoved && t._mRepeatCount <= 0) {
				t._mRemoved = true;
				_mTasks.remove(t);
			}
		}
		return elapsed;
	}

	public long getCurrentMS() {
		return _mCurrentMS;
	}

	/**
	 * Fires handle every intervalMs, repeatCount times; a timer of the same name is replaced.
	 */
	public void addTimer(String name, ITimerTaskHandle handle, int repeatCount, int intervalMs) {
		removeTime(name);
		// The interval is at least 1 ms, so each pass of the catch-up loop consumes time and the
		// loop ends.
		_mTasks.add(new TaskData(name, handle, repeatCount, Math.max(1, intervalMs)));
	}

	/**
	 * Removes the timer of this name; safe inside a timer callback.
	 */
	public void removeTime(String name) {
		for (int i = _mTasks.size() - 1; i >= 0; i--) {
			TaskData t = _mTasks.get(i);
			// Names are compared with equals, and a null name matches only null.
			if (t._mName == null ? name == null : t._mName.equals(name)) {
				t._mRemoved = true;
				_mTasks.remove(i);
			}
		}
	}
}
