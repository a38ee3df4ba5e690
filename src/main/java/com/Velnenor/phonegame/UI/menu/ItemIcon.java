/*
 * Builds one item slot from a frame, the item picture, a badge with the item count and a price
 * sprite. The price is set only while PayInfoMgr.mBuyItemFast is on. Callers refresh the count and
 * price later and switch a looping orange flash with addActions and cleanActions.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ItemIcon extends UISprite {

	private static final Color ORANGE = new Color(1, 0.78f, 0.5f,1);
	private Sprite_m _mBg;
	private Sprite_m _mMcIcon;
	private SeriesSprite _mItemCount;
	private Sprite_m _rmbBg;
	private Sprite_m _mPrice;

	public ItemIcon(Texture itemIcon,int itemCount) {
		_mBg=Sprite_m.getSprite_m("global/kuang.png");

		Sprite_m icon=Sprite_m.getSprite_m(itemIcon);			
		icon.setTouchable(Touchable.disabled);

		_rmbBg=Sprite_m.getSprite_m("global/xiaoyuandian.png");

		_mMcIcon=Sprite_m.getSprite_m(itemIcon);
		_mMcIcon.setPosition(20,20);
		_mItemCount=SeriesSprite.getObj();
		_mItemCount.setTouchable(Touchable.disabled);
		_mItemCount.setDisplay(GameUtils.getAssetUrl(11, itemCount),-3);
		_mItemCount.setY(93);
		// Centers the count in a 30-pixel slot from x=79; a 20-pixel count lands at
		// 79+(30-20)*0.5=84.
		_mItemCount.setX(79+(30-_mItemCount.getWidth())*0.5f);
		_rmbBg.setPosition(78, 82);
		addActor(_mBg);
		addActor(_mMcIcon);
		addActor(_rmbBg);
		addActor(_mItemCount);
		
		setTouchable(Touchable.enabled);
		
		_mPrice=Sprite_m.getSprite_m();
		addActor(_mPrice);
		
		
		setOrigin(getWidth()*0.5f, getWidth()*0.5f);
		
		updatePrice();
	}

	public void updatePrice(){
		if(PayInfoMgr.mBuyItemFast){
			_mPrice.setTexture(PayInfoMgr.getItemPrice());
			_mPrice.setPosition(23-_mPrice.getWidth()/2f, 18-_mPrice.getHeight()/2f);
		}
	}
	
	public void addActions() {
		// Each cycle lasts one second, half to orange and half back.
		_mMcIcon.addAction(Actions.repeat(999, Actions.sequence(Actions.color(ORANGE,0.5f),Actions.color(Color.WHITE,0.5f))));
	}
	
	public void cleanActions() {
		// Clearing stops the tween mid-fade, so the color is reset to white first.
		_mMcIcon.setColor(Color.WHITE);
		_mMcIcon.clearActions();
	}
	
	public void updateItemCount(int itemCount){
		_mItemCount.setDisplay(GameUtils.getAssetUrl(11, itemCount),-3);
		// This centers in a 34-pixel slot from x=77; a 20-pixel count lands at 84.
		_mItemCount.setX(77+(34-_mItemCount.getWidth())*0.5f);
	}
	
	
}
