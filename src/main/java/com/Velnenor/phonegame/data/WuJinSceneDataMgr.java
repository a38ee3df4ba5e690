/*
 * Loads rows of five values into WuJinData keyed by sceneId. It returns the row for
 * GameValue.mWuJinCurrScene, or null if that row is missing.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class WuJinSceneDataMgr {
    private HashMap<Integer, WuJinData> _mDatas;
    public static int mMaxScene = 0;
    private static WuJinSceneDataMgr _mInstance;
    public  static WuJinSceneDataMgr getInstance(){
        if(_mInstance == null){
            _mInstance = new WuJinSceneDataMgr();
        }
        return _mInstance;
    }
    private WuJinSceneDataMgr(){
        _mDatas = new HashMap<Integer, WuJinData>();
    }

    public void init(JsonValue json){
        int len = json.size;
        for(int i=0;i<len;i++){
            WuJinData data = new WuJinData();
            data.sceneId = json.get(i).getInt(0);
            // Column 1 is read as a float and widened into the double equalRate.
            data.equalRate = json.get(i).getFloat(1);
            data.bowShowCol = json.get(i).getInt(2)	;
            data.bowFloatCol = json.get(i).getInt(3);
            data.condition = json.get(i).getInt(4);

            _mDatas.put(data.sceneId, data);
        }
        // mMaxScene is the number of distinct scene ids, so duplicate ids make it smaller than the
        // row count. init never clears the map, so a second call adds to it.
        mMaxScene = _mDatas.size();
    }

    public WuJinData getSceneData(int sceneId){
        return _mDatas.get(sceneId);
    }
    public WuJinData getCurrentSceneData(){
        return getSceneData(GameValue.mWuJinCurrScene);
    }

}
