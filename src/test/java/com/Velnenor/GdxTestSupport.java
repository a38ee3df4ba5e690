package com.Velnenor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.mockito.Mockito;

import java.nio.IntBuffer;

/**
 * Headless libGDX for tests: a mocked GL that compiles every shader, and frames of a fixed 1/30 s
 * driven from the test thread.
 */
public class GdxTestSupport {
	public static final float FRAME = 1 / 30f;

	public static void boot(String prefsDir) {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = "prefs/" + prefsDir + "-" + System.nanoTime() + "/";
		config.updatesPerSecond = 1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, inv -> {
			String name = inv.getMethod().getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS || (int) inv.getArgument(1) == GL20.GL_LINK_STATUS))
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			return Mockito.RETURNS_DEFAULTS.answer(inv);
		});
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				return FRAME;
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

	/** Press and release at a stage point (y up). */
	public static void tap(Stage stage, float x, float y) {
		int sx = (int) (x * stage.getViewport().getScreenWidth() / 960f);
		int sy = (int) ((540 - y) * stage.getViewport().getScreenHeight() / 540f);
		stage.touchDown(sx, sy, 0, 0);
		stage.touchUp(sx, sy, 0, 0);
	}
}
