/*
 * Plays the startup logo, either as the "InGameLogo" movie clip or as a still image that fades in
 * and out. Both end the same way: LoadingWnd is shown and playEnd is set, and from then on update
 * forwards each tick to LoadingWnd. One shared instance holds the clip, the image and an async
 * task that loads the movie-clip data named in _mLoadFlashArr, then plays the logo clip from frame
 * 90 to its last frame.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.AsynTask;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

/**
 * 动画Logo。
 */
public class WelComeLogo extends DisplayObjectContainer{
	
	private static WelComeLogo mInstance;
	public static WelComeLogo getInstance(){
		if(mInstance==null){
			mInstance=new WelComeLogo();
		}
		return mInstance;
	}
	
	private MovieClip logoMc;
	
	private Sprite_m mLogoBg;
	
	/**
	 * Stays false until one of the two logo paths ends, so update does nothing before that.
	 */
	private boolean playEnd=false;
	private IEventCallBack<Event> IEventPlayEnd=new IEventCallBack<Event>(){
		@Override
		public void onEventCallBack(Event e) {
			LoadingWnd.getInstance().show();
			playEnd=true;
		}
	};
	
	private ArrayList<String> _mLoadFlashArr;
	
	private AsynTask task=new AsynTask(null) {
		@Override
		public void handle() {
			// The list must be filled by LoadingWel before this runs, or the loop has no list to
			// read.
			for(String str : _mLoadFlashArr)
			{
				MovieClipManager.getInstance().getMCXmlData(str);
			}
		}
		@Override
		public void callBack() {
			logoMc.goToAndPlay(90, logoMc.getTotalFrame(), false);
		}
	};
	
	/**
	 * 播放动画Logo。
	 */
	public void PlayLogo(){
		
		// The clip is placed at y = GameHeight, which is the bottom edge of the game area.
		logoMc=MovieClipManager.getInstance().getMovieClip("InGameLogo", false, IEventPlayEnd);
		logoMc.setPosition(0, GameValue.GameHeight);
		UIManager.getInstance().getTopLay().addActor(logoMc);
	}
	
	public void addLogoActions(){
		// A startGameLogo of 1 picks the first image; any other value picks the second.
		if(GameValue.startGameLogo==1){
			mLogoBg=Sprite_m.getSprite_m("global/gsLOGO.jpg");
		}else{
			mLogoBg=Sprite_m.getSprite_m("global/gsLOGO2.jpg");
		}
		mLogoBg.getColor().a=0;
		// Fades in over 0.8 s, holds 1.5 s, fades to 0.1 over 0.8 s, then removes itself and
		// starts loading.
		mLogoBg.addAction(Actions.sequence(Actions.alpha(1, .8f),Actions.delay(1.5f),Actions.alpha(.1f,.8f),Actions.run(new Runnable(){
			@Override
			public void run() {
				mLogoBg.remove();
				LoadingWnd.getInstance().show();
				playEnd=true;
			}
			
		})));
		UIManager.getInstance().getTopLay().addActor(mLogoBg);
	}
	
	public void hide(){
		delMc(logoMc);
	}
	
	public void update(int tick)
	{
		if(playEnd)
		{
			LoadingWnd.getInstance().update(tick);
		}
	}
	
	private void LoadingWel()
	{
		_mLoadFlashArr=new ArrayList<String>();
		_mLoadFlashArr.add("guang1");
		_mLoadFlashArr.add("caodi");
		_mLoadFlashArr.add("shan1");
		_mLoadFlashArr.add("shan2");
		_mLoadFlashArr.add("shan3");
		_mLoadFlashArr.add("shu1");
		_mLoadFlashArr.add("yun1");
		_mLoadFlashArr.add("yun2");
		_mLoadFlashArr.add("yun3");
		_mLoadFlashArr.add("yun4");
		_mLoadFlashArr.add("GameBgMc6");
	}
}
