package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * 算法：数据自适应<br>
 * 功能：添加数据
 */
public class AnimalAttach {

	/** 当前类实例 */
	private static AnimalAttach _mInstance;

	/** 静态方法获取实例 */
	public static AnimalAttach getInstance() {
		if (_mInstance == null) {
			_mInstance = new AnimalAttach();
		}
		return _mInstance;
	}

	private AnimalAttach() {

	}

	/**
	 * 方法说明----方法名：attachOneColData <br>
	 * 功能描述---添加一列数据：使用默认的添加列<br>
	 * 参数说明<br>
	 * @param gridData 数据对象 <br>
	 * @return AnimalColData
	 */
	public AnimalColData attachOneColData(AnimalGridData gridData) {
		return attachOneColData(gridData, 14);
	}

	/**
	 * 方法说明----方法名：attachMoreColData <br>
	 * 功能描述---一次性添加多列数据<br>
	 * 参数说明<br>
	 * @param gridData 数据源 <br>
	 * @param colCount 列数 <br>
	 * @return ArrayList<AnimalColData>
	 */
	public ArrayList<AnimalColData> attachMoreColData(AnimalGridData gridData, int colCount) {
		// Setting the counter to 99 keeps each column below from resetting it to a new interval,
		// so no bow piece appears while the batch is built.
		GameValue.bowShowStep = 99;
		ArrayList<AnimalColData> colDatas = new ArrayList<AnimalColData>();
		int colc;
		for (colc = 0; colc < colCount; colc++) {
			colDatas.add(attachOneColData(gridData, colc + 14));
		}
		// Resetting to 0 and calling update straight away rolls a fresh interval that counts from
		// the end of the batch.
		GameValue.bowShowStep = 0;
		updateBowShowStep();
		return colDatas;
	}

	/**
	 * 方法说明----方法名：attachOneColData <br>
	 * 功能描述---添加一列数据
	 * @param gridData 每一次添加新的数据
	 * @param col 从哪一列添加数据 <br>
	 * @return AnimalColData
	 */
	private AnimalColData attachOneColData(AnimalGridData gridData, int col) {
		SceneData scenedata = SceneDataManager.getInstance().getCurrentSceneData();
		int bowRow = -1; // 存放状态棋子的行
		// This call also advances the counter, so it must run exactly once per new column.
		if (updateBowShowStep()) {
			bowRow = randomNum(0, AnimalGrid.MAXROW); // 随机取一个暗棋的行
		}
		AnimalColData coldata = gridData.getOrCreateColData(col);
		for (int row = 0; row < AnimalGrid.MAXROW; row++) {
			AnimalEntity animal = AnimalEntity.create();
			animal.init(row, col);
			// The animal is added before its id is chosen, but setAnimalId only reads the cell
			// below and the cell to the left, never this one.
			coldata.addAnimal(row, animal);
			if (row == bowRow) {
				animal.setAnmId(AnimalEntity.BOW_ANIMAL_ID); // 随机产生暗棋
			} else {
				setAnimalId(scenedata, gridData, animal);
			}
		}
		return coldata;
	}

	/**
	 * 方法说明----方法名：updateBowShowStep <br>
	 * 功能描述---更新弓显示时的步数 (可以修改随机步数)<br>
	 * 参数说明<br>
	 * @return boolean
	 */
	public boolean updateBowShowStep() {
		boolean result = false;
		if (GameValue.bowShowStep == 0) {
			SceneData scenedata = SceneDataManager.getInstance().getCurrentSceneData();
			int bowShowCol = scenedata.bowShowCol;
			// Interval is bowShowCol plus a random offset in [-bowFloatCol, bowFloatCol - 1]. For
			// example, with 5 and 2 the result is 3 to 6 columns. bowFloatCol must be at least 1,
			// because nextInt rejects 0.
			GameValue.bowShowStep = bowShowCol + randomNum(0, scenedata.bowFloatCol * 2) - scenedata.bowFloatCol;
			result = true;
		} else {
			GameValue.bowShowStep -= 1;
		}
		return result;
	}

	/**
	 * 方法说明----方法名：setAnimalId <br>
	 * 功能描述---给当前小动物随机 一个或跟相邻的小动物一样<br>
	 * 参数说明<br>
	 * @param scenedata
	 * @param gridData
	 * @param animal <br>
	 * @return void
	 */
	private void setAnimalId(SceneData scenedata, AnimalGridData gridData, AnimalEntity animal) {
		ArrayList<Integer> removeIds = new ArrayList<Integer>();
		AnimalEntity nearby = gridData.getAnimal(animal.getRow() - 1, animal.getCol());
		// Neighbour ids are excluded from the random draw, so a failed equalRate roll never
		// repeats a neighbour's id. Id 6 is never copied.
		if (nearby != null && nearby.getId() != AnimalEntity.BOW_ANIMAL_ID) {
			removeIds.add(nearby.getId());
			if (hitRate(scenedata.equalRate)) {
				animal.setAnmId(nearby.getId());
				return; // 获得成功
			}
		}
		nearby = gridData.getAnimal(animal.getRow(), animal.getCol() - 1);
		if (nearby != null && nearby.getId() != AnimalEntity.BOW_ANIMAL_ID) {
			removeIds.add(nearby.getId());
			if (hitRate(scenedata.equalRate)) {
				animal.setAnmId(nearby.getId());
				return; // 获得成功
			}
		}
		animal.setAnmId(getRandomId(removeIds)); // 在已有的数据中随机产生其中一个
	}

	/**
	 * 方法说明----方法名：getRandomId <br>
	 * 功能描述--- 返回不在排除数据中的id<br>
	 * 参数说明<br>
	 * @param removeIds
	 * @return int
	 */
	private int getRandomId(ArrayList<Integer> removeIds) {
		int idCount = 4;
		ArrayList<Integer> ids = new ArrayList<Integer>();
		int i;
		// This builds ids 1 to 5 minus the excluded ones and picks any one of them.
		for (i = 0; i <= idCount; i++) {
			if (removeIds.indexOf(i + 1) == -1) {
				ids.add(i + 1);
			}
		}
		int index = randomNum(0, ids.size());
		return ids.get(index).intValue();
	}

	/**
	 * 方法说明----方法名：hitRate <br>
	 * 功能描述---下面的算法将在【0，1】内随机一个数字<br>
	 * @param rate 随机率 <br>
	 * @return boolean
	 */
	private boolean hitRate(double rate) {
		return Math.random() < rate;
	}

	/**
	 * 方法说明----方法名：randomNum <br>
	 * 功能描述---取一个随机数<br>
	 * @param minNum 最小值
	 * @param maxNum 最大值 <br>
	 * @return int
	 */
	public int randomNum(int minNum, int maxNum) {
		Random random = new Random();
		// The result lies in [minNum, minNum + maxNum - 1], and maxNum must be positive.
		return random.nextInt(maxNum) + minNum;
	}

}
