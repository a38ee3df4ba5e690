/*
 * Slides the right-end columns one step left into the nearest empty column, repeating until
 * columns 14 and 15 are both empty, and reports game over when no gap is left and column 0 must be
 * pushed out.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 * 算法：左移动动物<br>
 * 功能：左靠齐-------计算有空列时向左靠拢
 */
public class AnimalLeftMove {
	private static AnimalLeftMove _mInstance;

	public static AnimalLeftMove getInstance() {
		if (_mInstance == null) {
			_mInstance = new AnimalLeftMove();
		}
		return _mInstance;
	}

	private AnimalLeftMove() {

	}

	/**
	 * 方法说明----方法名：getLeftMoveGridData <br>
	 * 功能描述---获得左移数据<br>
	 * 参数说明<br>
	 * @param moveData 用于存放更新的数据列
	 * @param dieData 消除的数据，用于清理数据池
	 * @param allData 所有的数据 <br>
	 * @return boolean
	 */
	public boolean getLeftMoveGridData(ArrayList<AnimalEntity> moveData,
			ArrayList<AnimalEntity> dieData, AnimalGridData allData) {
		// Last of the consecutive columns from 15 upward, or 14 when column 15 is absent; columns
		// 15 to 17 present gives 17.
		int maxCol = getMaxColNum(allData);
		AnimalColData colData = allData.getColData(maxCol);
		boolean isGameOver = false; // 游戏结束判断
		if (colData != null) { // 左移
			int col;
			for (col = maxCol; col >= 0; col--) {
				colData = allData.getColData(col);
				if (colData == null) {
					break;
				}
				for (AnimalEntity obj : colData.values()) {
					obj.setTargetCol(obj.getTargetCol() - 1);
					moveData.add(obj);
				}
			}
			// Reached only when every column from maxCol down to 0 exists; column 0 is dropped,
			// its animals go to dieData and the column object goes back to the pool.
			if (col < 0) { // 游戏结束----倒下
				isGameOver = true;

				col += 1;
				colData = allData.getColData(col);
				allData.removeColData(col);
				int len = colData.size();
				for (int i = 0; i < len; i++) {
					dieData.add(colData.getAnimal(i));
				}
				ObjPool.getInstance().addPool(colData);
			}
			// Re-keys each column one index left, from the gap up to maxCol, leaving maxCol empty.
			for (; col < maxCol; col++) {
				colData = allData.getColData(col + 1);
				if (colData != null) {
					allData.removeColData(col + 1);
					allData.addColData(col, colData);
				}
			}
			// Recursion recomputes the right end; no repeat follows a game over.
			isGameOver = isGameOver ? isGameOver : getLeftMoveGridData(moveData, dieData, allData);
		}
		return isGameOver;
	}

	/**
	 * 方法说明----方法名：getMaxColNum <br>
	 * 功能描述---获取最大列数的映射位置<br>
	 * 参数说明<br>
	 * @param allData 所有的数据 <br>
	 * @return int
	 */
	private int getMaxColNum(AnimalGridData allData) {
		int maxcol = 15;
		while (allData.containsColData(maxcol)) {
			maxcol++;
		}
		maxcol--;
		return maxcol;
	}
}
