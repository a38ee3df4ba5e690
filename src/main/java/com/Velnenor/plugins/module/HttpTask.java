/*
 * Holds one HTTP request and its outcome. The URL, body, success and error callbacks, and caller
 * data are fixed at construction, and setResult later records success and the response text, which
 * stays null until then. The constructor, setResult and the accessors for the request and
 * callbacks are package-private, so only the module package creates and completes tasks; callers
 * read just the result and their data.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.eventHandle.IEventCallBack;

/**
 * http 请求任务：地址、内容、回调、用户数据和返回结果
 */
public class HttpTask {
	private String _mUrl;
	private String _mContent;
	private IEventCallBack _mOkCb;
	private IEventCallBack _mErrCb;
	private Object _mData;
	private String _mStrRes;
	private boolean _mIsOk;

	HttpTask(String url, String content, IEventCallBack okCb, IEventCallBack errCb, Object data) {
		_mUrl = url;
		_mContent = content;
		_mOkCb = okCb;
		_mErrCb = errCb;
		_mData = data;
	}

	/**
	 * The trimmed response body (the failure reason when the request failed).
	 */
	public String getStrRes() {
		return _mStrRes;
	}

	public Object getData() {
		return _mData;
	}

	String getUrl() {
		return _mUrl;
	}

	String getContent() {
		return _mContent;
	}

	IEventCallBack getOkCb() {
		return _mOkCb;
	}

	IEventCallBack getErrCb() {
		return _mErrCb;
	}

	boolean isOk() {
		return _mIsOk;
	}

	void setResult(boolean ok, String res) {
		_mIsOk = ok;
		_mStrRes = res;
	}
}
