/*
 * Runs the in-level play state. On entry it swaps the menu music for the looping fight track,
 * hides the loading window, sets up the level through WuJinAnimalMgr and shows the scene
 * background. Each frame it passes the elapsed time to the grid and the two menu windows. On exit
 * it hides every level window it may have put up. The instance is created lazily and reused, so
 * the windows and managers it drives keep their state across entries.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.MuBiaoNewUI;
import com.Velnenor.phonegame.UI.menu.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.LoadingWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UpgradeWnd;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;

/**
 * 关卡状态
 */
public class GameingState implements IGameState {

    private static GameingState _mInstance;
    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static GameingState getInstance(){
        if(_mInstance==null){
            _mInstance=new GameingState();
        }
        return _mInstance;
    }
    @Override
    public void gameStateEnter() {
        Music mu=ResourceManager.getAudioM().getMusicFromAssets("audio/gamebg.mp3");
        // The fight track is started only when the menu track is already loaded; otherwise this
        // entry starts no music at all.
        if(mu!=null){
            mu.stop();
        	AudioUrl.getInstance().playMusicLoop("audio/fightBg.mp3");
        	// Looks the fight track up again and sets looping directly on the loaded asset.
        	ResourceManager.getAudioM().getMusicFromAssets("audio/fightBg.mp3").setLooping(true);
        }
        LoadingWnd.getInstance().hide();
       WuJinAnimalMgr.getInstance().GamePattern();
       AudioUrl.getInstance().playSound("audio/kaishi.mp3");
       GameBG.getInstance().show();
       GameBG.getInstance().setBg(WuJinAnimalMgr.SceneID);
        PropMenuWnd.getInstance().updatePrice();
        
    }

    @Override
    public void gameStateUpdate(int elapsed) {
        // Each frame the grid updates first, then the main menu, then the prop menu; elapsed is
        // passed unchanged to each.
        AnimalGrid.getInstance().onGameEnterFrame(elapsed);
        MainMenuWnd.getInstance().onGameEnterFrame(elapsed);
        PropMenuWnd.getInstance().onGameEnterFrame(elapsed);
    }

    @Override
    public void gameStateExit() {
    	GameBG.getInstance().hide();
        AnimalGrid.getInstance().hide();
        MainMenuWnd.getInstance().hide();
        PropMenuWnd.getInstance().hide();
        MubiaoMenuUI.getInstance().hide();
        MuBiaoNewUI.getInstance().hide();
        // The revive, upgrade, win and lost windows are hidden only when they are attached to a
        // parent, that is when one of them is currently shown.
        if(ReviveWnd.getInstance().getParent()!=null){
    	    ReviveWnd.getInstance().hide();
        }
        if(UpgradeWnd.getInstance().getParent()!=null){
    	    UpgradeWnd.getInstance().hide();
        }
        if(GameWinWnd.getInstance().getParent()!=null){
    	    GameWinWnd.getInstance().hide();
        }
        if(GameLostWnd.getInstance().getParent()!=null){
    	    GameLostWnd.getInstance().hide();
        }
       
    }

    @Override
    public void gameStateEsc() {

    }

}
