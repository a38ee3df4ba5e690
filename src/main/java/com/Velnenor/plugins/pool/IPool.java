/*
 * Contract for poolable objects: objClean resets one before it is kept for reuse.
 */
package com.Velnenor.plugins.pool;

/**
 * 可回收对象：进入对象池时清理自身
 */
public interface IPool {
	void objClean();
}
