/*
 * Holds the game's shared state as static fields and persists part of it through a libGDX
 * Preferences store reached via the lazy singleton. getPreferencesData loads saved values, detects
 * the first launch and derives isDay; savePreferencesData writes the fields and both count maps
 * back, then flushes. The maps keep gift purchase counts and scene scores under a prefix plus a
 * number, and their getters work only for keys already loaded or set.
 */
package com.Velnenor.phonegame;

import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

public class GameValue {
	
	public static String UserId="";
	public static String PhoneNum="";
	public static String GameName = "XXL";
	public static String Channel = "";
	public static String PName = "";
	private static HashMap<String, Integer> _mGiftBuyTimes = new HashMap<String, Integer>();
	
	public static final int MouseType_Base = 0;
	public static final int MouseType_Bowone = 1;
	public static final int MouseType_Bowcol = 2;
	public static final int Mouse_Test = 3;
	
	public static int GameWidth = 960; 
	public static int GameHeight =  540;
	
	public static int CurrentMouseType = MouseType_Base;
	public static int mBuyBtnType = 0;
	public static boolean mIsShowLoginPayWnd = true;//第一次登录是否显示支付窗口
	
	public static int MaxScene = 1;
	public static int mCurrScene = 1;
	public static int mWuJinCurrScene = 1;
	
	/**
	 * These start at 5, but getPreferencesData overwrites them with 1 when nothing has been saved.
	 */
	public static int Item_Time_num=5;
	public static int Item_Bow_1=5;
	public static int Item_Bow_Col=5;
		
	public static int gameLv=1;
	public static int gameScore = 0;
	public static int gameTotalStep = 0;
	public static int bowShowStep = 0;
	
	public static int waitCount = 4;	
	public static boolean gameOver=false;	
	
	private static HashMap<String, Integer> _mSceneScoreList = new HashMap<String, Integer>();
	public static int enterSceneNum = 0;
	public static int mHistoryScore = 0;
	public static boolean isColBombErase=false;
	public static boolean alreadyUnLock = false;
	public static int mPhCurrScore = 0;
	public static int mPhCurrScene = 1;
	public static int mPhMaxScore = 0;
	
	public static int mCurrTiLi = 0;
	public static long _mFirstTime = 0;
	public static int mRecentlyGameTime = 0;
	public static boolean isDay = false;

	public static boolean isLingQu = false;
	public static boolean isGuide = false;
	public static int upgradeCurrScore=0;
	public static boolean mIsFirstGame = false;
	public static boolean isBuyO1Pack = false;
	
	private static GameValue _mInstance;
	
	public static long exitTime=0;
	public static int exitTiLiTime = 0;
	public static int startGameLogo = 2;
	public static boolean isOffPack = false;
	public static boolean isLoGo=true;

	/**
	 * The first call opens the Preferences store, so Gdx.app must already exist.
	 */
	public static GameValue getInstance() {
		if(_mInstance==null)
			_mInstance = new GameValue();
		return _mInstance;
	}	
	private Preferences _mSaver;
	private GameValue() {
		_mSaver = Gdx.app.getPreferences("MyGameSavaer44");
	}
	
	public static int getGiftHistoryTimes(int type){		
		// An unloaded key gives null, and unboxing it throws NullPointerException.
		return _mGiftBuyTimes.get("buyTimes"+type);
	}
	
	public static void setGiftBuyTimes(int type, int times){
		_mGiftBuyTimes.put("buyTimes"+type, times);
	}
	
	public static int getSceneScoreById(int id){
		return _mSceneScoreList.get("SceneScore"+id);
	}
	
	public static void setSceneScore(int id, int value){
		_mSceneScoreList.put("SceneScore"+id, value);
	}
	
