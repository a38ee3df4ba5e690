package com.Velnenor.phonegame;

import com.Velnenor.GdxTestSupport;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.desktop.DesktopLauncher;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.Button_m;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.function.BooleanSupplier;

/**
 * Runs the game as the launcher builds it, frame by frame, with touches through the Stage.
 */
public class GameHarness {
	public static GdxGame game;

	public static void start(String prefs) {
		GdxTestSupport.boot(prefs);
		game = DesktopLauncher.createGame();
		game.create();
		game.resize(960, 540);
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Renders until the condition holds (at most max frames). */
	public static boolean until(BooleanSupplier cond, int max) {
		for (int i = 0; i < max && !cond.getAsBoolean(); i++) game.render();
		return cond.getAsBoolean();
	}

	public static Stage stage() {
		return UIManager.getInstance().getTopLay().getStage();
	}

	public static boolean shown(Actor a) {
		return a != null && a.getStage() != null;
	}

	/** Taps the centre of the actor, then renders a frame. */
	public static void tap(Actor a) {
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		GdxTestSupport.tap(stage(), p.x, p.y);
		game.render();
	}

	public static Button_m startButton() {
		for (Actor a : LogoWnd.getInstance().getChildren()) {
			if (a instanceof Button_m) return (Button_m) a;
		}
		return null;
	}

	/** From the start through logo and loading to the menu with its start button. */
	public static void toMenu() {
		if (!until(() -> shown(startButton()) && LogoWnd.getInstance().getParent() != null, 2000))
			throw new AssertionError("menu not reached");
	}
}
