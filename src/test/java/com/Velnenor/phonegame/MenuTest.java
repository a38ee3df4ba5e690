/*
 * Drives one started game through the main menu and into a level. It opens and closes the help and
 * customer-service windows, and captures standard output to check the dial message. It toggles
 * sound and checks the music flag and the mute icon. Inside a level, back opens a confirm window:
 * continue keeps the game state and confirm moves to the scene-change state. Back pressed again
 * outside a level must stop the application. Each step relies on what the one before left open, so
 * the order is fixed.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.HelpWnd;
import com.Velnenor.phonegame.UI.wndUI.KeFuWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.PauseWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;
import org.mockito.Mockito;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import static com.Velnenor.phonegame.GameHarness.*;
import static org.junit.Assert.*;

/** Help, customer service, sound on/off, and the back key. */
public class MenuTest {
	/**
	 * Reads a LogoWnd member by its field name, so a renamed field fails here rather than at the
	 * tap.
	 */
	static Actor menu(String name) {
		return (Actor) field(LogoWnd.getInstance(), name);
	}

	/**
	 * ESCAPE goes straight to the current input processor; the single render lets its effect reach
	 * the stage before the next assertion.
	 */
	static void back() {
		Gdx.input.getInputProcessor().keyDown(Input.Keys.ESCAPE);
		game.render();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void menuWindowsSoundAndTheBackKey() throws InterruptedException {
		start("menu");
		toMenu();
		closeDaily();
		tap(menu("btnHelp"));
		assertTrue(shown(HelpWnd.getInstance()));
		tapChild(HelpWnd.getInstance(), "btnClose");
		assertFalse(shown(HelpWnd.getInstance()));

		tap(menu("phoneNum"));
		assertTrue(shown(KeFuWnd.getInstance()));
		// System.out is swapped for a buffer only around the call tap and restored before
		// asserting, so a failure message still prints normally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		tapChild(KeFuWnd.getInstance(), "btnCall");
		System.setOut(out);
		assertTrue(printed.toString(), printed.toString().contains("dialling " + GameValue.PhoneNum));
		tapChild(KeFuWnd.getInstance(), "btnClose");

		// Sound starts on; two taps on SoundCon bring it back to on, and the third tap below
		// leaves it off for the level.
		assertTrue(AudioUrl.getInstance().mMusicState);
		tap(menu("SoundCon"));
		assertFalse(AudioUrl.getInstance().mMusicState);
		assertTrue(menu("iconSygb").isVisible());
		tap(menu("SoundCon"));
		assertTrue(AudioUrl.getInstance().mMusicState);
		assertFalse(menu("iconSygb").isVisible());
		// with the sound off, a loop still playing (the danger warning) stops when the level asks
		Sound danger = Mockito.mock(Sound.class);
		((Map<String, Sound>) field(ResourceManager.getAudioM(), "_mSounds")).put("audio/gameDanger.mp3", danger);
		// This third tap turns sound off while the Mockito sound sits under the danger key, so
		// entering the level must call stop on it at least once.
		tap(menu("SoundCon"));

		tap(startButton());
		assertTrue(until(() -> game.getGameState() == GameingState.getInstance(), 200));
		Mockito.verify(danger, Mockito.atLeastOnce()).stop();
		dismissLevelPopups();
		back();
		assertTrue(shown(BackMenuWnd.getInstance()));
		// A pause window may open over the back menu; it is closed first so the back-menu buttons
		// take the tap.
		if (shown(PauseWnd.getInstance())) tapChild(PauseWnd.getInstance(), "btnClose");
		tapChild(BackMenuWnd.getInstance(), "btnContinue");
		assertFalse(shown(BackMenuWnd.getInstance()));
		assertSame(GameingState.getInstance(), game.getGameState());
		back();
		if (shown(PauseWnd.getInstance())) tapChild(PauseWnd.getInstance(), "btnClose");
		tapChild(BackMenuWnd.getInstance(), "btnSure");
		assertSame(SceneChangeState.getInstance(), game.getGameState());

		back();
		// Polls the app's running flag up to 50 times at 100 ms, about five seconds, before
		// asserting it dropped.
		for (int i = 0; i < 50 && (Boolean) field(Gdx.app, "running"); i++) Thread.sleep(100);
		assertFalse("back outside a level exits", (Boolean) field(Gdx.app, "running"));
	}
}
