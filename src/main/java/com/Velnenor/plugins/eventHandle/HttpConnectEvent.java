/*
 * The only constructor takes an HttpTask as the target, so getHttpTarget can cast it without
 * checking.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.module.HttpTask;

/**
 * http 请求完成事件，目标为请求任务
 */
public class HttpConnectEvent extends Event {
	public HttpConnectEvent(String type, HttpTask task) {
		super(type, task);
	}

	public HttpTask getHttpTarget() {
		return (HttpTask) getTarget();
	}
}
