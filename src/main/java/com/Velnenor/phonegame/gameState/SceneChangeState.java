/*
 * Scene-transition state. Entry silences the danger sound and the fight music, restarts the
 * background music, counts the entry in GameValue.enterSceneNum and shows the login background
 * with the scene-change window. That window is advanced every frame until exit hides both.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;

/**
* 
* 场景切换状态
*/
public class SceneChangeState implements IGameState {

	    private static SceneChangeState _mInstance;

	    public static SceneChangeState getInstance() {
	        if (_mInstance == null) {
	            _mInstance = new SceneChangeState();
	        }
	        return _mInstance;
	    }

	    @Override
	    public void gameStateEnter() {
	    	// The danger sound is stopped only when it is already loaded, so no stop is sent for
	    	// an asset that was never fetched.
	    	if(ResourceManager.getAudioM().getSoundFromAssets("audio/gameDanger.mp3")!=null){
	    	    AudioUrl.getInstance().StopSound("audio/gameDanger.mp3");
	    	}
	    	AudioUrl.getInstance().StopMusic("audio/fightBg.mp3");
	    	AudioUrl.getInstance().playBgMusic();
	    	// Incremented once on every entry into this state; nothing here resets it.
	    	GameValue.enterSceneNum++;
	         LoginBgWnd.getInstance().show();
	         SceneChangeWnd.getInstance().show();	    		    	
	    }

	    @Override
	    public void gameStateUpdate(int elapsed) {
	    	SceneChangeWnd.getInstance().update(elapsed);
	    }

	    @Override
	    public void gameStateExit() {
	    	LoginBgWnd.getInstance().hide();
	    	SceneChangeWnd.getInstance().hide();
	    }

	    @Override
	    public void gameStateEsc() {

	    }
}
