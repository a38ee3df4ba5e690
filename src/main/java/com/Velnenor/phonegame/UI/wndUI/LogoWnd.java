/*
 * Runs the main menu as a single shared window on the background layer. The constructor places the
 * logo and menu sprites and wires them to two touch-down listeners. One listener opens shop, help,
 * gift-pack and support windows and toggles music. The other first blinks the pressed button for 2
 * seconds with input disabled, then either starts play or opens the ranking window. show() syncs
 * the music icon, picks a daily popup and may add a notice. The start button appears only after
 * showBtn() is called.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.newUI.PaiHangWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyOneWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayPayWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.EveryDayWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ShopWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.TuHaoWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**			主界面
 *
 */
public class LogoWnd extends UISprite {

	private static LogoWnd _mInstance;
	private DisplayObjectContainer SoundCon = new DisplayObjectContainer();
	/**
	 * Dispatches on the touched sprite; only the sound entry tests the listener target instead.
	 */
	private IEventCallBack<TouchEvent> IBtnOnClick = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getTarget() == btnMall) {
				ShopWnd.getInstance().show();
			}
			else if(e.getTarget() == btnHelp){
				HelpWnd.getInstance().show();
			}
			else if (e.getTarget() == btnTuHao) {
				TuHaoWnd.getInstance().show();
			}
			else if (e.getTarget() == btn01) {
				BuyOneWnd.getInstance().show();
			}
			else if(e.getListenerTarget() == SoundCon){
				if (AudioUrl.getInstance().mMusicState) {
					AudioUrl.getInstance().mMusicState = false;
					AudioUrl.getInstance().stopBgMusic();
					iconSygb.setVisible(true);
				}
				else {
					AudioUrl.getInstance().mMusicState = true;
					AudioUrl.getInstance().playBgMusic();
					iconSygb.setVisible(false);
				}
			}
			else if(e.getTarget() == phoneNum){
				KeFuWnd.getInstance().show();
			}
		}
	};
	/**
	 * Handles the two mode buttons, both with the same blink-then-act pattern.
	 */
	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == _mButton) {
				LoginBgWnd.getInstance().addGirlExitActions();
				setTouchable(Touchable.disabled);
				// Touch on this window stays disabled while the button blinks 5 times, at 0.2 s
				// fade-out plus 0.2 s fade-in each, so 2 seconds in all. This blocks repeat
				// presses until the Runnable re-enables touch.
				_mButton.addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.alpha(0, 0.2f),Actions.alpha(1, 0.2f))),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setTouchable(Touchable.enabled);
						WuJinAnimalMgr.GameType = 1;
						// A score of 0 for scene 1 sends the player straight into the game, with
						// no scene selection. That entry still needs at least 3 stamina, otherwise
						// the stamina purchase window opens. Any other score plays the welcome
						// sound and goes to the scene-change state.
						if (GameValue.getSceneScoreById(1)==0) {
							if (GameValue.mCurrTiLi<3) {
								BuyTiLiWnd.getInstance().show();
							}else {
								GdxGame.getInstance().setGameState(GameingState.getInstance());
							}
						}else {
							ResourceManager.getAudioM().getSoundFromAssets("audio/welcomeBtn.mp3").play();
							GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
							
						}
					}
				})));
				
				
			}
			else if(e.getTarget() == btnEndless){
				setTouchable(Touchable.disabled);
				// Same 2-second blink and touch lock as the start button, then the ranking window
				// opens.
				btnEndless.addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.alpha(0, 0.2f),Actions.alpha(1, 0.2f))),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setTouchable(Touchable.enabled);
						PaiHangWnd.getInstance().show();
						 
					}
				})));
				
				
			}
		}
	};
	/**
	 * The start button is positioned and wired in the constructor, but it becomes a child only in
	 * showBtn().
	 */
	private Button_m _mButton = new Button_m("global/jdms.png");
	private Sprite_m _mLogo;
	private Sprite_m mNotice;
	private Sprite_m btnEndless,btnMall,btnTuHao,btnSound,iconSygb,btnHelp,btn01;
	private Sprite_m phoneNum;
	public static LogoWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new LogoWnd();
		}

		return _mInstance;
	}

	private LogoWnd() {
		super(UIManager.getInstance().getBgLay());
		
		_mButton.setPosition(388, 130);
		_mButton.addEventListener("TouchDown", ICOnClick);

		_mLogo = Sprite_m.getSprite_m("logo.png");
		// Centres the logo horizontally and raises it 90 above vertical centre; for a 960x540 game
		// and a 400x200 logo that gives x=280, y=260.
		_mLogo.setPosition((GameValue.GameWidth - _mLogo.getWidth()) * 0.5f,
				(GameValue.GameHeight - _mLogo.getHeight()) * 0.5f + 90);
		addActor(_mLogo);
		
		phoneNum = Sprite_m.getSprite_m("global/bt_dianwotousu.png");
		phoneNum.setPosition(20, 440);
		addActor(phoneNum);
		
		mNotice = Sprite_m.getSprite_m("global/zt_gonggao.png");
		// The notice is not added here; show() adds it only when PayInfoMgr.mClearLv is 3.
		mNotice.setPosition(15, 200);
		
		btnEndless = Sprite_m.getSprite_m("global/wjms.png");
		btnEndless.setPosition(388, 60);
		addActor(btnEndless);
		
		btnMall = Sprite_m.getSprite_m("global/sc11.png");
		addActor(btnMall);
		
		btnTuHao = Sprite_m.getSprite_m("global/thlb1.png");
		btnTuHao.setPosition(100, 0);
		addActor(btnTuHao);
		
		btnSound = Sprite_m.getSprite_m("global/sy.png");
		SoundCon.setPosition(142, 478);
		SoundCon.addActor(btnSound);
		iconSygb = Sprite_m.getSprite_m("global/sygb.png");
		iconSygb.setPosition(3, 7);
		iconSygb.setVisible(false);
		SoundCon.addActor(iconSygb);
		addActor(SoundCon);
		
		btnHelp = Sprite_m.getSprite_m("global/bz.png");
		btnHelp.setPosition(205, 478);
		addActor(btnHelp);
		
		btn01 = Sprite_m.getSprite_m("global/thlb01.png");
		btn01.setPosition(830, 10);
		addActor(btn01);

		btnEndless.addEventListener("TouchDown", ICOnClick);
		btnHelp.addEventListener("TouchDown", IBtnOnClick);
		btnMall.addEventListener("TouchDown", IBtnOnClick);
		btnTuHao.addEventListener("TouchDown", IBtnOnClick);
		btn01.addEventListener("TouchDown", IBtnOnClick);
		phoneNum.addEventListener("TouchDown", IBtnOnClick);
		SoundCon.addEventListener("TouchDown", IBtnOnClick);
	}
	public void hideBtn01(){
		btn01.setVisible(false);
	}
	@Override
	public void show(){
		super.show();
		// The icon and playback are set again from mMusicState on every show, so they match
		// changes made elsewhere.
		if (AudioUrl.getInstance().mMusicState) {
			iconSygb.setVisible(false);
			AudioUrl.getInstance().playBgMusic();
		}
		else {
			AudioUrl.getInstance().stopBgMusic();
			iconSygb.setVisible(true);
		}
		if(GameValue.isBuyO1Pack){
			btn01.setVisible(false);
		}
		AudioUrl.getInstance().playSound("audio/logo_bao.mp3");
		// The free daily window needs isDay, mClearLv not 3, and the reward not yet claimed.
		// Whenever isDay is false or mClearLv is 3, the paid daily window opens instead.
		if (GameValue.isDay&&PayInfoMgr.mClearLv!=3) {
			if (!GameValue.isLingQu) {
				EveryDayWnd.getInstance().show();
			}
			
		}else {
			EveryDayPayWnd.getInstance().show();
		}
		if (PayInfoMgr.mClearLv==3) {
			addActor(mNotice);
		}
	}
	
	@Override
	protected void onHide() {
	}

	/**
	 * Adds the start button as a child; until this runs, the button cannot be seen or touched.
	 */
	public void showBtn() {
		addActor(_mButton);
	}

}
