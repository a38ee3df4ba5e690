package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.stubs.StatServerStub;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.Velnenor.phonegame.GameHarness.*;
import static com.Velnenor.phonegame.StatisticsTest.waitFor;
import static org.junit.Assert.*;

/** In a game of its own: the heartbeat answer "fail" ends the game; a show level that is no number gives 3. */
public class StatisticsHeartbeatTest {
	/**
	 * The heartbeat failure ends the game, so this runs in a game and class of its own rather than
	 * beside StatisticsTest.
	 */
	@Test
	public void aFailingHeartbeatEndsTheGame() throws Exception {
		// Port 0 lets the system pick a free port; getPort reads back the one it chose.
		StatServerStub stub = new StatServerStub(0);
		stub.setAnswer("checkHeart.php", "fail");
		stub.setAnswer("getshowlv.php", "none");
		// Set before start so the game started next talks to this server.
		System.setProperty("plugins.http.host", "127.0.0.1:" + stub.getPort());
		start("heartbeat");
		// dispose is the only callback counted, so the latch opens only once the app is shut down.
		CountDownLatch exited = new CountDownLatch(1);
		Gdx.app.addLifecycleListener(new LifecycleListener() {
			public void pause() {
			}

			public void resume() {
			}

			public void dispose() {
				exited.countDown();
			}
		});

		RuntimeException end = null;
		// At most 300 frames 1 ms apart; the loop stops at the first RuntimeException that frames
		// throws.
		for (int i = 0; i < 300 && end == null; i++) {
			try {
				frames(1);
				Thread.sleep(1);
			} catch (RuntimeException e) {
				end = e;
			}
		}
		assertNotNull("render did not end the game", end);
		// The message is on the cause of the thrown exception, not on the exception itself.
		assertEquals("报错了！！！！", end.getCause().getMessage());
		assertTrue("Gdx.app was not asked to exit", exited.await(5, TimeUnit.SECONDS));

		// the show level answer may come after the heartbeat's: drive on until it is read
		assertTrue(waitFor(() -> PayInfoMgr.mClearLv == 3, 300));
		assertEquals("wnd/gm10.png", PayInfoMgr.getInstance().getPayPriceParth(1));
		stub.stop();
	}
}
