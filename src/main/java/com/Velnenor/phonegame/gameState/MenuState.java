/*
 * Main-menu state. Entry stops the fight music, starts the background music, shows the login
 * background and logo windows, and saves the ranking data. Nothing runs per frame, and exit hides
 * the same two windows.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.newUI.PaiHangWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class MenuState implements IGameState {

    private static MenuState mInstance = null;

    public static MenuState getInstance() {
        if (mInstance == null) {
            mInstance = new MenuState();
        }
        return mInstance;
    }

    @Override
    public void gameStateEnter() {
    	// The fight track is stopped before the background music starts so the two do not play
    	// together.
    	AudioUrl.getInstance().StopMusic("audio/fightBg.mp3");
    	AudioUrl.getInstance().playBgMusic();
        LoginBgWnd.getInstance().show();
        PaiHangWnd.getInstance().savePaiHangData();
        LogoWnd.getInstance().show();

    }

    @Override
    public void gameStateUpdate(int elapsed) {

    }

    @Override
    public void gameStateExit() {
        LoginBgWnd.getInstance().hide();
        LogoWnd.getInstance().hide();
    }

    @Override
    public void gameStateEsc() {

    }


}
