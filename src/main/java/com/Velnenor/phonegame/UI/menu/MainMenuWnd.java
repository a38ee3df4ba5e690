/*
 * Keeps one heads-up panel, anchored left-bottom on the top layer, with a fill bar, the level
 * number and a row of sun, moon and star rank icons, a score panel with a stage number, and four
 * step markers. Game code drives it through updateBar, updateScore, updateStep and updateLevel,
 * and show refreshes the score each time the panel appears. Each frame, onGameEnterFrame advances
 * a level-up effect clip while it is attached, then pools it and redraws the level digits.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.data.LeIconData;
import com.Velnenor.phonegame.data.LeIconMar;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class MainMenuWnd extends UISprite implements IOnGameEnterFrame {

	private static MainMenuWnd _mInstance = null;

	public static MainMenuWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new MainMenuWnd();
		}
		return _mInstance;
	}

	private MainMenuWnd() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.LeftBottom);
		init();
		mPaddingLeft = 250;
	}

	/*
	 * ui素材
	 */
	private Sprite_m _mBg;
	private Sprite_m _mBar;
	private Sprite_m _mIconLv;
	private Sprite_m _mLvJi;
	private Sprite_m _mScoreBg;
	private Sprite_m _mIconScore;
	private Sprite_m _mDiGuan;
	private Sprite_m _mDiGuangBg;
	private SeriesSprite _mGuanNum;
	private ImageMovieClip _mUpEff;
	private SeriesSprite _mNumLv;
	private ArrayList<Sprite_m> _mSpSteps;
	private SeriesSprite _mNumScore;
	/**
	 * Rank icons currently built by setIcon, kept so the next call can remove them.
	 */
	private ArrayList<Sprite_m> arrLvIcon = new ArrayList<Sprite_m>();

	private DisplayObjectContainer _mBarContainer = new DisplayObjectContainer();
	private DisplayObjectContainer _mScoreContainer = new DisplayObjectContainer();
	private Sprite_m _mStarBg;

	public void init() {
		_mBg = Sprite_m.getSprite_m("global/jindutiaokuang.png");
		_mStarBg = Sprite_m.getSprite_m("global/toutyx4.png");
		_mStarBg.setPosition(-15, -3);
		_mBarContainer.addActor(_mStarBg);
		_mBarContainer.addActor(_mBg);
		_mBar = Sprite_m.getSprite_m("global/jindutiao.png");
		_mBar.setPosition(2, 2);
		_mBarContainer.addActor(_mBar);
		_mBarContainer.setPosition(-75, 491);

		//小太阳等级图标
		_mIconLv = Sprite_m.getSprite_m("global/xingxing.png");
		_mIconLv.setPosition(5, 14);
		_mLvJi = Sprite_m.getSprite_m("global/zt_ji.png");
		_mLvJi.setPosition(100, 17);
		_mBarContainer.addActor(_mLvJi);
		addActor(_mBarContainer);

		_mScoreBg = Sprite_m.getSprite_m("global/toumingdiban.png");
		_mScoreContainer.setPosition(205, 488);
		_mScoreContainer.addActor(_mScoreBg);
		_mIconScore = Sprite_m.getSprite_m("global/fenshuhuangguan.png");
		_mIconScore.setPosition(10, 5);
		_mScoreContainer.addActor(_mIconScore);
		addActor(_mScoreContainer);

		//地关卡图标
		_mDiGuan = Sprite_m.getSprite_m("global/zt_diguan.png");
		_mDiGuangBg = Sprite_m.getSprite_m("global/toudig3.png");
		_mDiGuangBg.setPosition(82, 488);
		addActor(_mDiGuangBg);
		_mDiGuan.setPosition(92, 498);
		addActor(_mDiGuan);
		
		_mGuanNum = SeriesSprite.getObj();
		addActor(_mGuanNum);

		_mNumLv = SeriesSprite.getObj();
		_mNumLv.setDisplay(GameUtils.getAssetUrl(9, GameValue.gameLv));
		// Right-aligns the level number to end at x=99, just before the sprite at x=100.
		_mNumLv.setPosition(99 - _mNumLv.getWidth(), 19);
		_mBarContainer.addActor(_mNumLv);

		_mNumScore = SeriesSprite.getObj();
		_mNumScore.setPosition(50, 7);
		_mScoreContainer.addActor(_mNumScore);
		
		//太阳棋子步骤
		_mSpSteps = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			Sprite_m bu = Sprite_m.getSprite_m("buzi.png");
			// Places the four markers 41 pixels apart, at x=435, 476, 517 and 558.
			bu.setX(i * 41 + 435);
			bu.setY(3);
			_mSpSteps.add(bu);
		}

		ResetBar();
		setIcon();
	}

	public void ResetBar() {
		// A zero scale hides the fill until updateBar sets a ratio.
		_mBar.setScaleX(0);
	}

	public void setIcon() {

		LeIconData data = LeIconMar.getInstance().getCurrLeData();
		Sprite_m sp1 = null, sp2 = null;
		int i = 0;
		// Old icons are removed first, so repeated calls from updateLevel do not stack rows.
		if (arrLvIcon.size() != 0) {
			for (i = 0; i < arrLvIcon.size(); i++) {
				arrLvIcon.get(i).remove();
			}
			arrLvIcon.clear();
		}

		if (data.sunlightNum != 0) {
			for (i = 0; i < data.sunlightNum; i++) {
				sp1 = Sprite_m.getSprite_m("global/taiyang.png");
				// Suns sit 27 pixels apart from x=0; with two suns of width w and one moon, the
				// moon lands at 27+w.
				sp1.setPosition(i * 27, 14);
				_mBarContainer.addActor(sp1);
				arrLvIcon.add(sp1);
			}
		}

		if (data.moonNum != 0) {
			for (i = 0; i < data.moonNum; i++) {
				sp2 = Sprite_m.getSprite_m("global/yueliang.png");
				// Moons start after the last sun.
				if (sp1 != null)
					sp2.setPosition(i * 27 + sp1.getX() + sp1.getWidth(), 14);
				else
					sp2.setPosition(i * 27, 14);
				_mBarContainer.addActor(sp2);
				arrLvIcon.add(sp2);
			}
		}

		if (data.starNum != 0) {
			for (i = 0; i < data.starNum; i++) {
				Sprite_m sp3 = Sprite_m.getSprite_m("global/xingxing.png");
				// Stars likewise start after the last moon, or after the last sun if there are no
				// moons.
				if (sp2 != null)
					sp3.setPosition(i * 27 + sp2.getX() + sp2.getWidth(), 14);
				else if (sp1 != null)
					sp3.setPosition(i * 27 + sp1.getX() + sp1.getWidth(), 14);
				else
					sp3.setPosition(i * 27, 14);
				_mBarContainer.addActor(sp3);
				arrLvIcon.add(sp3);
			}
		}

	}

	@Override
	public void show() {
		super.show();
		updateScore();
	}

	public void updateBar(int nlScore) {
		// The fill is the share of nlScore already earned; 30 of 120 gives 0.25, a quarter-width
		// bar. This is float division, so nlScore of 0 gives Infinity or NaN rather than an
		// exception.
		float lv = (float) GameValue.upgradeCurrScore / (float) nlScore;
		// A zero origin makes the bar grow from its left edge.
		_mBar.setOriginX(0);
		_mBar.setScaleX(lv);
	}

	public void updateStep(int step) {
		for (int i=0;i<_mSpSteps.size();i++) {
			// Shows the first step markers; step 2 shows indices 0 and 1, step 4 or more shows
			// all, and 0 or less hides all.
			if(i<step)
				_mSpSteps.get(i).setVisible(true);
			else
				_mSpSteps.get(i).setVisible(false);
		}
	}

	public void updateScore() {
		/*
		 * 显示分数
		 */
		WuJinAnimalMgr.getInstance().GamePattern();/*游戏模式管理*/
		int score;
		// Type 1 shows GameValue.gameScore; any other type shows the manager's current score.
		if(WuJinAnimalMgr.GameType==1){
			score=GameValue.gameScore;
		}else{
			score=WuJinAnimalMgr.mCurrScore;
		}
		
		_mNumScore.setDisplay(GameUtils.getAssetUrl(10, score), -5);
		_mGuanNum.setDisplay(GameUtils.getAssetUrl(12, WuJinAnimalMgr.SceneID), -2);
		// Centers the stage number on x=134.
		_mGuanNum.setPosition(134-_mGuanNum.getWidth()/2, 499);
		
		// The center origin makes the pulse grow outward from the middle; the pulse takes 0.2
		// seconds.
		_mNumScore.setOrigin(_mNumScore.getWidth() / 2f, _mNumScore.getHeight() / 2f);
		_mNumScore.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
	}

	public void updateLevel() {
		_mNumLv.setDisplay(GameUtils.getAssetUrl(9, GameValue.gameLv));
		_mNumLv.setPosition(99 - _mNumLv.getWidth(), 19);
		setIcon();
	}

	@Override
	public void onGameEnterFrame(int frameTime) {
		// The parent check advances the clip only while it is on screen.
		if (_mUpEff != null && _mUpEff.getParent() != null) {
			_mUpEff.onGameEnterFrame(frameTime);
			if (_mUpEff.isEnd()) {
				_mUpEff.remove();
				ObjPool.getInstance().addPool(_mUpEff);
				// Nulling the field keeps a pooled clip from being advanced or pooled again.
				_mUpEff = null;
				_mNumLv.setDisplay(GameUtils.getAssetUrl(9, GameValue.gameLv));
			}
		}
	}
}
