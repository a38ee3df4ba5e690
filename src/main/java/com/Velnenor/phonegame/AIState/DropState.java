/*
 * Moves an animal's y down to its destination in phases held in the state index: 301 descends, 302
 * rises a little, and 303 settles back. Reaching 304, or a row already equal to the target,
 * switches to idle and sets the grid's left-update flag; exit commits the target row.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 *@Description:下落state
 */
public class DropState implements IAnimalState
{

	private static DropState _instance;

	public static DropState getInstance()
	{
		if (_instance == null)
		{
			_instance = new DropState();
		}
		return _instance;
	}

	private DropState()
	{

	}

	@Override
	public void enter(AnimalEntity ani)
	{
		ani.mCurrentStateIndex = 301;
	}

	@Override
	public void exit(AnimalEntity ani)
	{
		ani.setRow(ani.getTargetRow());
	}

	@Override
	public void update(AnimalEntity ani, int intervalTime)
	{
		if (ani.getRow() != ani.getTargetRow())
		{
			if (ani.mCurrentStateIndex == 301)
			{
				// The step shrinks with the remaining gap: a gap of 230 moves 25, 120 moves 20, 60
				// moves 15, and anything else moves 10, so the last step may land below the
				// destination.
				if (ani.getY() - ani.getMoveDesY() > 200)
				{
					ani.setY(ani.getY() - 25);
				}
				else if (ani.getY() - ani.getMoveDesY() > 100)
				{
					ani.setY(ani.getY() - 20);
				}
				else if (ani.getY() - ani.getMoveDesY() > 50)
				{
					ani.setY(ani.getY() - 15);
				}
				else
				{
					ani.setY(ani.getY() - 10);
				}
				if (!(ani.getY() > ani.getMoveDesY()))
				{
					ani.mCurrentStateIndex = 302;
				}
			}
			else if (ani.mCurrentStateIndex == 302)
			{
				// Rises 3 per update until y is at least 8 above the destination.
				if (ani.getY() - 8 < ani.getMoveDesY())
				{
					ani.setY(ani.getY() + 3);
				}
				else
				{
					ani.mCurrentStateIndex = 303;
				}
			}
			else if (ani.mCurrentStateIndex == 303)
			{
				if (ani.getY() > ani.getMoveDesY())
				{
					ani.setY(ani.getY() - 3);
				}
				else
				{
					ani.mCurrentStateIndex = 304;
				}
			}
		}
		if (ani.getRow() == ani.getTargetRow() || ani.mCurrentStateIndex == 304)
		{
			ani.setCurrState(IdleState.getInstance());
			AnimalGrid.getInstance().mIsUpdataLeft = true;
		}
	}

}
