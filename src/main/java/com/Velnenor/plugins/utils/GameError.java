/*
 * Unchecked exception for game runtime errors that carries only a message.
 */
package com.Velnenor.plugins.utils;

/**
 * 游戏运行错误
 */
public class GameError extends RuntimeException {
	public GameError(String msg) {
		super(msg);
	}
}
