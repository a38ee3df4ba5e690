/*
 * Builds a level's scene on the background layer: the animated backdrop, the princess clip and the
 * per-level decorations, and then brings up the in-game menus. setBg is the entry point. It
 * normalises the level, applies the per-mode resets, clears the previous level's clips, builds the
 * new ones, and finally calls onEventCallBack to show the game UI and attach the princess.
 * updateByGameCol changes the princess animation as the column count passes 14. playPropTipMc and
 * delTipMc manage a single tip clip and text sprite on the tip layer.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.MuBiaoNewUI;
import com.Velnenor.phonegame.UI.menu.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.AncientWnd;
import com.Velnenor.phonegame.UI.wndUI.target.MubiaoWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameBG extends UISprite implements IEventCallBack<Event>{
	private static GameBG _mInstance; 
	public static int mDangerLv = 0;
	private MovieClip _mBg, _mSign;
	private MovieClip _mShuYeMc = null, _mMc = null, newMc = null;
	private Sprite_m mProspect;
	private MovieClip mBgMc1, mBgMc2, mBgMc3, mBgMc4;
	private MovieClip mc;
	private Sprite_m sp;
	
	public static GameBG getInstance(){
		if (_mInstance == null) {
			_mInstance = new GameBG();
		}
		return _mInstance; 
	}
	
	private GameBG() {
		super(UIManager.getInstance().getBgLay());
		
	}
	public void setBg(int Lv){
		// Levels outside 1 to 6 fall back to 1, and game type 2 always uses level 1. So a request
		// for level 9, or any level in type 2, loads GameBgMc1.
		if (Lv < 1 || Lv > 6) {
			Lv = 1;
		}
		if (WuJinAnimalMgr.GameType == 2) {
			Lv = 1;
		}
		// In game type 1, every call lowers mCurrTiLi by 3, resets the bar and the score, and
		// saves the preferences straight away.
		if (WuJinAnimalMgr.GameType == 1) {
			MainMenuWnd.getInstance().ResetBar();
			GameValue.upgradeCurrScore = 0;
			GameValue.mCurrTiLi -= 3;
			GameValue.getInstance().savePreferencesData();
		}
		if (GameValue.MaxScene >= 3) {
			PayInfoMgr.mIsGXBtnChange = true;	
		}
		cleanSignFlash();
		_mSign = MovieClipManager.getInstance().getMovieClip("PrincessMc");
		// Frames 1 to 34 play once. Frames 35 to 74 are the looping range that reviveMario and
		// updateByGameCol also return to.
		_mSign.goToAndPlay(1, 34, false);
		if (_mSign.getCurrFrame() == 34) {
			_mSign.goToAndPlay(35, 74, true);
		}
		_mSign.setIsAutoClean(false);
		_mSign.setPosition(200, 77);
		// Old clips and the foreground are removed before the new ones are made, so switching
		// levels does not pile them up.
		delteMc(_mShuYeMc);
		delteMc(_mMc);
		delteMc(_mBg);
		delteMc(mBgMc1);
		delteMc(mBgMc2);
		delteMc(mBgMc3);
		delteMc(mBgMc4);
		if (mProspect != null) {
			mProspect.remove();
		}
		_mBg = MovieClipManager.getInstance().getMovieClip("GameBgMc" + Lv);
		
		
		_mBg.setPosition(0, GameValue.GameHeight);
		addActor(_mBg);
		
		setGameBg(Lv);
		
		// The guide clip appears only once, because isGuide is set and saved at once. The clip
		// then removes itself through its end callback.
		if (!GameValue.isGuide) {
			newMc = MovieClipManager.getInstance().getMovieClip("newUser1", false, new IEventCallBack<Event>() {
				
				@Override
				public void onEventCallBack(Event e) {
					delMc(newMc);
				}
			});
			newMc.setPosition(480, 270);
			newMc.setTouchable(Touchable.enabled);
			UIManager.getInstance().getTipLay().addActor(newMc);
			
			GameValue.isGuide = true;
			GameValue.getInstance().savePreferencesData();
		}
		
		
		// The handler never reads its argument, so passing null is enough to show the game UI and
		// add _mSign to this sprite.
		onEventCallBack(null);
		SceneChangeWnd.getInstance().updateUnLockShow();
		SceneTop.getInstance().updateTiliNum();
	}
	private void delteMc(MovieClip mc){
		if (mc != null) {
			delMc(mc);
		}
	}
	
	/**
	 * Only levels 1, 2 and 4 get extra layers, so other levels show the base clip alone. Actors
	 * are drawn in the order they are added, so in levels 2 and 4 mProspect covers the clips added
	 * before it and lies under mBgMc1.
	 */
	private void setGameBg(int lv){
		if (lv == 1) {
			_mShuYeMc = MovieClipManager.getInstance().getMovieClip("autumnFlash");
			_mShuYeMc.setPosition(0, GameValue.GameHeight);
			addActor(_mShuYeMc);
			_mMc = MovieClipManager.getInstance().getMovieClip("bgGuangMc1");
			_mMc.setPosition(699, 243);
			addActor(_mMc);
		}else if (lv == 2) {
			mProspect = Sprite_m.getSprite_m("scene/qingjing.png");
			mBgMc1 = MovieClipManager.getInstance().getMovieClip("Bg2TaiYang");
			mBgMc2 = MovieClipManager.getInstance().getMovieClip("Bg2ReQiQiu");
			mBgMc1.setPosition(-1, 541);
			mBgMc2.setPosition(95, 455);
			addActor(mBgMc2);
			addActor(mProspect);
			addActor(mBgMc1);	
			_mShuYeMc = MovieClipManager.getInstance().getMovieClip("xueMc1");
			_mShuYeMc.setPosition(0, GameValue.GameHeight);
			addActor(_mShuYeMc);
			_mMc = MovieClipManager.getInstance().getMovieClip("xueMc1");
			_mMc.setPosition(500, 500);
			addActor(_mMc);
		}else if (lv == 4) {
			mProspect = Sprite_m.getSprite_m("scene/qingjing02.png");
			mBgMc1 = MovieClipManager.getInstance().getMovieClip("Bg4huoGuang");
			mBgMc2 = MovieClipManager.getInstance().getMovieClip("Bg4huo");
			mBgMc3 = MovieClipManager.getInstance().getMovieClip("Bg4diaoLan");
			mBgMc4 = MovieClipManager.getInstance().getMovieClip("Bg4qiShiShou");
			mBgMc1.setPosition(-1, 541);
			mBgMc2.setPosition(95, 615);
			mBgMc3.setPosition(508, 375);
			mBgMc4.setPosition(520, 425);
			
			addActor(mBgMc3);
			addActor(mBgMc2);
			addActor(mBgMc4);
			addActor(mProspect);
			addActor(mBgMc1);	
		}
	}
	
	private void cleanSignFlash(){
		if (_mSign != null) {
			delMc(_mSign);
		}
	}
	/**
	 * Rebuilds the princess from frame 1 and uses the clip's end callback to enter the 35 to 74
	 * loop. It also stops the muban sound that updateByGameCol starts once the count goes above
	 * 14.
	 */
	public void reviveMario(){
		cleanSignFlash();
		_mSign = MovieClipManager.getInstance().getMovieClip("PrincessMc", false, new IEventCallBack<Event>() {
					
					@Override
					public void onEventCallBack(Event e) {
						if (_mSign != null) {
							_mSign.goToAndPlay(35, 74, true);
						}
					}
				});
		_mSign.goToAndPlay(1, 34, false);
		_mSign.setIsAutoClean(false);
		_mSign.setPosition(200, 77);
		addActor(_mSign);
		
		AudioUrl.getInstance().StopSound("audio/muban.mp3");
	}
	
	@Override
	public void hide() {
		super.hide();
		delMc(_mSign);
		delMc(_mShuYeMc);
		delMc(_mMc);
		delMc(newMc);
	}
	
	/**
	 * Below 14 columns, the princess loops frames 35 to 74 and the danger mark is off. At exactly
	 * 14 it loops 75 to 93 with the danger sound and mark. Above 14 the fight music stops, muban
	 * plays, and frames 94 to the end play once with auto-clean on. Nothing happens while _mSign
	 * is null.
	 */
	public void updateByGameCol(int colNum) {
		if (_mSign != null) {
			AudioUrl.getInstance().StopSound("audio/gameDanger.mp3");
			if (colNum < 14) {
				PropMenuWnd.getInstance().showDanger(false);
				_mSign.goToAndPlay(35, 74, true);
			}else if (colNum == 14) {
				AudioUrl.getInstance().playSound2("audio/gameDanger.mp3");
				_mSign.goToAndPlay(75, 93, true);
				PropMenuWnd.getInstance().showDanger(true);
				
			}else if(colNum > 14){
				PropMenuWnd.getInstance().showDanger(false);
				Music mu = ResourceManager.getAudioM().getMusicFromAssets("audio/fightBg.mp3");
				if (mu != null) {
					ResourceManager.getAudioM().getMusicFromAssets("audio/fightBg.mp3").stop();
				}
				
				AudioUrl.getInstance().playSound2("audio/muban.mp3");
				_mSign.setIsAutoClean(true);
				_mSign.goToAndPlay(94, _mSign.getTotalFrame(), false);
			}
		}
	}
	@Override
	public void onEventCallBack(Event obj) {

		AnimalGrid.getInstance().show();
		MuBiaoNewUI.getInstance().show();
		MubiaoMenuUI.getInstance().show();
		MainMenuWnd.getInstance().show();
		// The menu's resting x is saved before show. The menu is then moved one width to the left
		// and slid back over 0.3 seconds, so an x of 100 with a width of 80 starts at 20.
		float propx = PropMenuWnd.getInstance().getX();
		PropMenuWnd.getInstance().show();
		PropMenuWnd.getInstance().setX(propx - PropMenuWnd.getInstance().getWidth());
		PropMenuWnd.getInstance().addAction(Actions.moveTo(propx, PropMenuWnd.getInstance().getY(), 0.3f));
		_mSign.setPosition(200, 80);
		addActor(_mSign);
		
		MubiaoWnd.getInstance().show();
		// The ancient window never shows in game type 2, nor on scene 1 when mClearLv is 3. It
		// always shows when mClearLv is not 3, and otherwise it depends on mShowAncient.
		if (WuJinAnimalMgr.GameType == 2 ) {

		}else if (PayInfoMgr.mClearLv == 3 && GameValue.mCurrScene == 1) {

		}else if (PayInfoMgr.mClearLv == 3) {
			
			if (PayInfoMgr.mShowAncient == 0 || PayInfoMgr.mShowAncient == 3) {
				AncientWnd.getInstance().show();
			}
			
			// Starting from 0, the counter shows the window and moves to 1. It skips at 1 and 2,
			// then shows at 3 and goes back to 1, so after the first time the window appears every
			// third call.
			if (PayInfoMgr.mShowAncient == 3) {
				PayInfoMgr.mShowAncient = 1;
			}else {
				PayInfoMgr.mShowAncient ++;
			}
			

		}else {
			AncientWnd.getInstance().show();
		}
	}
	
	/**
	 * Any previous tip pair is removed first, so only one is on screen at a time. The text follows
	 * the princess's x: type 1 with the princess at 200 puts the text at 252, 205 and the clip at
	 * 320, 220. Types other than 1 to 4 set no texture or position.
	 */
	public void playPropTipMc(int type){
		if (mc != null || sp != null) {
			delMc(mc);
			sp.remove();
		}
		sp = Sprite_m.getSprite_m();
		
		mc = MovieClipManager.getInstance().getMovieClip("PropTipMc", false, new IEventCallBack<Event>() {
			
			@Override
			public void onEventCallBack(Event e) {
				// When the clip finishes, this callback removes the text sprite that goes with it.
				sp.remove();
			}
		});
		float mX = 0;
		if (_mSign != null) {
			mX = _mSign.getX();
		}
		mc.setPosition(120 + mX, 220);
		UIManager.getInstance().getTipLay().addActor(mc);
		
		if (type == 1) {
			sp.setTexture("global/zt_dianjiyilie.png");
			sp.setPosition(52 + mX, 205);
		}else if (type == 2) {
			sp.setTexture("global/zt_dianjixuanzhong.png");
			sp.setPosition(mX + 40, 218);
		}else if (type == 3) {
			sp.setTexture("global/zt_yijingfengzhu.png");
			sp.setPosition(mX + 40, 218);
		}else if (type == 4) {
			sp.setTexture("global/zt_zanbukeshi.png");
			sp.setPosition(47 + mX, 205);
		}
		
		UIManager.getInstance().getTipLay().addActor(sp);
	}
	public void delTipMc(){
		if (mc != null || sp != null) {
			delMc(mc);
			sp.remove();
		}
	}
}
