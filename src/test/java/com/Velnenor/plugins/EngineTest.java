/*
 * Tests the engine's touch dispatch, timers, movie clips, layout windows, object pool and hit
 * geometry on one shared stage, with no real screen. boot fixes a 960×540 layout, sets the image
 * base paths and adds the UI manager's three layers to a stage. Each test then builds actors on
 * those layers and drives them through GdxTestSupport.tap, TimerManager.update or
 * MovieClipManager.update. Several tests remove their actors afterward so the shared layers stay
 * free for the others.
 */
package com.Velnenor.plugins;

import com.Velnenor.GdxTestSupport;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class EngineTest {
	static Stage stage;

	@BeforeClass
	public static void boot() {
		GdxTestSupport.boot("engine");
		UIManager.UILayWidth = 960;
		UIManager.UILayHeight = 540;
		UIWnd.mUIImageBasePath = "wnd/";
		MovieClipManager.mMcImageBasePath = "flash/";
		// The viewport matches the 960×540 layout, and update with centring puts (0,0) at the
		// bottom left, so tap coordinates equal actor positions.
		stage = new Stage(new StretchViewport(960, 540));
		stage.getViewport().update(960, 540, true);
		stage.addActor(UIManager.getInstance().getBgLay());
		stage.addActor(UIManager.getInstance().getTopLay());
		stage.addActor(UIManager.getInstance().getTipLay());
	}

	@Test
	public void touchReachesHitActorThenAncestors() {
		final DisplayObjectContainer box = new DisplayObjectContainer();
		box.setName("box");
		box.setPosition(100, 100);
		final Sprite_m leaf = Sprite_m.getSprite_m();
		leaf.setName("leaf");
		leaf.setSize(50, 50);
		box.addActor(leaf);
		UIManager.getInstance().getTopLay().addActor(box);
		final List<String> log = new ArrayList<String>();
		// Each entry records event type, hit actor and listening actor, so the order shows which
		// actor handled the touch first.
		IEventCallBack<TouchEvent> record = e -> log.add(e.getType() + ":" + ((Sprite_m) e.getTarget()).getName() + ">" + e.getListenerTargetName());
		IEventCallBack<TouchEvent> removed = e -> log.add("removed");
		leaf.addEventListener("TouchDown", record);
		box.addEventListener("TouchDown", record);
		// The same listener added twice is called twice, as the two box entries in the expected
		// log show.
		box.addEventListener("TouchDown", record);
		box.addEventListener("touchUp", record);
		box.addEventListener("TouchDown", removed);
		// A removed listener must not appear in the log.
		box.removeEventListener("TouchDown", removed);

		// Box sits at (100,100) and leaf spans 50×50 inside it, so (120,120) hits leaf; leaf's
		// listener runs first, then box's.
		GdxTestSupport.tap(stage, 120, 120);
		assertEquals(Arrays.asList("TouchDown:leaf>leaf", "TouchDown:leaf>box", "TouchDown:leaf>box", "touchUp:leaf>box"), log);
		log.clear();
		// (300,300) lies outside box, so no listener runs.
		GdxTestSupport.tap(stage, 300, 300);
		assertTrue(log.isEmpty());
		box.remove();
	}

	@Test
	public void timerFiresItsCountAtItsIntervalIsReplacedByNameAndCanBeRemovedInItsCallback() {
		final List<Long> fired = new ArrayList<Long>();
		TimerManager.getInstance().addTimer("count", data -> fired.add(TimerManager.getInstance().getCurrentMS()), 3, 100);
		final int[] self = { 0 };
		TimerManager.getInstance().addTimer("self", data -> {
			self[0]++;
			// Removing itself in its own callback stops the timer after one of its 5 counts.
			TimerManager.getInstance().removeTime(data.getName());
		}, 5, 10);
		final int[] replaced = { 0 };
		TimerManager.getInstance().addTimer("again", data -> replaced[0]--, 1, 50);
		// Same name: this timer replaces the first, whose decrement never runs, so two increments
		// leave 2.
		TimerManager.getInstance().addTimer("again", data -> replaced[0]++, 2, 50);
		long start = TimerManager.getInstance().getCurrentMS();
		for (int i = 0; i < 30; i++) {
			assertEquals(33, TimerManager.getInstance().update());
		}
		assertEquals(3, fired.size());
		for (int i = 0; i < 3; i++) {
			long at = fired.get(i) - start;
			// Each update steps 33 ms, so fire i must land within one step after 100·(i+1) ms,
			// e.g. fire 0 in [100, 133).
			assertTrue("fire " + i + " at " + at, at >= 100 * (i + 1) && at < 100 * (i + 1) + 33);
		}
		assertEquals(1, self[0]);
		assertEquals("a timer of the same name is replaced", 2, replaced[0]);
	}

	@Test
	public void clipThatDoesNotLoopCallsBackAtItsEndAndLeavesTheStage() {
		final int[] ends = { 0 };
		MovieClip mc = MovieClipManager.getInstance().getMovieClip("testMc", false, e -> ends[0]++);
		UIManager.getInstance().getTopLay().addActor(mc);
		assertEquals(3, mc.getTotalFrame());
		// Plays frames 2 to 3 without looping; each update of 42 ms advances one frame.
		mc.goToAndPlay(2, 3, false);
		assertEquals(2, mc.getCurrFrame());
		MovieClipManager.getInstance().update(42);
		assertEquals(3, mc.getCurrFrame());
		assertEquals(0, ends[0]);
		// Stepping past the last frame calls back once and takes the clip off its layer; later
		// updates do not call back again.
		MovieClipManager.getInstance().update(42);
		assertEquals(1, ends[0]);
		assertNull(mc.getParent());
		MovieClipManager.getInstance().update(500);
		assertEquals(1, ends[0]);
		assertSame(mc, MovieClipManager.getInstance().getMovieClip("testMc"));

		MovieClip kept = MovieClipManager.getInstance().getMovieClip("testMc", true);
		UIManager.getInstance().getTopLay().addActor(kept);
		// Seven 42 ms steps on the looping 3-frame clip end on frame 2, and it stays on its layer.
		MovieClipManager.getInstance().update(42 * 7);
		assertSame(UIManager.getInstance().getTopLay(), kept.getParent());
		assertEquals(2, kept.getCurrFrame());
	}

	@Test
	public void windowIsBuiltFromItsLayoutAndItsCloseButtonHidesIt() {
		// The layout is read from the wnd/ base path set in boot.
		UIWnd wnd = new UIWnd(UIManager.getInstance().getTipLay(), "testWnd");
		assertEquals("testWnd", wnd.getName());
		assertEquals(100, wnd.getChildByName("btnSure").getWidth(), 0);
		assertEquals(220, wnd.getChildByName("btnClose").getY(), 0);
		assertEquals(400, wnd.getWidth(), 0);
		wnd.show();
		// show centres the window: (960 − 400) / 2 = 280, and 120 fits a height of 300.
		assertEquals(280, wnd.getX(), 0);
		assertEquals(120, wnd.getY(), 0);
		// Window origin plus (300, 240) falls on btnClose, whose tap hides the window.
		GdxTestSupport.tap(stage, 280 + 300, 120 + 240);
		assertNull(wnd.getParent());
		wnd.hide();
		assertNull(wnd.getParent());
	}

	@Test
	public void poolHandsBackACleanedObjectOrNull() {
		Sprite_m sp = Sprite_m.getSprite_m("wnd/testBtn.png");
		sp.setName("used");
		sp.addAction(Actions.scaleTo(2, 2, 1));
		UIManager.getInstance().getTopLay().addActor(sp);
		while (ObjPool.getInstance().getObjFromPool(Sprite_m.class) != null) ;
		ObjPool.getInstance().addPool(sp);
		assertNull(sp.getParent());
		assertEquals("", sp.getName());
		assertSame(sp, ObjPool.getInstance().getObjFromPool(Sprite_m.class));
		assertNull(ObjPool.getInstance().getObjFromPool(Sprite_m.class));
		UIManager.getInstance().getTopLay().addActor(sp);
		// Had the 1 s scale action survived pooling, half a second would leave scale near 1.5.
		stage.act(0.5f);
		assertEquals("the old owner's action does not run on", 1, sp.getScaleX(), 0);
		sp.remove();
	}

	@Test
	public void emptyContainerBoundsStayAtItsPositionAndPolygonHitsOnItsClosingEdge() {
		DisplayObjectContainer box = new DisplayObjectContainer();
		box.setPosition(10, 10);
		// The second position replaces the first, and a child of zero size keeps the bounds at
		// (20, 30).
		box.setPosition(20, 30);
		box.addActor(new Actor());
		assertEquals(20, box.getRectangle().x, 0);
		assertEquals(30, box.getRectangle().y, 0);

		// the closing edge runs from (0,100) back to (0,0); the rectangle meets no other edge
		Polygon tri = new Polygon(new float[] { 0, 0, 100, 100, 0, 100 });
		// The rectangle spans x −5 to 5 and y 20 to 30, crossing the edge on x = 0; at x −50 to
		// −40 it crosses nothing.
		assertTrue(UtilMath.polygonHitRect(tri, new Rectangle(-5, 20, 10, 10)));
		assertFalse(UtilMath.polygonHitRect(tri, new Rectangle(-50, 20, 10, 10)));
	}
}