	public void getPreferencesData(){
		isDay = true;
		_mFirstTime = _mSaver.getLong("_mFirstTime", 0);
		mCurrTiLi = _mSaver.getInteger("mCurrTiLi", 0);
		// A saved _mFirstTime of 0 marks the first launch: the time is taken from
		// UtilDate.getTimesmorning and flushed at once, mCurrTiLi starts at 30 and mIsFirstGame is
		// set.
		if (_mFirstTime == 0) {
			_mFirstTime = UtilDate.getTimesmorning();
			mCurrTiLi=30;
			_mSaver.putLong("_mFirstTime", _mFirstTime);
			_mSaver.flush();
			mIsFirstGame = true;
		}	
		if(_mSaver.getLong("exitTime", 0)!=0){
			exitTiLiTime = (int) UtilDate.timestampToTime(_mSaver.getLong("exitTime"), 3);
		}
		mRecentlyGameTime = (int) UtilDate.timestampToTime(_mFirstTime, 1);		
		// isDay stays false only when mRecentlyGameTime is not above the saved value, isLingQu was
		// saved true and this is not the first launch; otherwise isLingQu is reset to false and
		// put without a flush.
		if (mRecentlyGameTime <= _mSaver.getInteger("mRecentlyGameTime")
				&& _mSaver.getBoolean("isLingQu") && !mIsFirstGame) {
			isDay = false;
		} else {
			mIsFirstGame = false;
			isLingQu = false;
			isDay = true;
			_mSaver.putBoolean("isLingQu", isLingQu);
		}
		MaxScene = _mSaver.getInteger("MaxScene",1);		
		Item_Time_num = _mSaver.getInteger("Item_Time_num",1);
		Item_Bow_1 = _mSaver.getInteger("Item_Bow_1",1);
		Item_Bow_Col = _mSaver.getInteger("Item_Bow_Col",1);		
		mHistoryScore = _mSaver.getInteger("mHistoryScore",0);
		mPhCurrScore = _mSaver.getInteger("mPhCurrScore",0);
		mPhCurrScene = _mSaver.getInteger("mPhCurrScene",1);
		mPhMaxScore = _mSaver.getInteger("mPhMaxScore",0);
		isLingQu = _mSaver.getBoolean("isLingQu",isLingQu);
		isGuide = _mSaver.getBoolean("isGuide",isGuide);
		isBuyO1Pack=_mSaver.getBoolean("isBuyO1Pack",isBuyO1Pack);
		// Keys 0..34 are loaded with a default of 0, so the map getters find a value for those
		// numbers.
		for(int i=0; i<35; ++i){
			_mGiftBuyTimes.put("buyTimes"+i, _mSaver.getInteger("buyTimes"+i, 0));
		}
		for(int i=0; i<35; ++i){			
			_mSceneScoreList.put("SceneScore"+i, _mSaver.getInteger("SceneScore"+i, 0));
		}
	}
	
	/**
	 * _mFirstTime is not written here; it is stored only on first launch.
	 */
	public void savePreferencesData(){
		_mSaver.putInteger("mRecentlyGameTime", mRecentlyGameTime);
		_mSaver.putInteger("MaxScene", MaxScene);
		_mSaver.putInteger("Item_Time_num", Item_Time_num);
		_mSaver.putInteger("Item_Bow_1", Item_Bow_1);
		_mSaver.putInteger("Item_Bow_Col", Item_Bow_Col);
		_mSaver.putInteger("mHistoryScore", mHistoryScore);
		_mSaver.putInteger("mPhCurrScore", mPhCurrScore);
		_mSaver.putInteger("mPhCurrScene", mPhCurrScene);
		_mSaver.putInteger("mPhMaxScore", mPhMaxScore);
		_mSaver.putInteger("mCurrTiLi", mCurrTiLi);
		_mSaver.putBoolean("isLingQu", isLingQu);
		_mSaver.putBoolean("isGuide", isGuide);
		_mSaver.putBoolean("isBuyO1Pack", isBuyO1Pack);
		_mSaver.putLong("exitTime", exitTime);
		// put(Map) writes each entry under its own key, matching the names getPreferencesData
		// reads.
		_mSaver.put(_mGiftBuyTimes);
		_mSaver.put(_mSceneScoreList);
		_mSaver.flush();
	}
}
