package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.newUI.PaiHangWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ReviveWnd;
import com.Velnenor.phonegame.data.WuJinSceneDataMgr;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.MenuState;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Job 13: endless mode from the ranking window; a cleared stage leads on; the best run is kept. */
public class EndlessTest {
	@Test
	public void clearedStagesLeadOnAndTheBestRunIsKept() {
		start("endless");
		toMenu();
		closeDaily();
		tap((Actor) field(LogoWnd.getInstance(), "btnEndless"));
		assertTrue(until(() -> shown(PaiHangWnd.getInstance()), 100));
		int stamina = GameValue.mCurrTiLi;
		tapChild(PaiHangWnd.getInstance(), "IntoDekaronBtn");
		assertSame(GameingState.getInstance(), game.getGameState());
		assertEquals(2, WuJinAnimalMgr.GameType);
		assertEquals(stamina - 3, GameValue.mCurrTiLi);
		dismissLevelPopups();

		// the stage's target is cumulative: reach it and the next stage follows with the score kept
		WuJinAnimalMgr.mCurrScore = WuJinSceneDataMgr.getInstance().getCurrentSceneData().condition - 2;
		pop(pushColumnsUntil(GameHarness::pairedAnimal));
		int score = WuJinAnimalMgr.mCurrScore;
		assertTrue(until(() -> GameValue.mWuJinCurrScene == 2, 200));
		dismissLevelPopups();
		assertEquals(score, WuJinAnimalMgr.mCurrScore);
		assertTrue(WuJinSceneDataMgr.getInstance().getCurrentSceneData().condition > score);

		LoseTest.lose();
		tapChild(ReviveWnd.getInstance(), "btnClose");
		assertTrue(until(() -> shown(GameLostWnd.getInstance().getChildByName("btnBackMenu")), 200));
		assertFalse("no next level in endless mode", GameLostWnd.getInstance().getChildByName("btnNext").isVisible());
		int run = WuJinAnimalMgr.mCurrScore;
		assertTrue(run >= score);
		tapChild(GameLostWnd.getInstance(), "btnBackMenu");
		assertSame(MenuState.getInstance(), game.getGameState());
		assertEquals("best score kept", run, GameValue.mPhMaxScore);
		assertEquals("furthest stage kept", 2, GameValue.mPhCurrScene);
		assertEquals(0, WuJinAnimalMgr.mCurrScore);
	}
}
