/*
 * Loads scene rows into SceneData by column position, keyed by sceneId, and serves the scene
 * chosen by GameValue.mCurrScene.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class SceneDataManager {
	private HashMap<Integer, SceneData> _mDatas; 
	public static int mMaxScene = 0;
	 private static SceneDataManager _mInstance;
	 public  static SceneDataManager getInstance(){
		 if(_mInstance == null){
			 _mInstance = new SceneDataManager();
		 }
		 return _mInstance;
	 }
	
	 private SceneDataManager(){
		 _mDatas = new HashMap<Integer, SceneData>();
	 }
	 
	 public void init(JsonValue json){
		 int len = json.size;
		 for(int i=0;i<len;i++){
			 SceneData data = new SceneData();
			 data.sceneId = json.get(i).getInt(0);
			 data.bgId = json.get(i).getInt(1);
			 data.equalRate = json.get(i).getFloat(2);
			 data.bowShowCol = json.get(i).getInt(3)	;
			 data.bowFloatCol = json.get(i).getInt(4);
			 // passType is read before column 6 because parsePassCondition needs it to know how to
			 // read that JSON string.
			 data.passType = json.get(i).getInt(5);
			 data.parsePassCondition(data.passType,json.get(i).getString(6));
			 data.oneStarScore = json.get(i).getInt(7);
			 data.twoStarScore = json.get(i).getInt(8);
			 data.threeStarScore = json.get(i).getInt(9);
			 _mDatas.put(data.sceneId, data);
		 }
		 // mMaxScene counts the distinct ids loaded, because a repeated sceneId overwrites its
		 // entry; it is not the largest id.
		 mMaxScene = _mDatas.size();
	 }
	 
	 public SceneData getSceneData(int sceneId){
		 return _mDatas.get(sceneId);
	 }
	 public SceneData getCurrentSceneData(){
		 return getSceneData(GameValue.mCurrScene);
	 }
	 public int getCurrPassType(){
		 // Throws NullPointerException when no scene is loaded for GameValue.mCurrScene.
		 return getCurrentSceneData().passType;
	 }
	
}
