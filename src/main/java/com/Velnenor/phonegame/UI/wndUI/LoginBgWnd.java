/*
 * Builds the title-screen backdrop as one shared window on the UI background layer. The
 * constructor loads two images and a set of movie clips, places each at a fixed spot and adds them
 * as children. Only the girl clip is kept in a field, because it is the one piece animated later:
 * it slides in when the window is shown and slides out when another screen calls
 * addGirlExitActions.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LoginBgWnd extends UISprite implements IEventCallBack<Event>{

	private static LoginBgWnd _mInstance;
	private MovieClip newGirlMc;
	/**
	 * Lazily creates the single instance, so the title screen's start button and every other
	 * caller drive the same girl clip.
	 */
	public static LoginBgWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new LoginBgWnd();
		}
		return _mInstance;
	}

	protected LoginBgWnd() {
		super(UIManager.getInstance().getBgLay());
		init();
	}
	
	private void init(){
		Sprite_m mBg = Sprite_m.getSprite_m("global/kc_bj.png");
		Sprite_m mTa = Sprite_m.getSprite_m("global/kc_yj02.png");
		
		MovieClip yun4 = MovieClipManager.getInstance().getMovieClip("yun4");
		MovieClip yun3 = MovieClipManager.getInstance().getMovieClip("yun3");
		MovieClip yun2 = MovieClipManager.getInstance().getMovieClip("yun2");
		MovieClip yun1 = MovieClipManager.getInstance().getMovieClip("yun1");
		MovieClip shan3 = MovieClipManager.getInstance().getMovieClip("shan3");
		MovieClip shan2 = MovieClipManager.getInstance().getMovieClip("shan2");
		MovieClip shan1 = MovieClipManager.getInstance().getMovieClip("shan1");
		MovieClip guang1 = MovieClipManager.getInstance().getMovieClip("guang1");
		MovieClip shu1 = MovieClipManager.getInstance().getMovieClip("shu1");
		MovieClip caodi = MovieClipManager.getInstance().getMovieClip("caodi");
		newGirlMc = MovieClipManager.getInstance().getMovieClip("newGirlMc");
		// The girl starts flipped at x=1000; the slide actions change only x, so she keeps y=20
		// throughout.
		newGirlMc.setRotation(180f);
		
		yun3.setPosition(100, 400-50);
		yun2.setPosition(500, 570-40);
		yun1.setPosition(100, 530-40);
		yun4.setPosition(0, 585-40);
		
		guang1.setPosition(520,750);
		
		shan1.setPosition(100, 280-40);
		shan2.setPosition(0, 310-40);
		shan3.setPosition(480, 290-40);
		shu1.setPosition(0, 270+0);
		
		caodi.setPosition(0, 89-40);
		mTa.setPosition(280, 0);
		
		newGirlMc.setPosition(1000, 20);
		
		// Children are added from the background image up to the girl clip last, and this order
		// decides which layers cover which where they overlap.
		addActor(mBg);
		addActor(mTa);
		addActor(yun4);
		addActor(yun3);
		addActor(yun2);
		addActor(yun1);

		addActor(shan1);
		addActor(shan3);
		addActor(shan2);
		

		addActor(guang1);
		
		addActor(shu1);
		addActor(caodi);
		addActor(newGirlMc);
		
	}
	
	public void playLogoMc() {
		
	}
	
	public void addGirlExitActions(){
		if (newGirlMc != null) {
			// Slides the girl to x=-20 over 2 seconds at her current y, then passes the clip to
			// delMc once the move ends.
			newGirlMc.addAction(Actions.sequence(
					Actions.moveTo(-20,newGirlMc.getY(),2f),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							delMc(newGirlMc);
						}
					})));
		}
	}

	public void addGirlIntoActions(){
		// Slides the girl to x=730 over 2 seconds; this method has no null check of its own, so
		// onShow checks before calling it.
		newGirlMc.addAction(Actions.moveTo(730,newGirlMc.getY(),2f));
	}
	@Override
	protected void onShow() {
		super.onShow();
		if (newGirlMc != null) {
			addGirlIntoActions();
		}
	}

	@Override
	protected void onHide() {
		super.onHide();
	}

	@Override
	public void onEventCallBack(Event obj) {
		// Any event reaching this listener opens the scene-select window; the event itself is not
		// read.
		SceneChangeWnd.getInstance().show();
	}

}
