/*
 * Per-frame hook; elapsed is in milliseconds, as its comparison with MovieClip.FRAME_MS shows.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * 每帧更新
 */
public interface IOnGameEnterFrame {
	void onGameEnterFrame(int elapsed);
}
