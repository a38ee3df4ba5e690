package com.Velnenor.plugins.utils;

/**
 * 调试输出与错误处理
 */
public class Fun {
	public static void echoMsg(String msg) {
		System.out.println(msg);
	}

	/**
	 * Prints the stack trace and returns.
	 */
	public static void handleError(Throwable e) {
		// Nothing is rethrown, so the caller carries on after the trace.
		e.printStackTrace();
	}
}
