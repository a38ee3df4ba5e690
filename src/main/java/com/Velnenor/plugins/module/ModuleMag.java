/*
 * Runs queued tasks and background HTTP POSTs, and delivers their results on whichever thread
 * calls updata. addHttpTask starts one daemon thread per request; that thread runs post and then
 * puts the finished task on a concurrent queue. updata drains that queue and calls the ok or error
 * callback, and it also runs each AsynTask in the order it was added. The task list is a plain
 * ArrayList, so addAsynTask and updata belong on the same thread. Only the done queue is shared
 * with request threads.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.Fun;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 模块管理：异步任务与 http 请求，结果在渲染线程的 updata 中回调
 */
public class ModuleMag {
	private static ModuleMag _mInstance;

	public static ModuleMag getInstance() {
		if (_mInstance == null)
			_mInstance = new ModuleMag();
		return _mInstance;
	}

	/**
	 * Works as a FIFO: updata always removes index 0, so tasks run in the order they were added.
	 */
	private ArrayList<AsynTask> _mAsynTasks = new ArrayList<AsynTask>();
	/**
	 * A concurrent queue because request threads add to it while the render thread polls it.
	 */
	private ConcurrentLinkedQueue<HttpTask> _mHttpDone = new ConcurrentLinkedQueue<HttpTask>();

	private ModuleMag() {
	}

	/**
	 * Prepares the queues; called once at start.
	 */
	public void init() {
		// Drops pending tasks and undelivered results, but a request still in flight adds its task
		// after this.
		_mAsynTasks.clear();
		_mHttpDone.clear();
	}

	public void addAsynTask(AsynTask t) {
		_mAsynTasks.add(t);
	}

	/**
	 * Each frame on the render thread: runs the queued tasks and delivers finished HTTP results.
	 */
	public void updata() {
		// tasks queued by a callBack wait for the next frame
		int n = _mAsynTasks.size();
		for (int i = 0; i < n; i++) {
			// Each task is removed before handle runs, and handle always runs before callBack.
			AsynTask t = _mAsynTasks.remove(0);
			t.handle();
			t.callBack();
		}
		HttpTask h;
		// poll removes each result, so every finished request is delivered exactly once, in order
		// of completion.
		while ((h = _mHttpDone.poll()) != null) {
			// A success with no ok callback is dropped without any output.
			if (h.isOk()) {
				if (h.getOkCb() != null)
					h.getOkCb().onEventCallBack(new HttpConnectEvent("complete", h));
			} else if (h.getErrCb() != null) {
				h.getErrCb().onEventCallBack(new Event("error", h));
			} else {
				Fun.echoMsg("http error: " + h.getStrRes());
			}
		}
	}

	public void addHttpTask(String url, String content, IEventCallBack cb) {
		addHttpTask(url, content, cb, null, null);
	}

	/**
	 * Passes no error callback, so failures are only printed by updata.
	 */
	public void addHttpTask(String url, String content, IEventCallBack cb, Object data) {
		addHttpTask(url, content, cb, null, data);
	}

	/**
	 * Posts content on a background thread; okCb gets "complete", errCb (if any) gets "error".
	 */
	public void addHttpTask(String url, String content, IEventCallBack okCb, IEventCallBack errCb, Object data) {
		final HttpTask task = new HttpTask(url, content, okCb, errCb, data);
		// Read when the request is made, so changing the property only affects later requests.
		final String host = System.getProperty("plugins.http.host");
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				post(task, host);
				// post stores an outcome on the task before it is queued, so updata only sees
				// finished tasks.
				_mHttpDone.add(task);
			}
		}, "ModuleMag-http");
		// Daemon, so a pending request does not keep the JVM running at exit.
		th.setDaemon(true);
		th.start();
	}

	/**
	 * Runs the request; a set host ("host:port") replaces the url's host and port.
	 */
	private void post(HttpTask task, String host) {
		HttpURLConnection conn = null;
		URL url = null;
		try {
			url = new URL(task.getUrl());
			if (host != null && host.length() > 0) {
				int i = host.lastIndexOf(':');
				// For "localhost:8080" this gives host "localhost" and port 8080. With no colon
				// the port is -1, meaning the protocol's default. A non-numeric port throws and
				// becomes a failure result below.
				String h = i < 0 ? host : host.substring(0, i);
				int port = i < 0 ? -1 : Integer.parseInt(host.substring(i + 1).trim());
				// Keeps the original protocol, and getFile keeps the path and query.
				url = new URL(url.getProtocol(), h.trim(), port, url.getFile());
			}
			// A null content is sent as an empty body.
			byte[] body = (task.getContent() == null ? "" : task.getContent()).getBytes("UTF-8");
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Sends a Content-Length of the body size instead of buffering the whole request.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			// For a non-2xx status the body is not read, and the result text is the URL followed
			// by the code.
			if (code < 200 || code >= 300) {
				task.setResult(false, url + " HTTP " + code);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int len;
			while ((len = in.read(b)) != -1)
				buf.write(b, 0, len);
			in.close();
			// The whole response is decoded as UTF-8 and trimmed before being stored as a success.
			task.setResult(true, new String(buf.toByteArray(), "UTF-8").trim());
		} catch (Exception e) {
			task.setResult(false, url + " " + e);
		} finally {
			// Runs on every path, including the early return for a bad status.
			if (conn != null)
				conn.disconnect();
		}
	}
}
