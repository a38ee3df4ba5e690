/*
 * Slides an animal left at 5 per update until x reaches its destination, then switches to idle
 * with index 402; exit commits the target column.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 *@Description:左移state
 */
public class LeftMoveState implements IAnimalState
{

	private static LeftMoveState _instance;

	public static LeftMoveState getInstance()
	{
		if (_instance == null)
		{
			_instance = new LeftMoveState();
		}
		return _instance;
	}

	private LeftMoveState()
	{

	}

	@Override
	public void enter(AnimalEntity ani)
	{
		ani.mCurrentStateIndex = 401;
	}

	@Override
	public void exit(AnimalEntity ani)
	{
		ani.setCol(ani.getTargetCol());
	}

	@Override
	public void update(AnimalEntity ani, int intervalTime)
	{
		// With x 12 above the destination, updates give 7, then 2, then -3, so x can end below the
		// destination.
		if (ani.getX() > ani.getMoveDesX())
		{
			ani.setX(ani.getX() - 5);
		}
		else
		{
			ani.setCurrState(IdleState.getInstance());
			ani.mCurrentStateIndex = 402;
		}
	}

}
