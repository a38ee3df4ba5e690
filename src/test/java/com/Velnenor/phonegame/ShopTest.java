package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.*;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.stubs.BillingStub;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Shop and gift windows ask billing for their pay id; unpaid grants nothing, paid grants updata()'s items. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the unpaid round first: a paid 1-yuan pack hides its button
public class ShopTest {
	@BeforeClass
	public static void startGame() {
		start("shop");
	}

	/** A menu button (LogoWnd). */
	static Actor menu(String name) {
		return (Actor) field(LogoWnd.getInstance(), name);
	}

	/** Hammers, clocks, bombs. */
	static int[] items() {
		return new int[] { GameValue.Item_Bow_1, GameValue.Item_Time_num, GameValue.Item_Bow_Col };
	}

	/** The window shows the price art PayInfoMgr gives its pay id. */
	static void assertPriceArt(UIWnd wnd, int id) {
		String path = PayInfoMgr.getInstance().getPayPriceParth(id);
		assertFalse("price art for " + id, path.isEmpty());
		// UpgradeWnd (pay id 6) keeps its price art in _mCostTips; the others use costTips.
		Object shown = field(field(wnd, id == 6 ? "_mCostTips" : "costTips"), "_mTexture");
		// Compared by identity with the resource manager's cached texture.
		assertSame("price art for " + id, ResourceManager.getInstance().getTexture(Sprite_m.IMAGE_ROOT + path), shown);
	}

	/** Taps the buy button: billing is asked for the id; unpaid (no gain given) grants nothing, paid grants the gain. */
	static void buy(UIWnd wnd, String button, int id, int... gain) {
		assertTrue(wnd.getName(), shown(wnd));
		int[] before = items();
		int times = GameValue.getGiftHistoryTimes(id);
		tapChild(wnd, button);
		// Allows three frames for updata() to apply the billing answer.
		frames(3);
		assertEquals(id, BillingStub.getInstance().getLastPayId());
		// No gain given means unpaid: items and purchase history must stay as they were.
		int[] g = gain.length == 0 ? new int[3] : gain;
		assertArrayEquals("pay " + id, new int[] { before[0] + g[0], before[1] + g[1], before[2] + g[2] }, items());
		assertEquals(times + (gain.length == 0 ? 0 : 1), GameValue.getGiftHistoryTimes(id));
	}

	@Test
	public void everyWindowAsksForItsIdAndAnUnpaidAnswerGrantsNothing() {
		BillingStub.getInstance().answerPaidForTest(-1);
		toMenu();
		closeDaily();
		tap(menu("btnMall"));
		ShopWnd shop = ShopWnd.getInstance();
		// The shop's price label must be laid out with a nonzero width.
		assertTrue(((Actor) field(shop, "ChuiziPrice")).getWidth() > 0);
		buy(shop, "btnChuiZi", 13);
		buy(shop, "btnTime", 14);
		buy(shop, "btnTnt", 15);
		// Each window opened from the shop closes itself after the buy button.
		for (Object[] sub : new Object[][] { { "btnZuHe", ZuHeWnd.getInstance(), 18 },
				{ "btnChangWan", ChangWanWnd.getInstance(), 19 }, { "btnTuHao", TuHaoWnd.getInstance(), 17 } }) {
			tapChild(shop, (String) sub[0]);
			assertPriceArt((UIWnd) sub[1], (Integer) sub[2]);
			buy((UIWnd) sub[1], "btnBuy", (Integer) sub[2]);
			assertFalse(shown((UIWnd) sub[1]));
		}
		tapChild(shop, "btnClose");
		tap(menu("btn01"));
		assertPriceArt(BuyOneWnd.getInstance(), 20);
		buy(BuyOneWnd.getInstance(), "btnBuy", 20);
		tap(menu("btnTuHao"));
		buy(TuHaoWnd.getInstance(), "btnBuy", 17);

		// the in-level and map windows, opened with the show() their openers call
		for (Object[] w : new Object[][] { { BuyHammerWnd.getInstance(), "btnSure", 1 },
				{ BuyBombWnd.getInstance(), "btnSure", 2 }, { BuyClockWnd.getInstance(), "btnSure", 3 },
				{ AncientWnd.getInstance(), "btnSure", 4 },
				{ PauseWnd.getInstance(), "btnSure", 5 }, { ReviveWnd.getInstance(), "btnSure", 8 },
				{ UnLockWnd.getInstance(), "btnUnLock", 9 }, { WelcomeGiftWnd.getInstance(), "btnGoPlay", 11 },
				{ FirstPayGiftWnd.getInstance(), "btnBuy", 12 }, { BuyTiLiWnd.getInstance(), "btnBuy", 21 },
				{ XianShiWnd.getInstance(), "btnBuy", 22 } }) {
			UIWnd wnd = (UIWnd) w[0];
			wnd.show();
			assertPriceArt(wnd, (Integer) w[2]);
			buy(wnd, (String) w[1], (Integer) w[2]);
			wnd.hide(); // the revive window stays open after a purchase
		}
		UpgradeWnd up = UpgradeWnd.getInstance();
		up.show(); // its first show is free, later ones ask for 6
		tapChild(up, "btnClose");
		up.show();
		assertPriceArt(up, 6);
		buy(up, "btnSure", 6);

		assertFalse("an unpaid unlock alone opens no lost window", shown(GameLostWnd.getInstance()));
		// an unpaid unlock after a lost level reopens the lost window
		UnLockWnd.getInstance().mIsBecomeFail = true;
		UnLockWnd.getInstance().show();
		tapChild(UnLockWnd.getInstance(), "btnUnLock");
		assertEquals(9, BillingStub.getInstance().getLastPayId());
		assertTrue(shown(GameLostWnd.getInstance()));
		assertFalse(UnLockWnd.getInstance().mIsBecomeFail);
		GameLostWnd.getInstance().hide();
	}

	@Test
	public void thenAPaidAnswerGrantsExactlyTheItemsOfItsId() {
		toMenu();
		closeDaily();
		BillingStub.getInstance().answerPaidForTest(6);
		// finally puts back the answer the unpaid round uses, even if an assertion fails.
		try {
			tap(menu("btnTuHao"));
			buy(TuHaoWnd.getInstance(), "btnBuy", 17, 15, 20, 10);
			tap(menu("btn01"));
			buy(BuyOneWnd.getInstance(), "btnBuy", 20, 1, 1, 1);
			// After the paid 1-yuan pack, its menu button is hidden and isBuyO1Pack is set.
			assertFalse("the 1-yuan button goes", menu("btn01").isVisible());
			assertTrue(GameValue.isBuyO1Pack);
			tap(menu("btnMall"));
			buy(ShopWnd.getInstance(), "btnChuiZi", 13, 1, 0, 0);
			tapChild(ShopWnd.getInstance(), "btnClose");
			AncientWnd.getInstance().show();
			buy(AncientWnd.getInstance(), "btnSure", 4, 5, 2, 4);
			// Stamina is set to 5 first. The pack sets it to 30 and grants no items.
			GameValue.mCurrTiLi = 5;
			BuyTiLiWnd.getInstance().show();
			buy(BuyTiLiWnd.getInstance(), "btnBuy", 21, 0, 0, 0);
			assertEquals(30, GameValue.mCurrTiLi);
		} finally {
			BillingStub.getInstance().answerPaidForTest(-1);
		}
	}
}
