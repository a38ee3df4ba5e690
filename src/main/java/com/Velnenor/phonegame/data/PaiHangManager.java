/*
 * Reads rows of six integers by position into PaiHangData keyed by sceneid, and looks them up by
 * id or by GameValue.mPhCurrScene. init adds to the existing map without clearing it, so a
 * repeated sceneid keeps the last row. A lookup of an unknown id returns null.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class PaiHangManager {
	
	private  HashMap<Integer, PaiHangData> _mDatas;
	
	 private static PaiHangManager _mInstance;
	 public  static PaiHangManager getInstance(){
		 if(_mInstance == null){
			 _mInstance = new PaiHangManager();
		 }
		 return _mInstance;
	 }
	
	private PaiHangManager(){
		_mDatas = new HashMap<Integer, PaiHangData>();
	}
	
	public void init(JsonValue json){
		int len = json.size;
		for(int i =0;i<len;i++){
			PaiHangData data = new PaiHangData();
			data.sceneid = json.get(i).getInt(0);
			data.rangeMin = json.get(i).getInt(1);
			data.rangeMax = json.get(i).getInt(2);
			data.scoreMin = json.get(i).getInt(3);
			data.scoreMax = json.get(i).getInt(4);
			data.pmCount = json.get(i).getInt(5);
			_mDatas.put(data.sceneid, data);
		}
	}

	public PaiHangData getSceneData(int sceneId){
		return _mDatas.get(sceneId);
	}
	
	public PaiHangData getCurrentSceneData(){
		return getSceneData(GameValue.mPhCurrScene);
	}
	
}
