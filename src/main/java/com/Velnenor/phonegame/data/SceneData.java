/*
 * Holds one scene's settings and star thresholds, plus the goal fields for its pass type, which
 * parsePassCondition fills.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class SceneData {
	
	public int sceneId;
	
	public int bgId;
	
	public double equalRate;
	
	public int bowShowCol;
	
	public int bowFloatCol;
 
	public int passType;
	
	public int passScore = 0;
	
	public HashMap<Integer, Integer> passCondition2;
	
	public int oneEraseNum = 0;
	
	public int oneEraseCount = 0;
	
	public int bowNum = 0;
	
	public int oneStarScore;
	
	public int twoStarScore;
	
	public int threeStarScore;
	
	/**
	 * Reads a JSON string whose shape depends on type: 1 is an object with "score", 2 an array of
	 * {id, count}, 3 an object with "onebow" and "count", and 4 an object with "count". Any other
	 * type sets nothing, leaving the goals at 0 and passCondition2 null.
	 */
	void parsePassCondition(int type,String jsonStr) {

		JsonValue value = UtilRes.parseJson(jsonStr);
		switch(type){
		case 1:
			this.passScore = value.getInt("score");
			break;
		case 2:
			this.passCondition2 = new HashMap<Integer, Integer>();
			int len = value.size;
			for(int i=0;i<len;i++){
				this.passCondition2.put(value.get(i).getInt("id"), value.get(i).getInt("count"));
			}
			break;
		case 3:
			this.oneEraseNum = value.getInt("onebow");
			this.oneEraseCount = value.getInt("count");
			break;
		case 4:
			this.bowNum = value.getInt("count");
			break;
		}
	}
}
