/*
 * Boots the game headless and taps the menu's start button. It then checks that the first level
 * starts for 3 stamina, that the grid and goal window are shown, and that after 60 frames the
 * grid's first child group holds 4 rows by 8 columns of actors.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.wndUI.target.MubiaoWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** The menu's start button starts the first level. */
public class LevelStartTest {
	@Test
	public void startButtonStartsTheFirstLevel() {
		start("levelStart");
		toMenu();
		closeDaily();
		int stamina = GameValue.mCurrTiLi;
		tap(startButton());
		assertTrue(until(() -> game.getGameState() == GameingState.getInstance(), 200));
		assertEquals(stamina - 3, GameValue.mCurrTiLi);
		assertEquals(1, GameValue.mCurrScene);
		assertTrue(shown(AnimalGrid.getInstance()));
		assertTrue(shown(MubiaoWnd.getInstance()));
		frames(60);
		// Gives -1 when the first child is not a Group, so the check fails instead of throwing a
		// cast error.
		assertEquals(4 * 8, AnimalGrid.getInstance().getChildren().get(0) instanceof com.badlogic.gdx.scenes.scene2d.Group
				? ((com.badlogic.gdx.scenes.scene2d.Group) AnimalGrid.getInstance().getChildren().get(0)).getChildren().size : -1);
	}
}
