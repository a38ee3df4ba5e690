/*
 * Shows the shop window on the top layer with six buttons and a number sprite next to each. One
 * handler serves all six: the first three pass ids 13, 14 and 15 to GdxGame.BuyItem, and the other
 * three open ZuHeWnd, ChangWanWnd or TuHaoWnd. The number sprites are made untouchable so they
 * don't take touches meant for the buttons. Listeners are attached once in the constructor rather
 * than on each show.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ShopWnd extends UIWnd {
	
	private static ShopWnd mInstance;
	
	private IEventCallBack<TouchEvent> onTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// Branches are tested in order and at most one runs; a touch matching none of the six
			// buttons does nothing.
			if (e.getListenerTarget() == btnChuiZi){
				GdxGame.getInstance().BuyItem(13);//chuizi
			}else if (e.getTarget() == btnTime){
				GdxGame.getInstance().BuyItem(14);//time
			}else if (e.getTarget() == btnTnt){
				GdxGame.getInstance().BuyItem(15);//tnt
			}else if (e.getTarget() == btnZuHe){
				//组合
				ZuHeWnd.getInstance().show();
			}else if (e.getTarget() == btnChangwan){
				//畅玩版
				ChangWanWnd.getInstance().show();
			}else if ( e.getTarget() == btnTuHao){
				//土豪
				TuHaoWnd.getInstance().show();
			}
		}
	};
	
	/**
	 * These lookups run as field initializers after the UIWnd constructor has loaded mShopWnd, so
	 * the constructor body can attach listeners to them.
	 */
	private Sprite_m btnChuiZi = (Sprite_m)getChildByName("btnChuiZi");  //需要监听
	private Sprite_m btnTime = (Sprite_m)getChildByName("btnTime");
	private Sprite_m btnTnt = (Sprite_m)getChildByName("btnTnt");
	private Sprite_m btnZuHe = (Sprite_m)getChildByName("btnZuHe");
	private Sprite_m btnChangwan = (Sprite_m)getChildByName("btnChangWan");
	private Sprite_m btnTuHao = (Sprite_m)getChildByName("btnTuHao");

    private SeriesSprite ChuiziPrice ;
    private SeriesSprite TimePrice ;
    private SeriesSprite TntPrice ;
    private SeriesSprite ZuHePrice ;
    private SeriesSprite ChangwanPrice ;
    private SeriesSprite TuHaoPrice ;

	
	/**
	 * Created on the first call and reused after that.
	 */
	public static ShopWnd getInstance(){
		if( mInstance == null)
			mInstance = new ShopWnd();
		
		return mInstance;
	}
	
	public ShopWnd(){
		super(UIManager.getInstance().getTopLay(), "mShopWnd");
		
		btnChuiZi.addEventListener("TouchDown",onTouchDown);
		btnTime.addEventListener("TouchDown",onTouchDown);
		btnTnt.addEventListener("TouchDown",onTouchDown);
		btnZuHe.addEventListener("TouchDown",onTouchDown);
		btnChangwan.addEventListener("TouchDown",onTouchDown);
		btnTuHao.addEventListener("TouchDown",onTouchDown);
		
	
        // Each price sprite comes from SeriesSprite.getObj and sits in a grid: x 221 beside the
        // first three buttons, x 435 beside the last three, with rows at y 213, 140 and 68.
        ChuiziPrice = SeriesSprite.getObj();
        TimePrice = SeriesSprite.getObj();
        TntPrice = SeriesSprite.getObj();
        ZuHePrice = SeriesSprite.getObj();
        ChangwanPrice = SeriesSprite.getObj();
        TuHaoPrice = SeriesSprite.getObj();

		ChuiziPrice.setPosition(221,213);
		TimePrice.setPosition(221,140);
		TntPrice.setPosition(221,68);
		ZuHePrice.setPosition(435,213);
		ChangwanPrice.setPosition(435,140);
		TuHaoPrice.setPosition(435,68);
		
		this.addActor(ChuiziPrice);
		this.addActor(TimePrice);
		this.addActor(TntPrice);
		this.addActor(ZuHePrice);
		this.addActor(ChangwanPrice);
		this.addActor(TuHaoPrice);
		
		// The first four call setDisplay with the asset path alone; the last two also pass -3, as
		// the pay windows do.
		ChuiziPrice.setDisplay(GameUtils.getAssetUrl(25,2));
		TimePrice.setDisplay(GameUtils.getAssetUrl(25,2));
		TntPrice.setDisplay(GameUtils.getAssetUrl(25,2));
		ZuHePrice.setDisplay(GameUtils.getAssetUrl(25,4));
		ChangwanPrice.setDisplay(GameUtils.getAssetUrl(25,15),-3);
		TuHaoPrice.setDisplay(GameUtils.getAssetUrl(25,29),-3);
		
		// Touchable.disabled keeps the scene2d hit test from picking these sprites, so a touch on
		// a price reaches the button underneath.
		ChuiziPrice.setTouchable(Touchable.disabled);
		TimePrice.setTouchable(Touchable.disabled);
		TntPrice.setTouchable(Touchable.disabled);
		ZuHePrice.setTouchable(Touchable.disabled);
		ChangwanPrice.setTouchable(Touchable.disabled);
		TuHaoPrice.setTouchable(Touchable.disabled);
		
	}
	
	@Override
	public void show(){
		// Unlike the pay windows, the shop checks no popup switch and shows on every call.
		super.show();
        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
	}
	
	

}
