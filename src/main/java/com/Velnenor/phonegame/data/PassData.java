/*
 * Tracks a level's win condition. init copies the goals from the current SceneData, then
 * updateData is called per elimination to count progress down and report when the goal is met.
 * getCurrScore turns what is left into a progress value. updateData picks its rule from
 * WuJinAnimalMgr.passType, while getCurrScore uses the scene's passType.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.HashMap;

public class PassData {
	
	public int passScore;
	
	/**
	 * Remaining count per animal id; passCondition2Total holds their sum.
	 */
	public HashMap<Integer, Integer> passCondition2;
	
	private int oneEraseNum;
	
	public int oneEraseCount;
	
	public int bowNum;
	
	private int passCondition2Total;

	
	public PassData(){
		passCondition2 = new HashMap<Integer, Integer>();
	}
	
	public void init(){
		SceneData sdata = SceneDataManager.getInstance().getCurrentSceneData();
		this.passScore = sdata.passScore;
		this.oneEraseNum = sdata.oneEraseNum;
		this.oneEraseCount = sdata.oneEraseCount;
		this.bowNum = sdata.bowNum;
		this.passCondition2Total = 0;
		// Copying into this map instead of sharing the scene's map keeps the decrements in
		// updateData from changing the loaded SceneData.
		passCondition2.clear();
		if(sdata.passCondition2 != null)
		for(Integer id : sdata.passCondition2.keySet()){
			passCondition2Total += sdata.passCondition2.get(id);
			passCondition2.put(id, sdata.passCondition2.get(id));
		}
		
		WuJinAnimalMgr.getInstance().GamePattern();
		if(WuJinAnimalMgr.GameType ==2){
			passScore = WuJinAnimalMgr.passMuBiaoScore;
		}
		
	}
	
	
	public boolean updateData(AnimalGridData dieData,int score,AnimalEntity obj){
		boolean isPass = false;
		int currScore;
		if(WuJinAnimalMgr.GameType ==1){
			currScore = GameValue.gameScore;
		}else{
			currScore = WuJinAnimalMgr.mCurrScore;
		}
		switch(WuJinAnimalMgr.passType){
		case 1: //分数
			if(currScore >= passScore){
				isPass = true;
			}
			break;
		case 2: // eliminate the required number of each animal id
			for(AnimalColData coldata : dieData.values()){
					for(AnimalEntity aobj : coldata.values()){
						// Each eliminated animal counts once while its id still needs some. For
						// goals {5:3, 7:2} (total 5), four id-5 animals leave {5:0, 7:2} and a
						// total of 2.
						if(passCondition2.containsKey(aobj.getId())){
							int count = passCondition2.get(aobj.getId());
							if(count > 0){
								passCondition2Total--;
								passCondition2.put(aobj.getId(), --count);
							}
						}
					}
				 
				
			}
			if(passCondition2Total <=0){
				isPass = true;
				passCondition2Total = 0;
			}
			break;
		case 3: // one elimination of at least oneEraseNum of the same id counts once
			if(dieData.getAllAnimalCount() >= oneEraseNum){
				HashMap<Integer, Integer> idCounts = new HashMap<Integer, Integer>();
				for(AnimalColData coldata : dieData.values()){
					for(AnimalEntity aobj : coldata.values()){
						    if(idCounts.containsKey(aobj.getId())){
						    	int count = idCounts.get(aobj.getId());
						    	count++;
						    	idCounts.put(aobj.getId(), count);
						    }else{
						    	idCounts.put(aobj.getId(), 1);
						    }
					}
				}
				// Breaking after the first id that reaches oneEraseNum means one elimination
				// lowers oneEraseCount at most once. With oneEraseNum 4, four of id 2 plus five of
				// id 3 count once.
				for(int ecount: idCounts.values()){
					if(ecount >= oneEraseNum){
						if(oneEraseCount >0){
							 
							oneEraseCount--;
						}
						
						if(oneEraseCount <= 0){
							isPass = true;
						}
						break;
					}
				}
			}
			break;
		case 4: //清除几颗石头
			if(bowNum > 0 ){
				if(obj.getRow() ==0 && obj.getId() ==AnimalEntity.BOW_ANIMAL_ID){
					bowNum--;
				}
			}
			// With bowNum already 0, every call in this case reports a pass; passType values
			// outside 1 to 4 leave isPass false.
			if(bowNum <=0){
				isPass = true;
			}
			break;
		}
		
		return isPass;
	}
	
	public int getCurrScore(){
		int gameScore = 0;
		int passType = SceneDataManager.getInstance().getCurrPassType();
		// Progress is threeStarScore minus what remains, so 10 with 3 left gives 7; an unlisted
		// passType returns 0.
		switch(passType){
			case 1: gameScore = GameValue.gameScore; break;
			case 2: gameScore = SceneDataManager.getInstance().getCurrentSceneData().threeStarScore-passCondition2Total;break;
			case 3: gameScore = SceneDataManager.getInstance().getCurrentSceneData().threeStarScore-oneEraseCount;break;
			case 4: gameScore = SceneDataManager.getInstance().getCurrentSceneData().threeStarScore-bowNum;break;
		}
		return gameScore;
	}
	
}
