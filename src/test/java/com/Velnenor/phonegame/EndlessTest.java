package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.newUI.PaiHangWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ReviveWnd;
import com.Velnenor.phonegame.data.WuJinSceneDataMgr;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.MenuState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.Test;

import java.util.List;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Endless mode from the ranking window; a cleared stage leads on; the best run is kept. */
public class EndlessTest {
	/** The number a row of digit images shows (each image is named after its digit, e.g. l7.png). */
	static int number(Object digits) {
		String n = "";
		for (Actor d : ((Group) digits).getChildren()) {
			// Each digit image named like l7 contributes "7". The digits are joined left to right.
			n += ((FileTextureData) ((Texture) field(d, "_mTexture")).getTextureData()).getFileHandle().nameWithoutExtension().substring(1);
		}
		// A row with no digit images gives an empty string and throws.
		return Integer.parseInt(n);
	}

	@Test
	public void clearedStagesLeadOnAndTheBestRunIsKept() {
		start("endless");
		toMenu();
		closeDaily();
		// Opens the ranking four times, closing it between openings, and checks it each time.
		for (int i = 0; i < 4; i++) {
			if (i > 0) tapChild(PaiHangWnd.getInstance(), "btnClose");
			tap((Actor) field(LogoWnd.getInstance(), "btnEndless"));
			assertTrue(until(() -> shown(PaiHangWnd.getInstance()), 100));
			// the ranking runs from the highest score down; the percentage is the share of the
			// 1200 ranks behind the player's
			List<?> rows = (List<?>) field(PaiHangWnd.getInstance(), "mList");
			for (int row = 1; row < rows.size(); row++) {
				assertTrue(number(field(rows.get(row - 1), "mRankingScore")) >= number(field(rows.get(row), "mRankingScore")));
			}
			int rank = (Integer) field(PaiHangWnd.getInstance(), "mCurrRk");
			// Integer division: rank 300 gives 100 * 900 / 1200 = 75.
			assertEquals(100 * (1200 - rank) / 1200, number(field(PaiHangWnd.getInstance(), "mBfbNum")));
		}
		int stamina = GameValue.mCurrTiLi;
		tapChild(PaiHangWnd.getInstance(), "IntoDekaronBtn");
		assertSame(GameingState.getInstance(), game.getGameState());
		assertEquals(2, WuJinAnimalMgr.GameType);
		// Entering endless mode costs 3 stamina.
		assertEquals(stamina - 3, GameValue.mCurrTiLi);
		dismissLevelPopups();

		// the stage's target is cumulative: reach it and the next stage follows with the score kept
		WuJinAnimalMgr.mCurrScore = WuJinSceneDataMgr.getInstance().getCurrentSceneData().condition - 2;
		pop(pushColumnsUntil(GameHarness::pairedAnimal));
		int score = WuJinAnimalMgr.mCurrScore;
		assertTrue(until(() -> GameValue.mWuJinCurrScene == 2, 200));
		dismissLevelPopups();
		// The score carries into stage 2 rather than restarting.
		assertEquals(score, WuJinAnimalMgr.mCurrScore);
		assertTrue(WuJinSceneDataMgr.getInstance().getCurrentSceneData().condition > score);

		LoseTest.lose();
		tapChild(ReviveWnd.getInstance(), "btnClose");
		assertTrue(until(() -> shown(GameLostWnd.getInstance().getChildByName("btnBackMenu")), 200));
		assertFalse("no next level in endless mode", GameLostWnd.getInstance().getChildByName("btnNext").isVisible());
		int run = WuJinAnimalMgr.mCurrScore;
		// Losing must not lower the run's score.
		assertTrue(run >= score);
		tapChild(GameLostWnd.getInstance(), "btnBackMenu");
		assertSame(MenuState.getInstance(), game.getGameState());
		// Back on the menu, the run's score and stage become the kept best, and the current score
		// resets.
		assertEquals("best score kept", run, GameValue.mPhMaxScore);
		assertEquals("furthest stage kept", 2, GameValue.mPhCurrScene);
		assertEquals(0, WuJinAnimalMgr.mCurrScore);
	}
}
