/*
 * Death behaviour for an animal: entry sets index 201 and starts both effects, then each update
 * polls for the movie clip's end before handing over to idle.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 *@Description:死亡状态
 */
public class DieState implements IAnimalState
{

	private static DieState _instance;

	public static DieState getInstance()
	{
		if (_instance == null)
		{
			_instance = new DieState();
		}
		return _instance;
	}

	private DieState()
	{

	}

	@Override
	public void enter(AnimalEntity ani)
	{
		ani.mCurrentStateIndex = 201;
		ani.playBowEffect();
		ani.playParabolaDieEffect();
	}

	@Override
	public void exit(AnimalEntity ani)
	{

	}

	@Override
	public void update(AnimalEntity ani, int intervalTime)
	{
		if (ani.isMovieClipEnd())
		{
			ani.setCurrState(IdleState.getInstance());
			// Set after the switch, so the index ends at 202 once idle is current.
			ani.mCurrentStateIndex = 202;
		}
	}

}
