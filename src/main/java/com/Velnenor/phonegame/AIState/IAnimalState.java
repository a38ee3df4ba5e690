package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 * 动物状态机部分
 */
public interface IAnimalState
{

	/**
	 * 
	 * @Description: 当进入enter执行这部分
	 * void
	 */
	public void enter(AnimalEntity ani);

	/**
	 * 
	 * @Description: 当退出这个状态时exit部分
	 * void
	 */
	public void exit(AnimalEntity ani);

	/**
	 * 
	 * @Description: 更新动物状态机
	 * void
	 */
	public void update(AnimalEntity ani, int intervalTime);

}
