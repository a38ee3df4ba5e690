/*
 * Takes a game from the menu to the map, then renders frames with delta 1. Stamina must stay at 20
 * for 599 frames and reach 21 two frames later. The stamina icon opens BuyTiLiWnd, and so does
 * tapping a level with only 2 stamina. The return button goes back to the menu state.
 */
package com.Velnenor.phonegame;

import com.Velnenor.GdxTestSupport;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneTop;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.WelcomeGiftWnd;
import com.Velnenor.phonegame.gameState.MenuState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static com.Velnenor.phonegame.MapTest.top;
import static org.junit.Assert.*;

/** Stamina on the map. */
public class StaminaTest {
	@Test
	public void staminaComesBackEveryTenMinutesAndCanBeBought() {
		start("stamina");
		toMenu();
		closeDaily();
		// With a score already on scene 1, start is expected to lead to the map, SceneChangeState,
		// rather than into a level.
		GameValue.setSceneScore(1, 30);
		tap(startButton());
		assertTrue(until(() -> game.getGameState() == SceneChangeState.getInstance(), 200));
		tapChild(WelcomeGiftWnd.getInstance(), "btnClose");
		GameValue.mCurrTiLi = 20;
		SceneTop.getInstance().updateTiliNum();
		// With delta 1 each frame counts as one second: 599 frames leave 20, two more make 21.
		// Delta goes back to FRAME afterwards.
		GdxTestSupport.delta = 1;
		frames(599);
		assertEquals(20, GameValue.mCurrTiLi);
		frames(2);
		assertEquals("+1 after ten minutes", 21, GameValue.mCurrTiLi);
		GdxTestSupport.delta = GdxTestSupport.FRAME;

		tap(top("TiLiIcon"));
		assertTrue(shown(BuyTiLiWnd.getInstance()));
		tapChild(BuyTiLiWnd.getInstance(), "btnClose");
		GameValue.mCurrTiLi = 2;
		// With 2 stamina, tapping scene1 opens the buy window within ten frames.
		tap(SceneChangeWnd.getInstance().findActor("scene1"));
		frames(10);
		assertTrue("too little stamina", shown(BuyTiLiWnd.getInstance()));
		tapChild(BuyTiLiWnd.getInstance(), "btnClose");
		tap(top("mBtnReturn"));
		assertSame(MenuState.getInstance(), game.getGameState());
	}
}
