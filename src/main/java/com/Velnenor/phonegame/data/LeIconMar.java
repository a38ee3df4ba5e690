/*
 * Loads per-level icon counts from a JSON array of rows. It returns the row for the current
 * GameValue.gameLv, or null when none exists.
 */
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
    public void init(JsonValue json) {
        int len = json.size;
        for (int i = 0;i < len;i++) {
            LeIconData data =  new LeIconData();
            data.leID =  json.get(i).getInt(0);
            // Column 1 holds "star&moon&sunlight", so "3&1&0" gives 3, 1 and 0. Fewer than three
            // parts throws ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException.
            parseIconType(data, json.get(i).getString(1));

            _mDatas.put(data.leID, data);
        }
    }
    public void parseIconType(LeIconData data,String iconStr){
        String[] parts = iconStr.split("&");
        data.starNum = Integer.parseInt(parts[0]);
        data.moonNum =  Integer.parseInt(parts[1]);
        data.sunlightNum =  Integer.parseInt(parts[2]);
    }
    public LeIconData getCurrLeData() {
        return _mDatas.get(GameValue.gameLv);
    }

}
