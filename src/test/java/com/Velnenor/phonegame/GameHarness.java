package com.Velnenor.phonegame;

import com.Velnenor.GdxTestSupport;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.AncientWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UpgradeWnd;
import com.Velnenor.phonegame.UI.wndUI.target.MubiaoWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayPayWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayWnd;
import com.Velnenor.phonegame.desktop.DesktopLauncher;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as the launcher builds it, frame by frame, with touches through the Stage.
 */
public class GameHarness {
	public static GdxGame game;

	public static void start(String prefs) {
		GdxTestSupport.boot(prefs);
		// Builds the game the same way the desktop launcher does, then starts it by hand.
		game = DesktopLauncher.createGame();
		game.create();
		// Matches the 960x540 mocked screen.
		game.resize(960, 540);
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Renders until the condition holds (at most max frames). */
	public static boolean until(BooleanSupplier cond, int max) {
		// Checks before every frame and once more at the end, so the result says whether the
		// condition held.
		for (int i = 0; i < max && !cond.getAsBoolean(); i++) game.render();
		return cond.getAsBoolean();
	}

	public static Stage stage() {
		return UIManager.getInstance().getTopLay().getStage();
	}

	public static boolean shown(Actor a) {
		return a != null && a.getStage() != null;
	}

	/** Taps the centre of the actor, once nothing passing over it (a flying score) covers it, then renders a frame. */
	public static void tap(Actor a) {
		// The actor's centre in stage coordinates, the same space as Stage.hit.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		// Waits up to 150 frames for the point to hit the actor or one of its children. The tap is
		// sent afterwards even if the point is still covered.
		until(() -> {
			Actor hit = stage().hit(p.x, p.y, true);
			return hit == null || hit.isDescendantOf(a);
		}, 150);
		GdxTestSupport.tap(stage(), p.x, p.y);
		game.render();
	}

	public static Button_m startButton() {
		for (Actor a : LogoWnd.getInstance().getChildren()) {
			// The first Button_m among LogoWnd's children, in child order.
			if (a instanceof Button_m) return (Button_m) a;
		}
		return null;
	}

	/** Closes the daily window and the daily pay window that follows it. */
	public static void closeDaily() {
		if (shown(EveryDayWnd.getInstance())) tap(EveryDayWnd.getInstance().getChildByName("btnClose"));
		// Checked after the daily window closes, because the pay window appears only then.
		if (shown(EveryDayPayWnd.getInstance())) tap(EveryDayPayWnd.getInstance().getChildByName("btnClose"));
	}

	/** Taps the named child of a window. */
	public static void tapChild(UIWnd wnd, String name) {
		tap(wnd.getChildByName(name));
	}

	/** From the menu into the first level, past the goal window and the level-start gift. */
	public static void toBoard() {
		toMenu();
		closeDaily();
		tap(startButton());
		if (!until(() -> game.getGameState() == GameingState.getInstance(), 200)) throw new AssertionError("no level");
		dismissLevelPopups();
	}

	/** Closes the level-up offer and the level-start gift and taps the goal window away. */
	public static void dismissLevelPopups() {
		// The order matters. The level-up offer closes first, and the goal window must become
		// touchable before the gift closes and a tap at the screen centre dismisses it.
		if (shown(UpgradeWnd.getInstance())) tapChild(UpgradeWnd.getInstance(), "btnClose");
		until(() -> MubiaoWnd.getInstance().isTouchable(), 200);
		if (shown(AncientWnd.getInstance())) tap(AncientWnd.getInstance().getChildByName("btnClose"));
		GdxTestSupport.tap(stage(), 480, 270);
		if (!until(() -> !shown(MubiaoWnd.getInstance()) && idle(), 200)) throw new AssertionError("goal window stays");
	}

	/** The animals on the board (the grid's own data). */
	public static List<AnimalEntity> animals() {
		List<AnimalEntity> list = new ArrayList<AnimalEntity>();
		// Reads AnimalGrid's private board data, so renaming that field breaks every board helper.
		for (AnimalColData col : ((AnimalGridData) field("_mAllData")).values()) {
			list.addAll(col.values());
		}
		return list;
	}

	public static AnimalEntity animalAt(int row, int col) {
		for (AnimalEntity a : animals()) {
			if (a.getRow() == row && a.getCol() == col) return a;
		}
		return null;
	}

	/** Runs out of steps with single taps, so new columns come in, until one holds a bow or pair. */
	public static AnimalEntity pushColumnsUntil(java.util.function.Supplier<AnimalEntity> find) {
		// At most 8 taps. waitCount is reset to 1 before every tap, as this method's doc
		// describes.
		for (int i = 0; i < 8 && find.get() == null; i++) {
			GameValue.waitCount = 1;
			pop(animals().get(0));
		}
		return find.get();
	}

	/** An animal (not a bow piece) of the smallest group of two or more of one kind. */
	public static AnimalEntity pairedAnimal() {
		AnimalEntity best = null;
		int bestSize = Integer.MAX_VALUE;
		for (AnimalEntity a : animals()) {
			int size = group(a, new java.util.HashSet<AnimalEntity>());
			// Id 6 is skipped as the doc's bow piece. Ties keep the first group found.
			if (a.getId() != 6 && size >= 2 && size < bestSize) {
				best = a;
				bestSize = size;
			}
		}
		return best;
	}

	static int group(AnimalEntity a, java.util.Set<AnimalEntity> seen) {
		// The seen set stops revisits. The fill spreads through the four neighbours that have the
		// same id.
		if (a == null || !seen.add(a)) return 0;
		int n = 1;
		for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
			AnimalEntity b = animalAt(a.getRow() + d[0], a.getCol() + d[1]);
			if (b != null && b.getId() == a.getId()) n += group(b, seen);
		}
		return n;
	}

	/** The board takes taps: nothing dies, drops or moves (the grid's own guard). */
	public static boolean idle() {
		return ((AnimalGridData) field("_mDieData")).size() == 0 && ((List<?>) field("_mDropList")).isEmpty()
				&& ((List<?>) field("_mLeftMoveList")).isEmpty() && (Boolean) field("_misAllIdle");
	}

	static Object field(String name) {
		return field(AnimalGrid.getInstance(), name);
	}

	/** A private field of a game object (or of the class it extends, such as the launcher's game). */
	public static Object field(Object target, String name) {
		try {
			Class<?> c = target.getClass();
			// An anonymous subclass, such as the launcher's game, declares no fields of its own,
			// so the lookup moves up one class. Only one level is searched.
			if (c.isAnonymousClass()) c = c.getSuperclass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			// Any reflection failure fails the test.
			throw new AssertionError(e);
		}
	}

	/** Taps an animal and renders until the board settles. */
	public static void pop(AnimalEntity a) {
		tap(a);
		if (!until(GameHarness::idle, 300)) throw new AssertionError("board does not settle");
		// Two more frames after the board settles.
		frames(2);
	}

	/** From the start through logo and loading to the menu with its start button. */
	public static void toMenu() {
		// Allows up to 2000 frames for the logo and loading screens.
		if (!until(() -> shown(startButton()) && LogoWnd.getInstance().getParent() != null, 2000))
			throw new AssertionError("menu not reached");
	}
}
