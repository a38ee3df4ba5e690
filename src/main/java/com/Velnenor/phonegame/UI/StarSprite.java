/*
 * Three star images; setting a different count rebuilds them.
 */
package com.Velnenor.phonegame.UI;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 * 三星星级显示
 */
public class StarSprite extends UISprite
{

	private int					_mStar;
	private ArrayList<Sprite_m>	_mSprites	= new ArrayList<Sprite_m>();

	public StarSprite()
	{
		updateShow();
	}

	public int getStar()
	{
		return _mStar;
	}

	public void setStar(int star)
	{
		if (star != _mStar)
		{
			_mStar = star;
			updateShow();
		}
	}

	private void updateShow()
	{

		// Old sprites leave the display and go back to the pool before new ones are taken.
		for (Sprite_m s : _mSprites)
		{
			s.remove();
			ObjPool.getInstance().addPool(s);
		}
		_mSprites.clear();

		for (int i = 0; i < 3; i++)
		{
			Sprite_m obj = null;
			// With star 2, slots 0 and 1 use the first image and slot 2 the second, at x 0, 51 and
			// 102.
			if (_mStar > i)
			{
				obj = Sprite_m.getSprite_m("global/dbxf.png");
			}
			else
			{
				obj = Sprite_m.getSprite_m("global/dbxfdb.png");
			}

			obj.setPosition(i * 51, -36);

			addActor(obj);

			_mSprites.add(obj);
		}
	}

}
