/*
 * Shows the result panel after a lost scene. On each showing it counts the score display up from
 * zero on a timer, then adds the back-menu, restart and next buttons plus two stamina icons. show
 * builds the light, star and digit displays and sets which buttons are visible. onShow starts the
 * timer, may unlock the next scene, and greys out next on the last scene. Restart and next check
 * stamina first, and game type 2 changes both where back goes and what is shown.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UnLockWnd;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.MenuState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 游戏失败
 */
public class GameLostWnd extends UIWnd implements ITimerTaskHandle
{
    /**
     * Single shared window, built on first use by getInstance, so constructor work happens once.
     */
    private static GameLostWnd _mInstance;
    /**
     * 积分
     */
    private SeriesSprite _mScore;
    /**
     * 星星
     */
    private MovieClip _mStar;
    /**
     * 星星背景光
     */
    private MovieClip _mGuang;
    /**
     * 已经显示的星星数量
     */
    private int _mStarNum;
    /**
     * 当前积分数量
     */
    private int _mScoreNum;
    /**
     * 返回菜单按钮
     */
    private Sprite_m _mBtnBackMenu;
    /**
     * 重新开始按钮
     */
    private Sprite_m _mBtnReStart;
    /**
     * 下一关按钮
     */
    private Sprite_m _mBtnNext;
    /**
     * 体力图标
     */
    private Sprite_m mTiLiIcon1;

    private Sprite_m mTiLiIcon2;

    public static GameLostWnd getInstance() {
        if(_mInstance == null) {
            _mInstance = new GameLostWnd();
        }

        return _mInstance;
    }

    private GameLostWnd() {
        // Layout gameLostWnd must supply children named btnBackMenu, btnReStart and btnNext for
        // the casts and listener registrations below.
        super(UIManager.getInstance().getTopLay(),"gameLostWnd",UILayFixType.CenterMiddle);

        _mScore = SeriesSprite.getObj();

        _mBtnBackMenu = (Sprite_m) getChildByName("btnBackMenu");
        _mBtnReStart = (Sprite_m) getChildByName("btnReStart");
        _mBtnNext = (Sprite_m) getChildByName("btnNext");

        getChildByName("btnBackMenu").addEventListener("TouchDown",ICOnclick);
        getChildByName("btnReStart").addEventListener("TouchDown",ICOnclick);
        getChildByName("btnNext").addEventListener("TouchDown",ICOnclick);

        // This runs only when the singleton is built; show sets the next button's visibility again
        // on each showing.
        if (GameValue.mBuyBtnType == 1) {
            getChildByName("btnNext").setVisible(false);
        }

        // Being in the constructor, this stores and saves the score once, with whatever gameScore
        // holds when the singleton is first built.
        GameValue.setSceneScore(GameValue.mCurrScene, GameValue.gameScore);

        GameValue.getInstance().savePreferencesData();

        // Two separate sprites of the same image at fixed spots. They join the window only in
        // exitRollScore, and the second is hidden for game type 2.
        mTiLiIcon1 = Sprite_m.getSprite_m("global/tl.png");
        mTiLiIcon2 = Sprite_m.getSprite_m("global/tl.png");
        mTiLiIcon1.setPosition(290, 64);
        mTiLiIcon2.setPosition(425, 64);
    }

