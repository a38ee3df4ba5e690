package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class LeIconMar {

    private  HashMap<Integer, LeIconData> _mDatas;
    private static LeIconMar _mInstance;
    public static LeIconMar getInstance(){
        if (_mInstance == null) {
            _mInstance = new LeIconMar();
        }
        return _mInstance;
    }
    private LeIconMar(){
        _mDatas = new HashMap<Integer, LeIconData>();
    }
    /**
     * Each row is [levelId, "star&moon&sunlight"]; a repeated levelId overwrites the earlier row.
     */
    public void init(JsonValue json) {
        JsonValue value = json;
        int len = value.size;
        for (int i = 0;i < len;i++) {
            LeIconData data =  new LeIconData();
            data.leID =  value.get(i).getInt(0);
            getIconType(data, value.get(i).getString(1));

            _mDatas.put(data.leID, data);
        }
    }
    /**
     * Needs at least three '&'-separated integers, e.g. "3&1&0"; fewer parts or non-numbers throw.
     */
    public void getIconType(LeIconData data,String arr){
        String[] arrt = arr.split("&");
        data.starNum = Integer.parseInt(arrt[0]);
        data.moonNum =  Integer.parseInt(arrt[1]);
        data.sunlightNum =  Integer.parseInt(arrt[2]);
    }
    /**
     * Null when the current level has no row.
     */
    public LeIconData getCurrLeData() {
        return _mDatas.get(GameValue.gameLv);
    }

}
