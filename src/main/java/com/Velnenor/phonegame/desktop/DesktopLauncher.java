/*
 * Starts the game in a desktop window of GameValue.GameWidth by GameValue.GameHeight: main builds
 * the LWJGL3 configuration and hands it, with the game from createGame, to Lwjgl3Application.
 * createGame reads each setting from a JVM system property, falling back to a fixed default or,
 * for the user, to DeviceStub's device id. It then subclasses GdxGame so that, after the game's
 * own create, its input processor is wrapped in a multiplexer that rewrites key codes.
 * DesktopPlatform routes the game's platform calls to BillingStub, DeviceStub, the console and
 * Gdx.app.
 */
package com.Velnenor.phonegame.desktop;

import com.Velnenor.phonegame.AbsGdxGameInterface;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.stubs.BillingStub;
import com.Velnenor.stubs.DeviceStub;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * 桌面启动：960x540 窗口运行游戏，平台一侧（支付、退出、设备号、拨号、报错）由本类的平台对象处理
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("phonegame");
		config.setWindowedMode(GameValue.GameWidth, GameValue.GameHeight);
		// With the LWJGL3 backend this constructor runs the application loop, so main returns only
		// after the window closes.
		new Lwjgl3Application(createGame(), config);
	}

	/**
	 * The game with the desktop platform side; Escape presses the back key. Game, platform and
	 * channel names (the show level is asked for), user id and phone number come from settings
	 * (see README).
	 */
	public static GdxGame createGame() {
		DesktopPlatform platform = new DesktopPlatform();
		platform.setClearVer(System.getProperty("phonegame.game", "XXL"),
				System.getProperty("phonegame.pname", "desktop"), System.getProperty("phonegame.channel", "desktop"));
		platform.setUserId(System.getProperty("phonegame.user", DeviceStub.getInstance().getDeviceId()));
		platform.phoneNumber(System.getProperty("phonegame.phone", "4000000000"));
		return new GdxGame(platform) {
			@Override
			public void create() {
				super.create();
				// Escape is the phone's back key
				Gdx.input.setInputProcessor(new InputMultiplexer(Gdx.input.getInputProcessor()) {
					@Override
					public boolean keyDown(int keyCode) {
						// Only key presses are remapped; key releases reach the wrapped processor
						// with their original code.
						return super.keyDown(keyCode == Keys.ESCAPE ? Keys.BACK : keyCode);
					}
				});
			}
		};
	}

	/**
	 * 平台一侧：支付交给支付服务，拨号和设备号交给设备
	 */
	public static class DesktopPlatform extends AbsGdxGameInterface {
		@Override
		protected void buyItem(int id) {
			BillingStub.getInstance().pay(this, id);
		}

		@Override
		public String getShowLv() {
			return "";
		}

		@Override
		public String getIMEIStr() {
			return DeviceStub.getInstance().getDeviceId();
		}

		@Override
		public void sendEorr(Exception e) {
			e.printStackTrace();
		}

		@Override
		public void exitGame() {
			Gdx.app.exit();
		}

		@Override
		public void CallPhone() {
			DeviceStub.getInstance().call(GameValue.PhoneNum);
		}
	}
}
