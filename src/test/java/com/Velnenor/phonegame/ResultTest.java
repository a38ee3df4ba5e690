/*
 * Walks one game through its results in a fixed order: a level 1 win, a restart, a second win,
 * then Next to level 2. On level 2 the score crosses the level mark, which only levels up. The
 * test then jumps to the last scene and wins there. Each step reuses the windows and state left by
 * the one before it.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.GameWin7Wnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.PauseWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.SurpriseGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UpgradeWnd;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

import java.util.HashSet;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Winning levels, the next, restart and back buttons, the level-up. */
public class ResultTest {
	static void winByAPop() {
		// Sets the score two under the scene's pass score; a group pop scores at least 2, so any
		// pop reaches it.
		GameValue.gameScore = SceneDataManager.getInstance().getCurrentSceneData().passScore - 2;
		pop(pushColumnsUntil(GameHarness::pairedAnimal));
	}

	@Test
	public void winningUnlocksTheNextLevelAndTheLastShowsItsOwnWindow() {
		start("result");
		toBoard();
		winByAPop();
		assertTrue(until(() -> shown(GameWinWnd.getInstance().getChildByName("btnNext")), 200));
		assertEquals("three stars unlock the next", 2, GameValue.MaxScene);
		assertEquals(GameValue.gameScore, GameValue.getSceneScoreById(1));
		// A pause window opens with the win window and is closed before the win window's buttons
		// are tapped.
		assertTrue(shown(PauseWnd.getInstance()));
		tapChild(PauseWnd.getInstance(), "btnClose");

		// Restart stays on scene 1 and costs 3 stamina.
		int stamina = GameValue.mCurrTiLi;
		tapChild(GameWinWnd.getInstance(), "btnReStart");
		assertEquals(1, GameValue.mCurrScene);
		assertEquals(stamina - 3, GameValue.mCurrTiLi);
		dismissLevelPopups();
		winByAPop();
		assertTrue(until(() -> shown(GameWinWnd.getInstance().getChildByName("btnNext")), 200));
		tapChild(PauseWnd.getInstance(), "btnClose");
		// the result window is modal: a group beside it takes no tap
		GameWinWnd win = GameWinWnd.getInstance();
		AnimalEntity beside = null;
		for (AnimalEntity a : animals()) {
			// Keeps an animal to the right of the win window that is in a group of more than one,
			// so a tap on it would pop if it were not blocked.
			if (a.localToStageCoordinates(new Vector2()).x > win.getX() + win.getWidth() && group(a, new HashSet<AnimalEntity>()) > 1) beside = a;
		}
		int count = animals().size();
		tap(beside);
		// Thirty frames let any pop play out before the count is compared.
		frames(30);
		assertEquals(count, animals().size());
		for (String btn : new String[] { "btnBackMenu", "btnReStart", "btnNext" }) assertTrue(btn, shown(win.getChildByName(btn)));
		tapChild(GameWinWnd.getInstance(), "btnNext");
		assertEquals(2, GameValue.mCurrScene);
		assertSame(GameingState.getInstance(), game.getGameState());
		dismissLevelPopups();

		// level 2's goal is animals, not score: passing the level mark (82 to 91) only levels up
		GameValue.gameScore = 89;
		pop(pushColumnsUntil(GameHarness::pairedAnimal));
		assertEquals(2, GameValue.gameLv);
		assertTrue(shown(UpgradeWnd.getInstance()));
		assertFalse(shown(GameWinWnd.getInstance()));
		tapChild(UpgradeWnd.getInstance(), "btnClose");

		Actor foreground = (Actor) field(GameBG.getInstance(), "mProspect");
		assertTrue(shown(foreground));
		// Jumps straight to the last scene; hiding the grid and calling setBg lets the check below
		// see level 2's foreground gone.
		GameValue.MaxScene = GameValue.mCurrScene = SceneDataManager.mMaxScene;
		AnimalGrid.getInstance().hide();
		GameBG.getInstance().setBg(GameValue.mCurrScene);
		assertFalse("level 2's foreground goes with its level", shown(foreground));
		dismissLevelPopups();
		winByAPop();
		assertTrue(until(() -> shown(GameWin7Wnd.getInstance().getChildByName("btnBackMenu")), 200));
		assertFalse(shown(GameWinWnd.getInstance()));
		// On the last level, a surprise gift window and a level-up window open with GameWin7Wnd;
		// both are closed before its back button is tapped.
		tapChild(SurpriseGiftWnd.getInstance(), "btnXX");
		tapChild(UpgradeWnd.getInstance(), "btnClose"); // the last level's score passed the level mark
		tapChild(GameWin7Wnd.getInstance(), "btnBackMenu");
		assertTrue(until(() -> game.getGameState() == SceneChangeState.getInstance(), 30));
	}
}