    @Override
    public void show() {
        super.show();

        AudioUrl.getInstance().playSound("audio/gameOver.mp3");

        // All three buttons are detached while the score rolls; exitRollScore re-adds them.
        _mBtnBackMenu.remove();
        _mBtnReStart.remove();
        _mBtnNext.remove();

        // The second icon is made visible again on each showing because game type 2 hides it
        // below, and the singleton would otherwise keep it hidden.
        mTiLiIcon2.setVisible(true);

        // The counters reset, so each showing animates the score from 0.
        _mStarNum = 0;

        _mScoreNum = 0;

        // Starts the digits at 0, centred in a 254-wide slot from x 135; a 100-wide image lands at
        // 135 + 77 = 212.
        _mScore.setDisplay(GameUtils.getAssetUrl(1,0));

        //居中
        _mScore.setPosition(135 + (254 - _mScore.getWidth())*0.5f,115);

        // The light clip is shown at half scale and added ahead of the star and digits.
        _mGuang = MovieClipManager.getInstance().getMovieClip("jiesuanguang");
        _mGuang.setScale(0.5f,0.5f);
        _mGuang.setPosition(260, 170);


        // The star clip has auto clean off so it survives until onHide. rollScore plays no frame
        // ranges on it in this window.
        _mStar = MovieClipManager.getInstance().getMovieClip("lostMc",true);
        _mStar.setIsAutoClean(false);

        _mStar.setPosition(265, 125);

        addActor(_mGuang);

        addActor(_mStar);

        addActor(_mScore);

        // Show the next button on every showing unless mBuyBtnType is 1, then hide it again for
        // game type 2, which has no next scene and no second icon.
        _mBtnNext.setVisible(GameValue.mBuyBtnType != 1);

        if (WuJinAnimalMgr.GameType == 2) {
            _mBtnNext.setVisible(false);
            mTiLiIcon2.setVisible(false);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Starts the per-tick score roll under the timer name that onTimerHandle later removes.
        TimerManager.getInstance().addTimer("GameLostWndScore",this,9999,30);

        SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();

        //解锁关卡
        if(GameValue.gameScore >= sdata.threeStarScore) {
            // Unlocks the next scene only on a three-star score, never lowering MaxScene. For
            // example, scene 3 with MaxScene 2 gives 4.
            GameValue.MaxScene = Math.max(GameValue.MaxScene,GameValue.mCurrScene + 1);
        }

        // On the last scene, where mCurrScene is at or past SceneDataManager.mMaxScene, next is
        // greyed and untouchable. Otherwise it is set back to white and touchable, which undoes a
        // disabled state kept from an earlier showing.
        if (GameValue.mCurrScene >= SceneDataManager.mMaxScene) {
            _mBtnNext.setTouchable(Touchable.disabled);
            _mBtnNext.setColor(Color.GRAY);
        } else {
            _mBtnNext.setTouchable(Touchable.enabled);
            _mBtnNext.setColor(Color.WHITE);
        }
    }

    @Override
    protected void onHide() {
        super.onHide();

        // Both clips are detached and passed to delMc; show takes new ones on the next showing.
        _mStar.remove();
        _mGuang.remove();

        delMc(_mStar);
        delMc(_mGuang);

        _mStar = null;
    }

    /**
     * 升分
     */
    private boolean rollScore(SceneData sdata) {

        // Each call closes 30% of the remaining gap, rounded up, so the score always moves at
        // least 1 and never overshoots. Toward 100 from 0 it goes 30, 51, 66, 77 and so on. It
        // returns false once the target is shown, which stops the timer.
        if(_mScoreNum < GameValue.gameScore) {

            //速度
            int speed = (int)Math.ceil((GameValue.gameScore - _mScoreNum)*0.3f);

            _mScoreNum += speed;

            if(speed == 0) {
                _mScoreNum = GameValue.gameScore;
            }

            _mScore.setDisplay(GameUtils.getAssetUrl(1,_mScoreNum));

            _mScore.setX(135 + (254 - _mScore.getWidth())*0.5f);

            // Records the highest star band reached, tested from three down, so a step that passes
            // both the one- and two-star scores sets 2 directly.
            if(_mScoreNum >= sdata.threeStarScore) {

                if(_mStarNum != 3) {
                    _mStarNum = 3;
                }

            }
            else if(_mScoreNum >= sdata.twoStarScore) {
                if(_mStarNum != 2) {
                    _mStarNum = 2;
                }
            }
            else if(_mScoreNum >= sdata.oneStarScore){
                if(_mStarNum != 1) {
                    _mStarNum = 1;
                }
            }

            return true;
        }

        return false;
    }

    private void exitRollScore() {
        // Next is added even when show made it invisible, so its visibility flag decides whether
        // it appears.
        addActor(_mBtnBackMenu);
        addActor(_mBtnReStart);
        addActor(_mBtnNext);

        addActor(mTiLiIcon1);
        addActor(mTiLiIcon2);
    }

    private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(TouchEvent e) {
            if(e.getListenerTargetName().equals("btnBackMenu")) {

                // In game type 2, back goes to MenuState. Otherwise it goes to SceneChangeState
                // and clears UnLockWnd's mIsBecomeFail.
                if (WuJinAnimalMgr.GameType == 2) {
                    GdxGame.getInstance().setGameState(MenuState.getInstance());
                } else {
                    GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
                    UnLockWnd.getInstance().mIsBecomeFail = false;
                }

                hide();
            }
            else if(e.getListenerTargetName().equals("btnReStart")) {

                // With mCurrTiLi at 0 or below, only the buy-stamina window opens; this window
                // stays and no scene state changes.
                if (GameValue.mCurrTiLi <= 0) {
                    BuyTiLiWnd.getInstance().show();
                } else {
                    AudioUrl.getInstance().playMusicLoop("audio/fightBg.mp3");
                    // Restart replays the fight music, bumps enterSceneNum, hides the grid and
                    // resets the background for the same scene.
                    GameValue.enterSceneNum ++;

                    AnimalGrid.getInstance().hide();

                    GameBG.getInstance().setBg(GameValue.mCurrScene);

                    hide();
                    UnLockWnd.getInstance().mIsBecomeFail = false;
                }

            }
            else if(e.getListenerTargetName().equals("btnNext")) {

                if (GameValue.mCurrTiLi <= 0) {
                    BuyTiLiWnd.getInstance().show();
                } else {
                    GameValue.enterSceneNum ++;

                    // mCurrScene is advanced before the check, so unlockNum = new scene -
                    // MaxScene. With MaxScene 5, moving from 4 to 5 gives 0 and starts the scene
                    // at once. Moving from 5 to 6 gives 1 and opens UnLockWnd with mIsBecomeFail
                    // set instead. Either way this window closes.
                    GameValue.mCurrScene++;

                    int unlockNum = GameValue.mCurrScene - GameValue.MaxScene;

                    if (unlockNum > 0) {
                        UnLockWnd.getInstance().mIsBecomeFail = true;
                        UnLockWnd.getInstance().show();
                    } else {
                        AudioUrl.getInstance().playMusicLoop("audio/fightBg.mp3");
                        AnimalGrid.getInstance().hide();
                        GameBG.getInstance().setBg(GameValue.mCurrScene);
                    }

                    hide();
                }
            }
        }
    };

    @Override
    public void onTimerHandle(TaskData data) {

        // Rolls the score once per tick; the first false result removes the timer and brings in
        // the buttons and icons.
        if(!rollScore(SceneDataManager.getInstance().getCurrentSceneData())) {
            TimerManager.getInstance().removeTime(data.getName());

            exitRollScore();
        }
    }
}
