/*
 * Takes a new game from the login state to the menu. There the daily window shows and the daily
 * pay window does not. Claiming gives one bomb, one hammer and one clock, hides the daily window
 * and opens the pay window. The second test taps the pay window's claim: billing must be asked for
 * pay id 23, while the items and that id's gift count stay unchanged.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayPayWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayWnd;
import com.Velnenor.phonegame.gameState.LoginState;
import com.Velnenor.stubs.BillingStub;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Logo, loading, the menu with its start button, the daily reward. */
public class StartTest {
	@BeforeClass
	public static void startGame() {
		start("start");
	}

	@Test
	public void logoAndLoadingLeadToTheMenuWithTheDailyWindow() {
		assertSame(LoginState.getInstance(), game.getGameState());
		// No start button exists while still in the login state.
		assertNull(startButton());
		toMenu();
		assertTrue(shown(LogoWnd.getInstance()));
		assertTrue(shown(EveryDayWnd.getInstance()));
		assertFalse(shown(EveryDayPayWnd.getInstance()));

		int bombs = GameValue.Item_Bow_Col, hammers = GameValue.Item_Bow_1, clocks = GameValue.Item_Time_num;
		tap(EveryDayWnd.getInstance().getChildByName("btnLingqu"));
		assertEquals(bombs + 1, GameValue.Item_Bow_Col);
		assertEquals(hammers + 1, GameValue.Item_Bow_1);
		assertEquals(clocks + 1, GameValue.Item_Time_num);
		assertFalse(shown(EveryDayWnd.getInstance()));
		// Claiming the daily reward hands over to the pay window and sets isLingQu.
		assertTrue(shown(EveryDayPayWnd.getInstance()));
		assertTrue(GameValue.isLingQu);
	}

	@Test
	public void anUnpaidPurchaseFromAGiftWindowGrantsNothing() {
		toMenu();
		EveryDayPayWnd.getInstance().show();
		int bombs = GameValue.Item_Bow_Col, hammers = GameValue.Item_Bow_1, clocks = GameValue.Item_Time_num;
		tap(EveryDayPayWnd.getInstance().getChildByName("btnLingqu"));
		// Three frames let the billing answer be handled before the checks.
		frames(3);
		assertEquals(23, BillingStub.getInstance().getLastPayId());
		assertEquals(bombs, GameValue.Item_Bow_Col);
		assertEquals(hammers, GameValue.Item_Bow_1);
		assertEquals(clocks, GameValue.Item_Time_num);
		assertEquals(0, GameValue.getGiftHistoryTimes(23));
	}
}
