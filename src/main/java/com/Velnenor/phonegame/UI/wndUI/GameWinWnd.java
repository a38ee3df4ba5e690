/*
 * Shows the level-cleared panel. When it opens it stores the level score, saves preferences and
 * may raise GameValue.MaxScene. A repeating timer then counts the displayed score up toward
 * GameValue.gameScore, switching the star animation and the three-star target panel as each
 * threshold is crossed. When the count reaches the score, the timer is removed and exitRollScore
 * puts back the buttons that show() took off, so the player can act only after the roll. The
 * buttons return to SceneChangeState, replay the level or advance; replaying and advancing need
 * GameValue.mCurrTiLi above zero.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.PauseWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UnLockWnd;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.DisplayObjectContainer;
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
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GameWinWnd extends UIWnd implements ITimerTaskHandle{
	private static GameWinWnd _mInstance;
	public static GameWinWnd getInstance(){
		if(_mInstance==null)
			_mInstance=new GameWinWnd();
		return _mInstance;
	}
	
	/**
	 * Field initializers run after super() and before this body, so the named children already
	 * exist and ICOnclick is non-null when it is registered below.
	 */
	private GameWinWnd(){
		super(UIManager.getInstance().getTopLay(), "gameWinWnd",UILayFixType.CenterMiddle);
		mTiLiIcon1.setPosition(280, 50);
		mTiLiIcon2.setPosition(430, 50);
		mThreeScoreText.setPosition(5, 3);
		// mThreeCon groups the three-star target background, label and number so rollScore can
		// show or hide them as one unit.
		mThreeCon.setPosition(150, 279);
		addActor(mThreeCon);
		mThreeCon.addActor(mThreeScoreBg);
		mThreeCon.addActor(mThreeScoreText);
		mThreeCon.addActor(threeStarScore);
		mTiLiIcon1.setTouchable(Touchable.disabled);
		mTiLiIcon2.setTouchable(Touchable.disabled);
		getChildByName("btnBackMenu").addEventListener("TouchDown", ICOnclick);
		getChildByName("btnReStart").addEventListener("TouchDown", ICOnclick);
		getChildByName("btnNext").addEventListener("TouchDown", ICOnclick);
		// Stays hidden until rollScore finds the score at the two- or one-star tier.
		mThreeCon.setVisible(false);
	}
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			// Buttons are told apart by listener target name.
			if(e.getListenerTargetName().equals("btnBackMenu")){
				GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
				hide();
			}else if(e.getListenerTargetName().equals("btnReStart")){
				// With no TiLi left the purchase window opens and this panel stays up; otherwise
				// replaying keeps mCurrScene and resets music, grid and background to the same
				// level.
				if(GameValue.mCurrTiLi<=0){
					BuyTiLiWnd.getInstance().show();;
				}else{
					AudioUrl.getInstance().playMusicLoop( "audio/fightBg.mp3");
					GameValue.enterSceneNum++;
					AnimalGrid.getInstance().hide();
					GameBG.getInstance().setBg(GameValue.mCurrScene);
					hide();
				}
			}else if(e.getListenerTargetName().equals("btnNext")){
				if(GameValue.mCurrTiLi<=0){
					BuyTiLiWnd.getInstance().show();;
				}else{
					// enterSceneNum is counted before the unlock check, so it also rises when
					// UnLockWnd opens. Advancing is blocked only when this result had fewer than
					// three stars and mCurrScene has reached MaxScene: MaxScene 4, scene 4 and two
					// stars opens UnLockWnd.
					GameValue.enterSceneNum++;
					if(!threeStar && GameValue.mCurrScene>=GameValue.MaxScene){
						UnLockWnd.getInstance().show();
					}else{
						AudioUrl.getInstance().playMusicLoop( "audio/fightBg.mp3");
						GameValue.mCurrScene+=1;
						AnimalGrid.getInstance().hide();
						GameBG.getInstance().setBg(GameValue.mCurrScene);
						hide();
					}
				}
			}
		}
	};
    private Sprite_m _mBtnBackMenu = (Sprite_m) getChildByName("btnBackMenu"); // 返回主菜单
    private Sprite_m _mBtnReStart = (Sprite_m) getChildByName("btnReStart"); // 重新开始
   	private Sprite_m _mBtnNext = (Sprite_m) getChildByName("btnNext"); // 下一关
   	private MovieClip _mlight;
   	private MovieClip _mStar;
   	private SeriesSprite _mScore = SeriesSprite.getObj();

    private int _mStarNum;
   	private int _mScoreNum;

    @Override
	protected void onShow() {
		super.onShow();
		// Starts the score roll; each tick calls onTimerHandle until rollScore reports the count
		// has caught up.
		TimerManager.getInstance().addTimer("GameLostWndScore", this, 9999, 30);
		AudioUrl.getInstance().playSound2("audio/Success.mp3");
		SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
		// MaxScene only grows here: three stars on level 2 with MaxScene 5 leaves it at 5, while
		// three stars on level 5 raises it to 6.
		if(GameValue.gameScore>=sdata.threeStarScore){
			GameValue.MaxScene = Math.max(GameValue.MaxScene, GameValue.mCurrScene+1);
		}
		GameValue.setSceneScore(GameValue.mCurrScene, GameValue.gameScore);
		GameValue.getInstance().savePreferencesData();
    }
	@Override
	public void show() {
		super.show();
		// The battle music is stopped only if it was loaded.
		if(ResourceManager.getAudioM().getMusicFromAssets("audio/fightBg.mp3")!=null)
			AudioUrl.getInstance().StopSound("audio/fightBg.mp3");
		AudioUrl.getInstance().playSound("audio/gameWin.mp3");
		// The buttons are detached while the score rolls and are re-added by exitRollScore.
		_mBtnBackMenu.remove();
		_mBtnReStart.remove();
		_mBtnNext.remove();
		// Counters restart at zero each time, so the roll and the star tier begin from nothing.
		_mStarNum = 0;
		_mScoreNum = 0;
		_mScore.setDisplay(GameUtils.getAssetUrl(1, 0));
		_mScore.setPosition(145+(244-_mScore.getWidth())*0.5f, 115);
		_mlight = MovieClipManager.getInstance().getMovieClip("jiesuanguang");
		_mlight.setScale(0.5f, 0.5f);
		_mlight.setPosition(267, 215);
        // Auto-clean is off so the clip survives between plays, and it holds frame 1 until
        // rollScore picks a star range.
        _mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin",false);
        _mStar.setIsAutoClean(false);
        _mStar.goToAndPlay(1, 1,false);
        _mStar.setPosition(270, 150);
        addActor(_mlight);
    	addActor(_mStar);
    	addActor(_mScore);
    	threeStarScore.setDisplay(GameUtils.getAssetUrl(27, 0),-3);
    	threeStarScore.setPosition(167-threeStarScore.getWidth()*0.5f, 3);
	}
	@Override
	protected void onHide() {
		super.onHide();
		// The clips are removed, freed and nulled here and rebuilt by show(), so show() must run
		// before the timer touches _mStar again.
		_mlight.remove();
    	_mStar.remove();
    	delMc(_mlight);
    	delMc(_mStar);
    	_mlight=null;
    	_mStar = null;
    	AudioUrl.getInstance().StopSound("audio/Success.mp3");
    	AudioUrl.getInstance().StopSound("audio/gameWin.mp3");
	}
    /**
     * Adds 30% of the remaining gap, rounded up, and returns false once the count equals the
     * target. For a score of 100 the display goes 0, 30, 51, 66 and so on, easing in and ending
     * exactly on 100. Each tick re-chooses the star tier from the displayed count. A clip range
     * starts only when the tier changes, but the tier's sound plays every tick.
     */
    private boolean rollScore(SceneData sdata) {
        boolean rlt = true;
        if (_mScoreNum < GameValue.gameScore) {
            int n = (int) Math.ceil((GameValue.gameScore - _mScoreNum) * 0.3f);
            _mScoreNum += n;
            if (n == 0) _mScoreNum = GameValue.gameScore;
            _mScore.setDisplay(GameUtils.getAssetUrl(1, _mScoreNum));
            _mScore.setX(145+(254-_mScore.getWidth())*0.5f);
            
            threeStarScore.setDisplay(GameUtils.getAssetUrl(27, sdata.threeStarScore),-3);
	    	threeStarScore.setPosition(167-threeStarScore.getWidth()*0.5f, 3);
            
            // Tiers are checked from highest down; below oneStarScore no branch runs and nothing
            // changes.
            if (_mScoreNum >= sdata.threeStarScore) {
                if (_mStarNum != 3) {
                	_mStarNum = 3;
                	_mStar.goToAndPlay(33, 70,false);
                }
                // Three stars hide the target panel and set threeStar, which lets btnNext go past
                // MaxScene.
                mThreeCon.setVisible(false);
                threeStar = true;
                AudioUrl.getInstance().playSound("audio/star3.mp3");
            } else if(_mScoreNum>=sdata.twoStarScore){
            	if (_mStarNum != 2) {
                	_mStarNum = 2;
                	_mStar.goToAndPlay(16, 32,false);
                }
            	mThreeCon.setVisible(true);
            	threeStar = false;
            	AudioUrl.getInstance().playSound("audio/star2.mp3");
            }else if(_mScoreNum>=sdata.oneStarScore){
            	if (_mStarNum != 1) {
                	_mStarNum = 1;
                	_mStar.goToAndPlay(1, 15,false);
                }
            	mThreeCon.setVisible(true);
            	threeStar = false;
            	AudioUrl.getInstance().playSound("audio/star1.mp3");
            }
            
        } else {
            rlt = false;
        }
        return rlt;
    }
    /**
     * Runs once, from onTimerHandle, after the timer has been removed.
     */
    private void exitRollScore() {
        this.addActor(_mBtnBackMenu);
        this.addActor(_mBtnReStart);
        this.addActor(_mBtnNext);
        addActor(mTiLiIcon1);
        addActor(mTiLiIcon2);
        
        // PauseWnd opens on top unless PayInfoMgr.mClearLv is 3.
        if(PayInfoMgr.mClearLv != 3 ){
        	PauseWnd.getInstance().show();
        }
    }

    /**
     * Written by rollScore and read by the btnNext handler.
     */
    private boolean threeStar = false;
    private DisplayObjectContainer mThreeCon = new DisplayObjectContainer();
    private SeriesSprite threeStarScore = SeriesSprite.getObj();
    private Sprite_m mThreeScoreBg = Sprite_m.getSprite_m("global/sanxingtjdb.png");
    private Sprite_m mThreeScoreText = Sprite_m.getSprite_m("global/zt_sanxingtongg.png");

	@Override
	public void onTimerHandle(TaskData data) {
		SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
		if (!rollScore(sdata)) {
            TimerManager.getInstance().removeTime(data.getName());
            exitRollScore();
        }
	}
	private Sprite_m mTiLiIcon1 = Sprite_m.getSprite_m("global/tl.png");
	private Sprite_m mTiLiIcon2 = Sprite_m.getSprite_m("global/tl.png");
}
