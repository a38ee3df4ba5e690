/*
 * Lifecycle that a game state implements: enter, a per-frame update with elapsed time, exit, and
 * escape.
 */
package com.Velnenor.plugins.gameState;

/**
 * 游戏状态
 */
public interface IGameState {
	void gameStateEnter();

	void gameStateUpdate(int elapsed);

	void gameStateExit();

	void gameStateEsc();
}
