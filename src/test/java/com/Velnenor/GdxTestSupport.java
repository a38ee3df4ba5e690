package com.Velnenor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.mockito.Mockito;

import java.nio.IntBuffer;

/**
 * Headless libGDX for tests: a mocked GL that compiles every shader, and frames of a fixed 1/30 s
 * driven from the test thread.
 */
public class GdxTestSupport {
	/**
	 * The delta returned for each frame unless a test changes delta.
	 */
	public static final float FRAME = 1 / 30f;
	/** Seconds each frame takes; a test may speed time up. */
	public static float delta = FRAME;

	public static void boot(String prefsDir) {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A fresh directory on every boot, so preferences saved by earlier runs never reach a
		// test.
		config.preferencesDirectory = "prefs/" + prefsDir + "-" + System.nanoTime() + "/";
		// The headless loop ticks only once a second. Tests advance frames themselves by calling
		// render.
		config.updatesPerSecond = 1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// Set after HeadlessApplication is built, replacing its GL. Handles are 1 and compile and
		// link queries report success, so ShaderProgram.isCompiled is true.
		Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, inv -> {
			String name = inv.getMethod().getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS || (int) inv.getArgument(1) == GL20.GL_LINK_STATUS))
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			// Every other GL call returns Mockito's defaults: 0, false or null.
			return Mockito.RETURNS_DEFAULTS.answer(inv);
		});
		// Keeps the processor the game installs, so drag can feed its input chain.
		Gdx.input = new MockInput() {
			InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor p) {
				processor = p;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}

			@Override
			public long getCurrentEventTime() {
				return System.nanoTime();
			}
		};
		// A fixed 960x540 screen, matching the flip in screenY.
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				return delta;
			}

			@Override
			public int getWidth() {
				return 960;
			}

			@Override
			public int getHeight() {
				return 540;
			}

			@Override
			public int getBackBufferWidth() {
				return 960;
			}

			@Override
			public int getBackBufferHeight() {
				return 540;
			}
		};
	}

	/** Press and release at a stage point (y up), through the game's input chain if it set one. */
	public static void tap(Stage stage, float x, float y) {
		drag(stage, x, y, x, y);
	}

	/** Press, move in steps and release, from one stage point to another (y up). */
	public static void drag(Stage stage, float x0, float y0, float x1, float y1) {
		InputProcessor in = Gdx.input.getInputProcessor() != null ? Gdx.input.getInputProcessor() : stage;
		in.touchDown(screenX(x0), screenY(y0), 0, 0);
		// Five moves along the line, so a drag from x 700 to 500 passes 660, 620, 580, 540 and
		// 500. A tap on one point sends no moves.
		for (int i = 1; i <= 5 && (x0 != x1 || y0 != y1); i++) {
			in.touchDragged(screenX(x0 + (x1 - x0) * i / 5), screenY(y0 + (y1 - y0) * i / 5), 0);
		}
		in.touchUp(screenX(x1), screenY(y1), 0, 0);
	}

	static int screenX(float x) {
		return (int) x;
	}

	static int screenY(float y) {
		// Flips stage y (up) to screen y (down) on a 540-high screen, so stage y 300 becomes
		// screen y 240.
		return (int) (540 - y);
	}
}
