/*
 * Generates the leaderboard data: 100 random scores between bounds taken from the current scene's
 * ranking data, plus a random rank within that scene's range. The manager is a lazily created
 * singleton. init refills the same list object, so a reference from getPmData sees the new scores
 * after every init.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.newUI;

import com.Velnenor.phonegame.data.PaiHangData;
import com.Velnenor.phonegame.data.PaiHangManager;
import com.Velnenor.phonegame.data.WuJinSceneDataMgr;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PhDataMrg {
	private static PhDataMrg mInstance;
	private ArrayList<Integer> mScoreList;
	private PaiHangData data;
	public final int size=100;
	public PhDataMrg() {
		mScoreList=new ArrayList<Integer>();
		init();
	}

	public static PhDataMrg getInstance() {
		if (mInstance == null)
			mInstance = new PhDataMrg();
		return mInstance;
	}

	/**
	 * A new random rank comes back on each call. MathUtils.random includes both rangeMin and
	 * rangeMax. Without scene data the result is 0.
	 */
	public int getCurrPm() {
		int rank=0;
		data = PaiHangManager.getInstance().getCurrentSceneData();
		if(data!=null){
			rank=MathUtils.random(data.rangeMin, data.rangeMax);
		}
		return rank;
	}

	// Fills the list with random scores of the current scene, highest first
	public void init() {
		data = PaiHangManager.getInstance().getCurrentSceneData();
		// The bounds come from the condition of two scenes, found by adding scoreMin and scoreMax
		// to the current scene id. Without scene data both bounds stay 0 and every score is 0.
		int scMin=0,scMax=0,scoreMin=0,scoreMax=0;
		if(data!=null){
			scMin=data.sceneid+ data.scoreMin;
			scMax=data.sceneid+ data.scoreMax;
			scoreMin=WuJinSceneDataMgr.getInstance().getSceneData(scMin).condition;
			scoreMax=WuJinSceneDataMgr.getInstance().getSceneData(scMax).condition;
		}
		
		int[] arr=new int[size];
		for (int i = 0; i < arr.length; i++) {
			arr[i]=MathUtils.random(scoreMin,scoreMax);
		}
		Arrays.sort(arr);
		// The list is emptied rather than replaced, which keeps the object that callers already
		// hold.
		if(mScoreList.size()!=0){
			for (int i = 0; i < mScoreList.size(); i++) {
				mScoreList.removeAll(mScoreList);
			}
		}
		// Copied from the end backward so that mScoreList runs from highest to lowest.
		for (int i = arr.length-1; i>=0 ; i--) {
			mScoreList.add(arr[i]);			
		}		
	}
	public ArrayList<Integer> getPmData(){
		return mScoreList;
	}
	
}
