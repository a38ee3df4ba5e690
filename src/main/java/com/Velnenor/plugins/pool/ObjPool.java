package com.Velnenor.plugins.pool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对象池：按类保存回收的对象，入池时调用 objClean
 */
public class ObjPool {
	private static ObjPool _mInstance;

	public static ObjPool getInstance() {
		if (_mInstance == null)
			_mInstance = new ObjPool();
		return _mInstance;
	}

	/**
	 * Keyed by runtime class, so each subclass gets its own pool.
	 */
	private HashMap<Class<?>, ArrayList<IPool>> _mPools = new HashMap<Class<?>, ArrayList<IPool>>();

	private ObjPool() {
	}

	/**
	 * Cleans the object and keeps it in its class's pool; an object already pooled is ignored.
	 */
	public void addPool(IPool obj) {
		ArrayList<IPool> list = _mPools.get(obj.getClass());
		if (list == null) {
			list = new ArrayList<IPool>();
			_mPools.put(obj.getClass(), list);
		}
		// Identity scan, linear in the pool size, so one object is never stored twice.
		for (IPool o : list) {
			if (o == obj)
				return;
		}
		obj.objClean();
		list.add(obj);
	}

	/**
	 * Takes one pooled object of exactly this class, or null when there is none.
	 */
	public <T> T getObjFromPool(Class<T> cls) {
		ArrayList<IPool> list = _mPools.get(cls);
		if (list == null || list.isEmpty())
			return null;
		// Takes from the end, so the most recently pooled object comes out first.
		return cls.cast(list.remove(list.size() - 1));
	}
}
