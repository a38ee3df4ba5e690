package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.constants.AudioUrl;

/**
 * 算法：取数据<br>
 * 功能：消除动物对象
 */
public class AnimalErase {
	private static AnimalErase _mInstance;

	public static AnimalErase getInstance() {
		if (_mInstance == null) {
			_mInstance = new AnimalErase();
		}
		return _mInstance;
	}

	private AnimalErase() {

	}

	/**
	 * 方法说明----方法名：getDieGridData <br>
	 * 功能描述---获取将要消除的表格数据 <br>
	 * 参数说明<br>
	 * @param dieData 存放被消除的数据
	 * @param allData 当前表格所有的数据
	 * @param obj 检测obj附近的动物id是跟obj一样，检测这样的动物有多少个 <br>
	 * @return void
	 */
	public void getDieGridData(AnimalGridData dieData, AnimalGridData allData, AnimalEntity obj) {
		switch (GameValue.CurrentMouseType) {
			case GameValue.MouseType_Base:
				// Id 6 is the bow piece; in normal mode, tapping it clears its whole row instead
				// of a matching group.
				if (obj.getId() == AnimalEntity.BOW_ANIMAL_ID) {
					getOneRowData(allData, dieData, obj); // 处理一行的动物数据
					AudioUrl.getInstance().playSound("audio/zhadan.mp3");
				} else {
					findEqualAnimal(allData, dieData, obj, null); // 查找出跟当前小动物一样的同类动物
				}
				break;
			case GameValue.MouseType_Bowone:
				// Mode 1 removes only the tapped animal.
				allData.removeAnimal(obj.getRow(), obj.getCol());
				dieData.getOrCreateColData(obj.getCol()).addAnimal(obj.getRow(), obj);
				AudioUrl.getInstance().playSound("audio/useHammer.mp3");
				break;
			case GameValue.MouseType_Bowcol:
				getOneColData(allData, dieData, obj); // 处理一列的动物数据
				GameValue.isColBombErase = true;
				AudioUrl.getInstance().playSound("audio/zhadan.mp3");
				break;
		}
	}

	/**
	 * 方法说明----方法名：getOneColData <br>
	 * 功能描述---这种类型直接获取整列的动物数据<br>
	 * 参数说明<br>
	 * @param allData 所有的数据
	 * @param dieData 被消除的数据
	 * @param obj 需要获取obj所在列的数据 <br>
	 * @return void
	 */
	public void getOneColData(AnimalGridData allData, AnimalGridData dieData, AnimalEntity obj) {
		int col = obj.getCol();
		AnimalGrid.getInstance().playBowMovieClip(obj, 2); // 播放列清消除的动画
		for (int row = 0; row < AnimalGrid.MAXROW; row++) {
			AnimalEntity animal = allData.getAnimal(row, col);
			if (animal == null) {
				// Columns are packed from row 0 upward, so the first empty cell ends the column.
				break;
			}
			if (animal.getId() == AnimalEntity.BOW_ANIMAL_ID) {
				// A bow piece inside the cleared column also clears its own row, and that pass
				// removes the bow itself.
				getOneRowData(allData, dieData, animal); // 当检测到当前动物是一个弓 时的特殊处理
			} else {
				allData.removeAnimal(row, col);
				dieData.getOrCreateColData(col).addAnimal(row, animal);
			}
		}
	}

	/**
	 * 方法说明----方法名：getOneRowData <br>
	 * 功能描述--- 获取数据将要消除的一行数据<br>
	 * 参数说明<br>
	 * @param allData 整个表格数据
	 * @param dieData 要消除数据
	 * @param obj 获取obj所在行的数据 <br>
	 * @return void
	 */
	private void getOneRowData(AnimalGridData allData, AnimalGridData dieData, AnimalEntity obj) {
		AnimalGrid.getInstance().playBowMovieClip(obj, 1); // 播放行消除动画
		int row = obj.getRow(); // 动物所在行
		// This covers the 14 board columns, 0 to 13; columns 14 and above are not affected.
		for (int col = 0; col < AnimalGrid.MAXCOL; col++) {
			AnimalEntity animal = allData.getAnimal(row, col);
			if (animal != null) {
				allData.removeAnimal(row, col);
				dieData.getOrCreateColData(col).addAnimal(row, animal);
			}
		}
	}

	/**
	 * 方法说明----方法名：findEqualAnimal <br>
	 * 功能描述---查找出跟当前小动物一样的同类动物<br>
	 * 参数说明<br>
	 * @param allData 所有的数据表格
	 * @param dieData 被消除的动物
	 * @param obj 需要检查的动物对象
	 * @param nextObj 周围的动物对象 <br>
	 * @return void
	 */
	private void findEqualAnimal(AnimalGridData allData, AnimalGridData dieData,
			AnimalEntity obj, AnimalEntity nextObj) {
		// The first call passes nextObj as null to mark the tapped cell as the start. Only equal
		// ids keep the flood fill spreading.
		if (nextObj == null || obj.getId() == nextObj.getId()) {
			int row = obj.getRow();
			int col = obj.getCol();
			if (nextObj != null) {
				row = nextObj.getRow();
				col = nextObj.getCol();
			}
			// Every matched cell is moved out of allData and into dieData, so no cell is visited
			// twice. The tapped animal itself is never added, so the group holds only its
			// neighbours.
			if (!dieData.containsAnimal(row, col)) {
				if (nextObj != null) {
					dieData.getOrCreateColData(col).addAnimal(row, nextObj); // 尚未记录在消除数据中时就添加数据
					allData.removeAnimal(row, col); // 从整个数据源中移除当前数据
				}
				findNextEqualAnimal(allData, dieData, obj, row - 1, col);
				findNextEqualAnimal(allData, dieData, obj, row + 1, col);
				findNextEqualAnimal(allData, dieData, obj, row, col - 1);
				findNextEqualAnimal(allData, dieData, obj, row, col + 1);
			}
		}
	}

	/**
	 * 方法说明----方法名：findNextEqualAnimal <br>
	 * 功能描述---查找出下一个跟当前小动物一样的同类动物<br>
	 * 参数说明<br>
	 * @param allData 所有的数据表格
	 * @param dieData 被消除的动物
	 * @param obj 需要检查的动物对象
	 * @param row 周围动物所在行
	 * @param col 周围动物所在列<br>
	 * @return void
	 */
	private void findNextEqualAnimal(AnimalGridData allData, AnimalGridData dieData,
			AnimalEntity obj, int row, int col) {
		// Bounds match the 8 by 14 visible board; columns beyond 13 are never searched.
		if ((row >= 0 && row <= 7)
				&& (col >= 0 && col <= 13)) {
			AnimalEntity nextObj = allData.getAnimal(row, col);
			if (nextObj != null) {
				findEqualAnimal(allData, dieData, obj, nextObj);
			}
		}
	}

}
