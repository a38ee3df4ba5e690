package com.Velnenor.plugins.module;

/**
 * 异步任务：在渲染线程的 ModuleMag.updata 中先 handle 再 callBack
 */
public abstract class AsynTask {
	private Object _mData;

	public AsynTask(Object data) {
		// Fixed at construction; subclasses read it through getData.
		_mData = data;
	}

	public Object getData() {
		return _mData;
	}

	public abstract void handle();

	public abstract void callBack();
}
