/*
 * Shows the result panel after the final scene is lost. On each showing it counts the score
 * display up from zero on a timer and plays a star animation as each star threshold of the current
 * scene is reached. Only when counting ends does it add the back-menu and restart buttons. show
 * builds the digit and star displays, onShow starts the timer and records the score, each tick
 * calls rollScore until it reports the target reached, and onHide releases the star clip.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataManager;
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
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

/**
 * 最后一关 失败显示
 */
public class GameLost7Wnd extends UIWnd implements ITimerTaskHandle
{
    /**
     * Single shared window: getInstance builds it on first use, so the constructor's child lookups
     * and listener registrations run once for the program's life.
     */
    private static GameLost7Wnd _mInstance;
    /**
     * 积分
     */
    private SeriesSprite _mScore;
    /**
     * 星星
     */
    private MovieClip _mStar;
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

    public static GameLost7Wnd getInstance() {
        if(_mInstance == null) {
            _mInstance = new GameLost7Wnd();
        }

        return _mInstance;
    }

    private GameLost7Wnd() {
        // Puts the window on the top UI layer, centred, from the layout named gameLost7Wnd. The
        // lookups below rely on that layout having children named btnBackMenu and btnReStart.
        super(UIManager.getInstance().getTopLay(),"gameLost7Wnd",UILayFixType.CenterMiddle);

        _mScore = SeriesSprite.getObj();

        _mBtnBackMenu = (Sprite_m) getChildByName("btnBackMenu");
        _mBtnReStart = (Sprite_m) getChildByName("btnReStart");

        // Both buttons share one callback, which tells them apart by listener target name, so
        // these names must match the strings tested in ICOnclick.
        getChildByName("btnBackMenu").addEventListener("TouchDown",ICOnclick);
        getChildByName("btnReStart").addEventListener("TouchDown",ICOnclick);
    }

    @Override
    public void show() {
        super.show();

        ResourceManager.getAudioM().getSoundFromAssets("audio/gameOver.mp3").play();

        // The buttons are detached so they stay away while the score rolls; exitRollScore adds
        // them back once counting ends.
        _mBtnBackMenu.remove();
        _mBtnReStart.remove();

        // Both counters restart at zero on each showing, so rollScore animates the full climb from
        // 0 to GameValue.gameScore every time.
        _mStarNum = 0;

        _mScoreNum = 0;

        // Starts the digits at 0, then centres them in a 254-wide slot that begins at x 210: x =
        // 210 + (254 - width) / 2, so a 100-wide image lands at 287.
        _mScore.setDisplay(GameUtils.getAssetUrl(5,0));

        //居中
        _mScore.setPosition(210 + (254 - _mScore.getWidth())*0.5f,160);

        // A new star clip is taken on each showing with auto clean off, so it lives until onHide
        // passes it to delMc. Frame 1 stays as the zero-star pose until rollScore plays a star
        // range.
        _mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin",false);
        _mStar.setIsAutoClean(false);
        _mStar.goToAndPlay(1,1,false);

        _mStar.setPosition(340,270);

        addActor(_mStar);

        addActor(_mScore);
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Schedules onTimerHandle on this window under the name GameLostWndScore, the same name
        // the other two result windows use. The tick removes the timer by that name when counting
        // ends.
        TimerManager.getInstance().addTimer("GameLostWndScore",this,9999,30);

        SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();

        //解锁关卡
        if(GameValue.gameScore >= sdata.threeStarScore) {
            // The next scene is unlocked only for a three-star score, and max keeps MaxScene from
            // going down. For example, scene 3 with MaxScene 2 gives 4, while MaxScene 6 stays 6.
            GameValue.MaxScene = Math.max(GameValue.MaxScene,GameValue.mCurrScene + 1);
        }

        // Stores this run's score for the current scene and persists the preferences on every
        // showing.
        GameValue.setSceneScore(GameValue.mCurrScene,GameValue.gameScore);

        GameValue.getInstance().savePreferencesData();
    }

    @Override
    protected void onHide() {
        super.onHide();

        // Releases the star clip made in show and clears the field; show takes a fresh one next
        // time.
        delMc(_mStar);

        _mStar = null;
    }

    /**
     * 升分
     */
    private boolean rollScore(SceneData sdata) {

        // Each call moves the shown score by 30% of the remaining gap, rounded up, so it advances
        // by at least 1 and never passes the target. From 0 toward 100 it goes 30, 51, 66, 77 and
        // so on. It returns false once the shown score equals gameScore, which ends the timer.
        if(_mScoreNum < GameValue.gameScore) {

            //速度
            int speed = (int)Math.ceil((GameValue.gameScore - _mScoreNum)*0.3f);

            _mScoreNum += speed;

            if(speed == 0) {
                _mScoreNum = GameValue.gameScore;
            }

            _mScore.setDisplay(GameUtils.getAssetUrl(5,_mScoreNum));

            _mScore.setX(210 + (254 - _mScore.getWidth())*0.5f);

            // Bands are tested from three stars down, so one large step jumps straight to the
            // highest band reached and skips the lower animations. _mStarNum lets each band's
            // animation start only when the band changes.
            if(_mScoreNum >= sdata.threeStarScore) {

                if(_mStarNum != 3) {
                    _mStarNum = 3;

                    // Frame ranges per band are 2-10 for one star, 11-20 for two and 21-30 for
                    // three.
                    _mStar.goToAndPlay(21,30,false);
                }

            }
            else if(_mScoreNum >= sdata.twoStarScore) {
                if(_mStarNum != 2) {
                    _mStarNum = 2;

                    _mStar.goToAndPlay(11,20,false);
                }
            }
            else if(_mScoreNum >= sdata.oneStarScore){
                if(_mStarNum != 1) {
                    _mStarNum = 1;

                    _mStar.goToAndPlay(2,10,false);
                }
            }

            return true;
        }

        return false;
    }

    private void exitRollScore() {
        // Called once from the final timer tick to bring back the buttons that show removed.
        addActor(_mBtnBackMenu);
        addActor(_mBtnReStart);
    }

    private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(TouchEvent e) {
            // Back-menu switches the game state to SceneChangeState and closes this window.
            if(e.getListenerTargetName().equals("btnBackMenu")) {
                GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
                hide();
            }
            else if(e.getListenerTargetName().equals("btnReStart")) {

                // Restart bumps enterSceneNum, hides the animal grid and resets the background for
                // the same scene before closing.
                GameValue.enterSceneNum ++;

                AnimalGrid.getInstance().hide();

                GameBG.getInstance().setBg(GameValue.mCurrScene);

                hide();
            }
        }
    };

    @Override
    public void onTimerHandle(TaskData data) {

        // Reads the current scene data on each tick. When rollScore reports the target reached,
        // the timer is removed by its own name and the buttons come back.
        if(!rollScore(SceneDataManager.getInstance().getCurrentSceneData())) {
            TimerManager.getInstance().removeTime(data.getName());

            exitRollScore();
        }
    }
}
