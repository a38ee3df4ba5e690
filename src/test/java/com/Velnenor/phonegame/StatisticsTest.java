/*
 * Tests the game's traffic with a local statistics HTTP server, started once for the whole class
 * on a free port. The host property is pointed at that server before the game starts. Each test
 * then renders frames until the server's answer shows up in game state. requests filters the
 * server's log of "path?body" strings by file name, and keptPayCount reads the pay count the game
 * stores in preferences.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayPayWnd;
import com.Velnenor.stubs.BillingStub;
import com.Velnenor.stubs.StatServerStub;
import com.badlogic.gdx.Gdx;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** The statistics server (a stand-in on a free port): show level, pay counts. */
public class StatisticsTest {
	static StatServerStub stub;

	@BeforeClass
	public static void startGame() throws Exception {
		// Port 0 lets the system pick a free port; getPort reads the chosen one back for the host
		// property.
		stub = new StatServerStub(0);
		stub.setAnswer("getshowlv.php", "2");
		// Must be set before start, so the game's requests reach this server.
		System.setProperty("plugins.http.host", "127.0.0.1:" + stub.getPort());
		start("statistics");
	}

	@AfterClass
	public static void stopServer() {
		stub.stop();
	}

	/** Renders frames 1 ms apart (so local HTTP answers come in) until cond holds, at most max. */
	static boolean waitFor(BooleanSupplier cond, int max) throws InterruptedException {
		for (int i = 0; i < max && !cond.getAsBoolean(); i++) {
			frames(1);
			Thread.sleep(1);
		}
		// Checked once more, so the caller gets false when all max frames pass without cond
		// holding.
		return cond.getAsBoolean();
	}

	static List<String> requests(String file) {
		// The log is a synchronized list, and streaming over it needs its lock held by hand, or a
		// request logged from the server thread mid-stream could break the iteration.
		synchronized (stub.getRequests()) {
			// Matching "/file?" picks only requests whose path ends in that file name.
			return stub.getRequests().stream().filter(r -> r.contains("/" + file + "?")).collect(Collectors.toList());
		}
	}

	static int keptPayCount() {
		return Gdx.app.getPreferences("PayRecord").getInteger("total", 0);
	}

	@Test
	public void theShowLevelAnswerSetsThePriceArt() throws Exception {
		assertTrue(waitFor(() -> PayInfoMgr.mClearLv == 2, 300));
		assertEquals("mf_lq10.png", PayInfoMgr.getInstance().getPayPriceParth(1));
		assertEquals("/global/showLv/getshowlv.php?gamename=XXL&pname=desktop&tongdao=desktop", requests("getshowlv.php").get(0));
		assertEquals(1, requests("checkHeart.php").size());
	}

	@Test
	public void aPaidPurchaseSendsItsPayCountAndARefusedCountIsSentAgain() throws Exception {
		toMenu();
		stub.setAnswer("pay.php", "busy");
		BillingStub.getInstance().answerPaidForTest(6);
		EveryDayPayWnd.getInstance().show();
		tap(EveryDayPayWnd.getInstance().getChildByName("btnLingqu"));
		// refused: the count is kept
		assertTrue(waitFor(() -> keptPayCount() == 6, 300));
		assertEquals(1, requests("pay.php").size());
		assertTrue(requests("pay.php").get(0).contains("&index=23&num=6&user=" + GameValue.UserId));

		// the 10 s timer sends it again; taken this time, it is cleared
		stub.setAnswer("pay.php", "ok");
		assertTrue(waitFor(() -> requests("pay.php").size() == 2, 1000));
		assertTrue(requests("pay.php").get(1).contains("&index=999&num=6&"));
		// The pause and two more frames let the "ok" answer arrive and be read before the stored
		// count is checked.
		Thread.sleep(300);
		frames(2);
		assertEquals(0, keptPayCount());
	}
}
