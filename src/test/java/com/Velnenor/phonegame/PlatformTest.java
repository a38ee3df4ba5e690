/*
 * Starts one game, reads its platform interface out of the game, and calls each platform setter as
 * a launcher would. Each call is checked against the GameValue or PayInfoMgr statics it writes.
 * setShowLv2 and notifyRes only queue their work, which lands after frames(1) renders a frame. All
 * tests share the started game and its statics, so a value set in one test remains for the next.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.AncientWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.TuHaoWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.stubs.DeviceStub;
import com.badlogic.gdx.Gdx;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** The platform calls of AbsGdxGameInterface, made by the launcher or on the game's own platform. */
public class PlatformTest {
	/**
	 * Set once in startGame and used by every test.
	 */
	static AbsGdxGameInterface platform;

	@BeforeClass
	public static void startGame() {
		start("platform");
		platform = (AbsGdxGameInterface) field(game, "_mGameInterface");
		toMenu();
		closeDaily();
	}

	@Test
	public void theLauncherAndTheSettersFillTheGameValues() {
		// Before any setter runs, these are the values the launcher filled in at start.
		assertTrue(HttpMag.mIsOpenHttp);
		assertEquals("XXL desktop desktop", GameValue.GameName + " " + GameValue.PName + " " + GameValue.Channel);
		assertEquals("4000000000 " + DeviceStub.getInstance().getDeviceId(), GameValue.PhoneNum + " " + GameValue.UserId);
		platform.setClearVer("game", "pname", "channel");
		assertEquals("game pname channel", GameValue.GameName + " " + GameValue.PName + " " + GameValue.Channel);
		platform.phoneNumber("4001234567");
		platform.setUserId("user7");
		assertEquals("4001234567 user7", GameValue.PhoneNum + " " + GameValue.UserId);
		platform.setBtnType(1);
		assertEquals("wnd/qued.png", PayInfoMgr.ImgPath);
		// The standard MD5 test value for "abc", as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", platform.setString32Md5("abc"));
		platform.setBuyGiftTimesLimit(12, 3);
		assertEquals(3, PayInfoMgr.getInstance().getGiftBuyTimes(12));
		// Passing false stores true: the flag is kept inverted.
		platform.isNormalTouch(false);
		assertTrue("stored inverted", PayInfoMgr.mIsNormalTouch);
		platform.isNormalTouch(true);
		assertFalse(PayInfoMgr.mIsNormalTouch);
	}

	@Test
	public void theShowLevelsSetThePriceArt() {
		// Show level 2 switches the price art to the mf_ images, so TuHaoWnd's cost tip loads
		// mf_lq29 from the image root; level 1 goes back to the wnd/ path.
		platform.setShowLV(2);
		assertEquals(2, PayInfoMgr.mClearLv);
		assertEquals("mf_lq10.png", PayInfoMgr.getInstance().getPayPriceParth(1));
		TuHaoWnd.getInstance().show();
		assertSame(ResourceManager.getInstance().getTexture(Sprite_m.IMAGE_ROOT + "mf_lq29.png"),
				field(field(TuHaoWnd.getInstance(), "costTips"), "_mTexture"));
		tapChild(TuHaoWnd.getInstance(), "btnClose");
		platform.setShowLV(1);
		assertEquals("wnd/lq10.png", PayInfoMgr.getInstance().getPayPriceParth(1));

		// setShowLv2 queues; updata() writes the sensitive version on the render thread
		int sensitive = PayInfoMgr.mSensitiveVerNum;
		// Only queued: the value stays unchanged until frames(1) runs updata() on the render
		// thread.
		platform.setShowLv2(11);
		assertEquals(sensitive, PayInfoMgr.mSensitiveVerNum);
		frames(1);
		assertEquals(11, PayInfoMgr.mSensitiveVerNum);
	}

	@Test
	public void aSwitchedOffWindowDoesNotOpen() {
		// With the switch off for 4, show() leaves AncientWnd hidden; switched back on, the same
		// call shows it.
		platform.setIsShowBuyWnd(4, 4, false);
		AncientWnd.getInstance().show();
		assertFalse(shown(AncientWnd.getInstance()));
		platform.setIsShowBuyWnd(4, 4, true);
		AncientWnd.getInstance().show();
		assertTrue(shown(AncientWnd.getInstance()));
		tapChild(AncientWnd.getInstance(), "btnClose");
		assertFalse(shown(AncientWnd.getInstance()));
	}

	@Test
	public void aPaidAnswerIsAppliedOnTheNextFrameAndItsPayCountKept() throws InterruptedException {
		int hammers = GameValue.Item_Bow_1, clocks = GameValue.Item_Time_num, bombs = GameValue.Item_Bow_Col;
		int times = GameValue.getGiftHistoryTimes(22);
		// The unpaid answer adds nothing. The paid answer, applied on the next frame, adds 8 of
		// each item and 1 to pay id 22's history. Its last argument, 6, is the pay count later
		// found as the PayRecord total.
		platform.notifyRes(22, false, 0);
		platform.notifyRes(22, true, 6);
		assertEquals("queued, not yet applied", hammers, GameValue.Item_Bow_1);
		frames(1);
		assertArrayEquals(new int[] { hammers + 8, clocks + 8, bombs + 8, times + 1 }, new int[] { GameValue.Item_Bow_1,
				GameValue.Item_Time_num, GameValue.Item_Bow_Col, GameValue.getGiftHistoryTimes(22) });

		// the pay count goes to the statistics server, which is unreachable here: it is kept
		for (int i = 0; i < 300 && Gdx.app.getPreferences("PayRecord").getInteger("total", 0) != 6; i++) {
			frames(1);
			Thread.sleep(1);
		}
		assertEquals(6, Gdx.app.getPreferences("PayRecord").getInteger("total", 0));
	}
}
