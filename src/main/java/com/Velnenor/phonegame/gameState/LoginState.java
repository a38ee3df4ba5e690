/*
 * Drives the start-up state. On entry it loads the bundled JSON data and hands its sections to the
 * scene, endless-scene, level-icon and ranking managers, then starts the logo, initialises payment
 * info, reads saved preferences and sets up the WuJinAnimalMgr mode. Each frame only the logo is
 * advanced, and exit hides the logo and login windows.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.phonegame.UI.wndUI.WelComeLogo;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.data.LeIconMar;
import com.Velnenor.phonegame.data.PaiHangManager;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.data.WuJinSceneDataMgr;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

/**
 * 登陆游戏首样加载界面状态
 *
 */
public class LoginState implements IGameState {

    private static LoginState _mInstance;

    public static LoginState getInstance() {
        if (_mInstance == null) {
            _mInstance = new LoginState();
        }
        return _mInstance;
    }

    @Override
    public void gameStateEnter() {
        // Data loading comes first in entry, so the managers are filled before the logo, payment
        // and preference steps run.
        handleData(UtilRes.loadJsonByteFile("fy.fz"));
        WelComeLogo.getInstance().PlayLogo();
        PayInfoMgr.getInstance().initPayInfo();
        GameValue.getInstance().getPreferencesData();
        WuJinAnimalMgr.getInstance().GamePattern();
    }

    private void handleData(JsonValue json) {
        // Each manager gets only its own subtree by key; JsonValue.get returns null when a key is
        // absent, so a missing section reaches init as null.
        SceneDataManager.getInstance().init(json.get("sceneData"));
        WuJinSceneDataMgr.getInstance().init(json.get("wjSceneData"));
        LeIconMar.getInstance().init(json.get("lvIconData"));
        PaiHangManager.getInstance().init(json.get("paiHangData"));
    }

    @Override
    public void gameStateUpdate(int elapsed) {
        // Only the logo animation is ticked while this state is active.
        WelComeLogo.getInstance().update(elapsed);
    }

    @Override
    public void gameStateExit() {
        WelComeLogo.getInstance().hide();
        LoginBgWnd.getInstance().hide();
        LogoWnd.getInstance().hide();
    }

    @Override
    public void gameStateEsc() {

    }

}
