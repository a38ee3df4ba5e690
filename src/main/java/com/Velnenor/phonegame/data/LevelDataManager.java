package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;

public class LevelDataManager {
    private static LevelDataManager _mInstance;
    public static LevelDataManager getInstance(){
        if (_mInstance == null) {
            _mInstance = new LevelDataManager();
        }
        return _mInstance;
    }
    private int _mCurrLevel=0;
    private int _mNextScore=0;
    private LevelDataManager()
    {

    }
    /**
     * Running total of level thresholds; coming back to level 1 resets it, and it grows only when
     * the level changes, so levels must be visited in order.
     */
    public int getNextLevelScore(){
        if (GameValue.gameLv == 1 && _mCurrLevel != 1) {
            _mCurrLevel = 0;
            _mNextScore = 0;
        }
        if (_mCurrLevel!= GameValue.gameLv)
	    {
		    _mCurrLevel= GameValue.gameLv;
        	_mNextScore+=getLevelScore(GameValue.gameLv);
	    }
        return _mNextScore;
    }
    /**
     * (level+3)^3 + 17 + a random 1..10; level 1 gives 64+17+r, 82 to 91.
     */
    public int getLevelScore(int level){
        int nbase=level+3;
        return nbase*nbase*nbase+17+ AnimalAttach.getInstance().randomNum(1,10);
    }

    /**
     * Returns 0 unless the level changed since the last call, and it also updates the level that
     * getNextLevelScore compares with.
     */
    public int getLastLevelScore(){
        int lastScore=0;
        if (_mCurrLevel != GameValue.gameLv) {
            _mCurrLevel = GameValue.gameLv;
            lastScore += getLevelScore(GameValue.gameLv-1);
        }
        return lastScore;
    }
}
