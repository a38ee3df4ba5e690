/*
 * Idle state with no behaviour: a shared singleton whose enter, exit and update do nothing, and
 * which the other states switch to once their motion finishes.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 * 
 * @Description: 空闲状态机
 * 
 */
public class IdleState implements IAnimalState
{

	private static IdleState _instance;

	public static IdleState getInstance()
	{
		if (_instance == null)
		{
			_instance = new IdleState();
		}
		return _instance;
	}

	private IdleState()
	{

	}

	@Override
	public void enter(AnimalEntity ani)
	{

	}

	@Override
	public void exit(AnimalEntity ani)
	{

	}

	@Override
	public void update(AnimalEntity ani, int intervalTime)
	{

	}

}
