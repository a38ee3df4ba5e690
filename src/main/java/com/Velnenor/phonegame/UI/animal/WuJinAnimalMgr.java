/*
 * Holds the current round's pass rules in static fields and fills them from scene data according
 * to the game mode.
 */
package com.Velnenor.phonegame.UI.animal;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.data.WuJinSceneDataMgr;

public class WuJinAnimalMgr {
	private static WuJinAnimalMgr mInstance;
	
	
	public static int GameType = 1; /* 1 主线 2 无尽*/
	
	public static int passType = 0;     // 过关类型
	public static int SceneID = 1;	    // 场景ID
	public static int passMuBiaoScore = 0; // 目标分数
	public static int mCurrScore = 0;      // 当前分数

	public static WuJinAnimalMgr getInstance() {
		if (mInstance == null) {
			mInstance = new WuJinAnimalMgr();
		}
		return mInstance;
	}
	/** 设置通关条件 */
	public void GamePattern() {
		// Mode 1 copies pass type, target score and scene from the main scene data; mode 2 fixes
		// pass type 1 and uses the endless scene's condition as the target; any other GameType
		// leaves the old values.
		if (GameType == 1){
			passType = SceneDataManager.getInstance().getCurrPassType();
			passMuBiaoScore = SceneDataManager.getInstance().getCurrentSceneData().passScore;
		    SceneID = GameValue.mCurrScene;
		}else if (GameType == 2){
			passType = 1; // 通关类型
			passMuBiaoScore = WuJinSceneDataMgr.getInstance().getCurrentSceneData().condition;
			SceneID = GameValue.mWuJinCurrScene;
		}	
	}

}
