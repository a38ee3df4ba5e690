/*
 * For each column touched by an erase, slides the remaining animals toward row 0 to close the
 * gaps, and collects every animal still in those columns into dropDatas.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;

/**
 * 算法：重力处理<br>
 * 功能：同一列的动物向下挪补空位
 */
public class AnimalDrop {
	private static AnimalDrop _mInstance;

	public static AnimalDrop getInstance() {
		if (_mInstance == null) {
			_mInstance = new AnimalDrop();
		}
		return _mInstance;
	}

	private AnimalDrop() {

	}

	/**
	 * 方法说明----方法名：getDropGridData <br>
	 * 功能描述---获得掉落列数据-----即将要被清理的列 <br>
	 * 参数说明<br>
	 * @param dropDatas 用于获取掉落的数据
	 * @param allData 获取当前最新表格所有的数据
	 * @param dieData 要被消除的数据 <br>
	 * @return void
	 */
	public void getDropGridData(ArrayList<AnimalEntity> dropDatas, AnimalGridData allData,
			AnimalGridData dieData) {
		for (int col : dieData.keySet()) {
			// dropNum counts the empty rows seen so far; e.g. with rows 0 and 2 empty, an animal
			// at row 3 has its target row lowered by 2.
			int dropNum = 0;
			AnimalColData colData = allData.getColData(col);
			if (colData != null) {
				for (int row = 0; row < AnimalGrid.MAXROW; row++) {
					AnimalEntity obj = colData.getAnimal(row);
					if (obj == null) {
						dropNum += 1;
					} else {
						dropDatas.add(obj);
						obj.setTargetRow(obj.getTargetRow() - dropNum);
						// Removing before adding keeps an animal with dropNum 0 in place instead
						// of deleting it.
						colData.removeAnimal(obj.getRow());
						colData.addAnimal(obj.getTargetRow(), obj);
					}
				}
			}
		}
	}
}
