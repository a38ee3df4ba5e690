/*
 * Plays and stops sound effects and music through one lazily created instance, fetching each asset
 * by path from ResourceManager's audio manager on every call. The public mMusicState switch gates
 * every play method and StopMusic, while StopSound and stopBgMusic run regardless of it. The
 * constants give the asset paths, and the animal type effects all share one file.
 */
package com.Velnenor.phonegame.UI.constants;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioUrl {
	
	private static AudioUrl _mInstance;

	public static AudioUrl getInstance() {
		// Created on first request; later calls return the same object, so mMusicState acts as one
		// switch for the whole game.
		if (_mInstance == null) {
			_mInstance = new AudioUrl();
		}
		return _mInstance;
	}

	/**音量开关 */
	public boolean mMusicState = true;
	/**
	 * 播放音效
	 */
	public void playSound(String url) {
		if (mMusicState) {
			Sound s = ResourceManager.getAudioM().getSoundFromAssets(url);
			// Plays once at full volume, 1.0.
			s.play(1.0f);
		}
	}
	
	/**
	 * 循环播放音乐
	 */
	public void playMusicLoop(String url) {
		if (mMusicState) {
			Music s = ResourceManager.getAudioM().getMusicFromAssets(url);
			// Looping is set before play, so the track restarts on its own when it ends.
			s.setLooping(true);
			s.play();
		}
	}
	/**
	 * 循环播放音效
	 */
	public void playSound2(String url) {
		if (mMusicState) {
			Sound s = ResourceManager.getAudioM().getSoundFromAssets(url);
			// Keeps looping until StopSound is called with the same path.
			s.loop();
		}
	}
	/**
	 * 停止音效
	 */
	public void StopSound(String url) {
		// Like stopBgMusic this ignores the switch, so a loop started before it was turned off
		// still stops.
		Sound s = ResourceManager.getAudioM().getSoundFromAssets(url);
		s.stop();
	}
	/**
	 * 停止音乐
	 */
	public void StopMusic(String url) {
		// Unlike StopSound, this stop is skipped while the switch is off, so music started before
		// switching off keeps playing.
		if (mMusicState) {
			Music s = ResourceManager.getAudioM().getMusicFromAssets(url);
			s.stop();
		}
	}
	/**
	 * 播放背景音乐
	 */
	public void playBgMusic(){
		// Nothing starts while the switch is off, so turning it back on needs another call here.
		if (mMusicState) {
		Music m = ResourceManager.getAudioM().getMusicFromAssets(
				AudioUrl.GAME_BG_MUSIC);// 播放背景音乐
		m.setLooping(true);
		// Background music loops at 0.4 volume, against 1.0 for effects played through playSound.
		m.setVolume(0.4f);
		m.play();
		}
	}
	/**
	 * 停止背景音乐
	 */
	public void stopBgMusic(){
		// Like StopSound this ignores the switch, so the background music always stops.
		Music m = ResourceManager.getAudioM().getMusicFromAssets(
				AudioUrl.GAME_BG_MUSIC);
		m.stop();
	}
	/*学习获得*/	
	public final static String ANIMAL_TBL = "audio/yeah.mp3";
	/*音效待定*消除一类动物*/	
	public final static String ANIMAL_XIAOCHU = "audio/xiaochu.mp3";
	/*一类*/	
	public final static String ANIMAL_TYPE1 = "audio/hou_3.mp3";
	/*二类*/	
	public final static String ANIMAL_TYPE2 = "audio/hou_3.mp3";
	/*三类*/	
	public final static String ANIMAL_TYPE3 = "audio/hou_3.mp3";
	/*四类*/	
	public final static String ANIMAL_TYPE4 = "audio/hou_3.mp3";
	/*霸王类音效*/
	public final static String ANIMAL_TYPE6 = "audio/hou_3.mp3";
	/*清除一类这星,小动物LogB,排版*/
	public final static String ANIMAL_STAR1 = "audio/star1.mp3";
	/*清除二类这星*/
	public final static String ANIMAL_STAR2 = "audio/star2.mp3";
	/*清除三类这星*/
	public final static String ANIMAL_STAR3 = "audio/star3.mp3";
	
	/**
	 * 游戏开始
	 */
	public final static String GAME_START = "audio/kaishi.mp3";
	
	/**
	 * 游戏结算
	 */
	public final static String JIE_SUAN = "audio/chuizi.mp3";
	
	/**
	 * 游戏结算LOGO爆
	 */
	public final static String LOGO_BAO = "audio/logo_bao.mp3";
	
	/**
	 * 游戏失败
	 */
	public final static String GAME_OVER = "audio/youxishibai.mp3";
	
	/**
	 * 游戏胜利
	 */
	public  final static String ANIMAL_Success = "audio/Success.mp3";
	
	/**
	 *游戏排版
	 */
	public  final static String PAIZI = "audio/muban.mp3";
	
	/**
	 * 游戏背景音乐
	 */
	public  final static String GAME_BG_MUSIC = "audio/gamebg.mp3";
	
	/**
	 * 引导背景音乐
	 */
	public final static String MUSIC_FIGHT_BG = "audio/fightBg.mp3";
	
	//游戏带的音效
    public final static String MUSIC_Item1= "audio/useTNT.mp3";
    public final static String MUSIC_Item2= "audio/useTimer.mp3";
    public final static String MUSIC_Item3= "audio/useHammer.mp3";
	
	public final static String MUSIC_WelcomeBtn = "audio/welcomeBtn.mp3";
	public final static String MUSIC_Game_Danger = "audio/gameDanger.mp3";
	public final static String MUSIC_Game_Win = "audio/gameWin.mp3";
	public final static String MUSIC_Game_Lost = "audio/gameOver.mp3";
	public final static String MUSIC_Game_Revive = "audio/gameRevive.mp3";
	/**
	 * The two superman sounds use separate files, unlike the animal type effects, which all point
	 * to one.
	 */
	public final static String MUSIC_SUPERMAN = "audio/zhadan.mp3";//猪
	public final static String MUSIC_SUPERMAN2 = "audio/superMan2.mp3";//霸王
	
	//时间加
	public final static String ITEM_TIMER= "audio/gameoverjiafen.mp3";

	//动物移动
	public final static String    MOVE= "audio/yidong.mp3";
	
	/**游戏窗口弹出*/	
	public final static String   WIN_SHOW= "audio/windowsShow.mp3";
	/**游戏过关*/	
	public final static String   UPGRADE= "audio/guoguan.mp3";
	/**复活*/	
	public final static String   REVIVE= "audio/feidielaile.mp3";
	
}
