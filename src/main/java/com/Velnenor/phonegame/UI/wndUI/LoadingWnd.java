/*
 * Startup loading screen on the background layer. Construction fills the audio and movie-clip name
 * lists, adds the loading clip and progress bar, and queues an AsynTask that preloads each clip's
 * data and then each sound. The bar's X scale follows progress through the clip list. When the
 * task's callBack sets _mIsInit, LogoWnd's buttons appear, and the next update() shows LoginBgWnd
 * once and starts a timer whose handler shows LogoWnd. Hiding clears the lists and frees the
 * background clip.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.module.AsynTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

import java.util.ArrayList;

public class LoadingWnd extends UISprite implements ITimerTaskHandle{
	private static LoadingWnd _mInstance;
	public static LoadingWnd getInstance(){
		if(_mInstance==null)
			_mInstance=new LoadingWnd();
		return _mInstance;
	}
	@Override
	protected void onHide() {
		super.onHide();
		if(_mLoadBmdArr!=null)
			_mLoadBmdArr.clear();
		_mLoadBmdArr=null;
		if(_mLoadAudioArr!=null)
			_mLoadAudioArr.clear();
		_mLoadAudioArr = null;
		delMc(_mBG);
	}
	private ArrayList<String> _mLoadBmdArr;
	private ArrayList<String> _mLoadAudioArr;
	private ArrayList<String> _mLoadFlashArr;
	private Sprite_m mLoadingBarBg = Sprite_m.getSprite_m("global/jindutiao1.png");
	private Sprite_m mLoadingBar=Sprite_m.getSprite_m("global/jindutiao2.png");
	private boolean _mIsInit;
	private boolean _mIsShowFlash;
	private MovieClip _mBG;
	
	/**
	 * handle() does the loading and callBack() follows it; only callBack sets _mIsInit, which
	 * update() polls.
	 */
	private AsynTask task = new AsynTask(null) {
		
		@Override
		public void handle() {
			// i starts at 1 so the bar is full after the last clip: with 17 clips, the scale after
			// the ninth is 9/17, about 0.53.
			for (int i = 1; i <= _mLoadFlashArr.size(); i++) {
				// preload the movie clip data and advance the progress bar
				MovieClipManager.getInstance().getMCXmlData(_mLoadFlashArr.get(i-1));
				// Origin at the left edge makes the bar grow rightward from its left end.
				mLoadingBar.setOriginX(0);
				mLoadingBar.setScaleX((float)i/(float)_mLoadFlashArr.size());
			}
			for (String soundUrl : _mLoadAudioArr) {
				ResourceManager.getAudioM().getSoundFromAssets(soundUrl);
			}
		}
		
		@Override
		public void callBack() {
			_mIsInit = true;
			LogoWnd.getInstance().showBtn();
		}
	};
	
	private LoadingWnd(){
		super(UIManager.getInstance().getBgLay());		
		mLoadingBarBg.setPosition(325,218);
		mLoadingBar.setPosition(332, 233);
		// The bar starts empty; the task widens it.
		mLoadingBar.setScaleX(0);
		_mLoadBmdArr = new ArrayList<String>();
		
		
		_mLoadAudioArr = new ArrayList<String>();
		_mLoadAudioArr.add("audio/logo_bao.mp3");
		_mLoadAudioArr.add("audio/kaishi.mp3");
		_mLoadAudioArr.add("audio/windowsShow.mp3");

		_mLoadAudioArr.add("audio/hou_3.mp3");
		_mLoadAudioArr.add("audio/hou_3.mp3");
		_mLoadAudioArr.add("audio/hou_3.mp3");
		_mLoadAudioArr.add("audio/hou_3.mp3");
		_mLoadAudioArr.add("audio/hou_3.mp3");
		
		_mLoadAudioArr.add("audio/yidong.mp3");
		_mLoadAudioArr.add("audio/guoguan.mp3");
		_mLoadAudioArr.add("audio/chuizi.mp3");
		_mLoadAudioArr.add("audio/muban.mp3");
		_mLoadAudioArr.add("audio/youxishibai.mp3");
		_mLoadAudioArr.add("audio/feidielaile.mp3");
		_mLoadAudioArr.add("audio/gameoverjiafen.mp3");
		_mLoadAudioArr.add("audio/zhadan.mp3");
		_mLoadAudioArr.add("audio/gameWin.mp3");
		_mLoadAudioArr.add("audio/gameOver.mp3");
		_mLoadAudioArr.add("audio/gameRevive.mp3");
		_mLoadAudioArr.add("audio/gameDanger.mp3");
		_mLoadAudioArr.add("audio/welcomeBtn.mp3");
		_mLoadAudioArr.add("audio/useTNT.mp3");
		_mLoadAudioArr.add("audio/useTimer.mp3");
		_mLoadAudioArr.add("audio/useHammer.mp3");
		_mLoadAudioArr.add("audio/superMan2.mp3");
		_mLoadAudioArr.add("audio/fightBg.mp3");
		_mLoadAudioArr.add("audio/xiaochu.mp3");
		_mLoadAudioArr.add("audio/yeah.mp3");
		
		_mLoadFlashArr = new ArrayList<String>();
		_mLoadFlashArr.add("PrincessMc");
		_mLoadFlashArr.add("GameBgMc6");
		_mLoadFlashArr.add("GameBgMc5");
		_mLoadFlashArr.add("GameBgMc4");
		_mLoadFlashArr.add("GameBgMc3");
		_mLoadFlashArr.add("GameBgMc2");
		_mLoadFlashArr.add("GameBgMc1");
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
		_mIsInit = false;
		_mBG = MovieClipManager.getInstance().getMovieClip("loading",true);
		_mBG.setPosition(0, GameValue.GameHeight);
		addActor(_mBG);
		addActor(mLoadingBarBg);
		addActor(mLoadingBar);
		
		for(String bmdUrl:_mLoadBmdArr){
			ResourceManager.getInstance().getTexture(bmdUrl);
		}
		// Builds SceneChangeWnd's instance now, before loading starts.
		SceneChangeWnd.getInstance();
		// Queued last so every list the task reads is already filled.
		ModuleMag.getInstance().addAsynTask(task);		
	}
	
	public void update(int tick){
		// _mIsShowFlash makes this run once; later ticks do nothing.
		if(_mIsInit && !_mIsShowFlash){
			LoginBgWnd.getInstance().show();
			// The handler for this timer is onTimerHandle, which shows LogoWnd.
			TimerManager.getInstance().addTimer("LoadWndShowLogo",this,1,600);
			_mIsShowFlash = true;
		}
	}
	

	@Override
	public void onTimerHandle(TaskData data) {
		LogoWnd.getInstance().show();
	}
}
