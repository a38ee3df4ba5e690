/*
 * Exercises the level map. It checks that a locked level opens an unlock window that blocks drags,
 * and that the arrows page the map by 230 pixels. It checks that a drag pans and flings, that the
 * last page shows the last level, and that the arrows page on after a resting pan. It also checks
 * that the top bar opens gift windows, and that an unlocked level starts for 3 stamina.
 */
package com.Velnenor.phonegame;

import com.Velnenor.GdxTestSupport;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneTop;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.FirstPayGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.WelcomeGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.XianShiWnd;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** The level map and its top bar. */
public class MapTest {
	/** The map's top bar buttons. */
	static Actor top(String name) {
		// The buttons are private fields, so they are read by reflection.
		return (Actor) field(SceneTop.getInstance(), name);
	}

	@Test
	public void theMapStartsUnlockedLevelsOffersLockedOnesAndScrolls() {
		start("map");
		toMenu();
		closeDaily();
		// With level 1 already scored, the start button leads to the map instead of straight into
		// level 1, as it does in LevelStartTest.
		GameValue.setSceneScore(1, 30); // the first level was played before
		tap(startButton());
		assertTrue(until(() -> game.getGameState() == SceneChangeState.getInstance(), 200));
		assertTrue(shown(WelcomeGiftWnd.getInstance()));
		tapChild(WelcomeGiftWnd.getInstance(), "btnClose");

		// The strip's x is the scroll offset: 0 on the first page, and more negative further
		// right.
		Group strip = (Group) SceneChangeWnd.getInstance().getChildren().get(0);
		// Only level 1 has a score, so level 2 is locked.
		tap(SceneChangeWnd.getInstance().findActor("scene2"));
		frames(10);
		assertTrue("locked", shown(UnLockWnd.getInstance()));
		// A 200 pixel leftward drag while the unlock window is open must not move the strip.
		GdxTestSupport.drag(stage(), 700, 300, 500, 300);
		frames(20);
		assertEquals("the window keeps the map from a drag", 0, strip.getX(), 0.5f);
		tapChild(UnLockWnd.getInstance(), "btnClose");

		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnRight"));
		frames(15);
		// One right arrow tap moves the strip one page, 230 pixels, to the left.
		assertEquals(-230, strip.getX(), 0.5f);
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft"));
		frames(15);
		assertEquals(0, strip.getX(), 0.5f);
		GdxTestSupport.drag(stage(), 700, 300, 500, 300);
		float panned = strip.getX();
		// The pan follows the finger while it moves, so the strip has moved before any frames run.
		assertTrue("pan " + panned, panned < -100);
		frames(20);
		// After release the strip keeps sliding left, which is the fling.
		assertTrue("fling", strip.getX() < panned);
		assertSame("a drag chooses no level", SceneChangeState.getInstance(), game.getGameState());
		// 40 taps are more than the map needs, so paging stops at its end.
		for (int i = 0; i < 40; i++) {
			tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnRight"));
			frames(15);
		}
		// The last page sits at -28 × 230 = -6440.
		assertEquals("the arrow's last page", -28 * 230, strip.getX(), 0.5f);
		Actor last = SceneChangeWnd.getInstance().findActor("scene" + SceneDataManager.mMaxScene);
		float lastX = last.localToStageCoordinates(new Vector2()).x;
		// The last level lies fully inside the 960 pixel wide screen.
		assertTrue("the last page shows the last level", lastX > 0 && lastX + last.getWidth() <= 960);
		// a pan that rests before the finger lifts (no fling): the arrow pages on from where it stopped
		InputProcessor in = Gdx.input.getInputProcessor();
		// Raw screen coordinates: the finger moves right from 200 to 650 in 50 pixel steps.
		in.touchDown(200, 240, 0, 0);
		for (int x = 250; x <= 650; x += 50) in.touchDragged(x, 240, 0);
		// Ten moves on the same spot bring the speed to zero, so the release causes no fling.
		for (int i = 0; i < 10; i++) in.touchDragged(650, 240, 0);
		in.touchUp(650, 240, 0, 0);
		frames(5);
		float rested = strip.getX();
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft"));
		frames(15);
		// The left arrow lands on a page boundary. For example, rested = -5000 gives (int)(5000 /
		// 230) = 21, minus 1 = 20, so x = -4600.
		assertEquals(-230 * ((int) (-rested / 230) - 1), strip.getX(), 0.5f);
		// Pages back to the start, bounded at 40 taps.
		for (int i = 0; i < 40 && strip.getX() < 0; i++) {
			tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft"));
			frames(15);
		}

		// The top bar's first-pay and special-offer buttons each open their gift window.
		tap(top("mFirstPack"));
		assertTrue(shown(FirstPayGiftWnd.getInstance()));
		tapChild(FirstPayGiftWnd.getInstance(), "btnClose");
		tap(top("TeHuiIcon"));
		assertTrue(shown(XianShiWnd.getInstance()));
		tapChild(XianShiWnd.getInstance(), "btnClose");

		int stamina = GameValue.mCurrTiLi;
		// Level 1 is unlocked by its score, so tapping it starts the level.
		tap(SceneChangeWnd.getInstance().findActor("scene1"));
		assertTrue(until(() -> game.getGameState() == GameingState.getInstance(), 30));
		assertEquals(1, GameValue.mCurrScene);
		assertEquals("a level costs 3", stamina - 3, GameValue.mCurrTiLi);
	}
}
