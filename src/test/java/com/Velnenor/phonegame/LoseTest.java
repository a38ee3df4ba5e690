/*
 * Drives a level to a loss and checks the revive and lost windows. lose keeps the board from
 * clearing until the revive window appears. The test then checks four things: an unpaid revive
 * records pay id 8 and leaves the game over; restarting costs 3 stamina; next moves to the locked
 * level 2; and back to menu reaches the map state.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UpgradeWnd;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.stubs.BillingStub;
import org.junit.Test;

import java.util.HashSet;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** The animals reach the left edge; revive window, then the lost window's buttons. */
public class LoseTest {
	/** Taps on lone animals with no steps left push columns in until the block passes the left edge. */
	static void lose() {
		// At most 20 taps; the loop stops as soon as the revive window appears.
		for (int i = 0; i < 20 && !shown(ReviveWnd.getInstance()); i++) {
			// Set before each tap, as GameHarness.pushColumnsUntil does, so the tap brings a new
			// column in.
			GameValue.waitCount = 1;
			if (shown(UpgradeWnd.getInstance())) tapChild(UpgradeWnd.getInstance(), "btnClose");
			AnimalEntity lone = animals().get(0);
			for (AnimalEntity a : animals()) {
				// Keeps the last non-bow animal that has no same-kind neighbour. If there is none,
				// the first animal is tapped.
				if (a.getId() != 6 && group(a, new HashSet<AnimalEntity>()) == 1) lone = a;
			}
			tap(lone);
			// Also stops on the revive window, since after a loss the board need not settle.
			until(() -> idle() || shown(ReviveWnd.getInstance()), 300);
		}
		// The loop can also end by count, so this confirms the game really ended.
		assertTrue(GameValue.gameOver);
		assertTrue(until(() -> shown(ReviveWnd.getInstance()), 100));
	}

	@Test
	public void losingOffersReviveThenTheLostWindowsButtons() {
		start("lose");
		toBoard();
		lose();
		tapChild(ReviveWnd.getInstance(), "btnSure");
		frames(2);
		// 8 is the pay id that BillingStub recorded for the revive purchase.
		assertEquals(8, BillingStub.getInstance().getLastPayId());
		// Tapping sure only requests payment; with no payment completed, the game stays over.
		assertTrue("unpaid: no revive", GameValue.gameOver);
		tapChild(ReviveWnd.getInstance(), "btnClose");
		assertTrue(until(() -> shown(GameLostWnd.getInstance().getChildByName("btnReStart")), 200));

		int stamina = GameValue.mCurrTiLi;
		tapChild(GameLostWnd.getInstance(), "btnReStart");
		assertEquals("restart costs 3 once", stamina - 3, GameValue.mCurrTiLi);
		assertFalse(GameValue.gameOver);
		dismissLevelPopups();

		lose();
		tapChild(ReviveWnd.getInstance(), "btnClose");
		assertTrue(until(() -> shown(GameLostWnd.getInstance().getChildByName("btnNext")), 200));
		tapChild(GameLostWnd.getInstance(), "btnNext");
		// Next moves exactly one level on, to 2, which is still locked, so the unlock window opens
		// over the lost window.
		assertEquals("next skips no level", 2, GameValue.mCurrScene);
		assertTrue("level 2 is locked", shown(UnLockWnd.getInstance()));
		tapChild(UnLockWnd.getInstance(), "btnClose");
		assertTrue(shown(GameLostWnd.getInstance()));
		assertTrue(until(() -> shown(GameLostWnd.getInstance().getChildByName("btnBackMenu")), 200));
		tapChild(GameLostWnd.getInstance(), "btnBackMenu");
		// Back to menu leads to the level map state within 30 frames.
		assertTrue(until(() -> game.getGameState() == SceneChangeState.getInstance(), 30));
	}
}
