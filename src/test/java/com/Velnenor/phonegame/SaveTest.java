package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.SceneTop;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayWnd;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Items, unlocked levels, scores, stamina and the daily claim are read back at start. */
public class SaveTest {
	@Test
	public void progressIsReadBackAsAStartReadsIt() {
		start("save");
		toMenu();
		tapChild(EveryDayWnd.getInstance(), "btnLingqu");
		closeDaily();
		toBoard();
		GameValue.gameScore = 58;
		// 58 plus a pair's 2 points reaches level 1's goal, which unlocks scene 2.
		pop(pairedAnimal());
		assertTrue(until(() -> GameValue.MaxScene == 2, 100));
		int bombs = GameValue.Item_Bow_Col, stamina = GameValue.mCurrTiLi, score = GameValue.getSceneScoreById(1);

		GameValue.exitTime = System.currentTimeMillis() - 25 * 60 * 1000; // left 25 minutes ago
		GameValue.getInstance().savePreferencesData();

		// what a new start finds: the in-memory values are gone, the saved ones are read
		GameValue.Item_Bow_Col = GameValue.MaxScene = GameValue.mCurrTiLi = 0;
		GameValue.isLingQu = false;
		GameValue.setSceneScore(1, 0);
		GameValue.getInstance().getPreferencesData();
		assertEquals(bombs, GameValue.Item_Bow_Col);
		assertEquals(2, GameValue.MaxScene);
		assertEquals(score, GameValue.getSceneScoreById(1));
		assertEquals(stamina, GameValue.mCurrTiLi);
		assertTrue("claimed today", GameValue.isLingQu);
		assertFalse("no second daily reward today", GameValue.isDay);

		// Time away is kept in minutes: 25.
		assertEquals(25, GameValue.exitTiLiTime);
		SceneTop.getInstance().show();
		// 25 minutes give 2 stamina; the 5 left over give none.
		assertEquals("+1 per ten minutes away", stamina + 2, GameValue.mCurrTiLi);
	}
}
