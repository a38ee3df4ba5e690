/*
 * Shows one target entry: an icon plus a digit count. When the count reaches zero, the digits are
 * swapped for a completion sprite. Instances come from ObjPool through create, which runs init on
 * every hand-out. objClean re-attaches the digits so a reused instance starts without the
 * completion sprite.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MubiaoMenuAnimal extends UISprite implements IPool {

	private Sprite_m _mIcon;
	private SeriesSprite _mNumCount;
	private Sprite_m _mComplete;
	private int _mCurrNum;

	/**
	 * Reuses a pooled instance when ObjPool has one, otherwise builds a new one; either way init
	 * resets the icon texture, the digits and _mCurrNum.
	 */
	public static MubiaoMenuAnimal create(int id,int count) {
		MubiaoMenuAnimal m = ObjPool.getInstance().getObjFromPool(MubiaoMenuAnimal.class);
		if (m == null) {
			m = new MubiaoMenuAnimal();
		}
		m.init(id,count);
		return m;
	}

	private MubiaoMenuAnimal() {
		_mIcon = Sprite_m.getSprite_m();
		_mNumCount = SeriesSprite.getObj();
		_mNumCount.setPosition(33, 5);
		_mComplete = Sprite_m.getSprite_m("wnd/wanc.png");
		_mComplete.setPosition(33, 0);
		addActor(_mIcon);
		addActor(_mNumCount);
	}

	private void init(int id,int count) {
		_mIcon.setTexture("target/" + id + "_1.png");
		_mIcon.setOrigin(_mIcon.getWidth() * 0.5f, _mIcon.getHeight() * 0.5f);
		_mNumCount.setDisplay(GameUtils.getAssetUrl(12, count), -3);
		_mCurrNum=count;
	}

	public void updateCount(final int count) {
		if (_mCurrNum != count) {
			// Origins are centred so the pulses scale around the middle. The digits and _mCurrNum
			// change only after the icon's 0.35 s pulse, so a repeat call with the same count
			// inside that time passes the check and queues another pulse.
			_mNumCount.setOrigin(_mNumCount.getWidth() * 0.5f, _mNumCount.getHeight() * 0.5f);
			_mIcon.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f),
					Actions.scaleTo(1f, 1f, 0.15f),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							_mNumCount.setDisplay(GameUtils.getAssetUrl(12, count), -3);
							_mCurrNum = count;
							_mNumCount.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),
									Actions.scaleTo(1f, 1f, 0.15f)));
						}
					})));
			// At zero the digits are swapped for the completion sprite at once, not after the
			// animation; the parent check stops a second add.
			if (count == 0 && _mComplete.getParent() == null) {
				_mNumCount.remove();
				addActor(_mComplete);
			}
		}
		
	}

	@Override
	public void objClean() {
		_mComplete.remove();
		addActor(_mNumCount);
	}

}
