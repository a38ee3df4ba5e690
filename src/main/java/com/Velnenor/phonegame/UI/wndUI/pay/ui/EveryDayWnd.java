/*
 * Shows a free daily reward window built from the same "EveryDayWnd" layout as EveryDayPayWnd,
 * with the price sprite hidden. A touch on either button adds one to three GameValue item
 * counters, sets GameValue.isLingQu, saves preferences and hides the window. hide is overridden so
 * that closing this window always goes on to EveryDayPayWnd.show, which then decides by its own
 * popup switch whether to appear.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class EveryDayWnd extends UIWnd {
	private static EveryDayWnd mInstance;
	private IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			GameValue.Item_Bow_Col+=1;
			GameValue.Item_Bow_1+=1;
			GameValue.Item_Time_num+=1;
			GameValue.isLingQu = true;
			// Saving comes after all four changes, so the stored preferences hold the new counts
			// and the claimed flag together.
			GameValue.getInstance().savePreferencesData();
			hide();
		}
	};
	
    /**
     * These lookups run as field initializers after the UIWnd constructor, so the layout's
     * children already exist.
     */
    private Sprite_m costTips = (Sprite_m)findActor("spPayPrice");;
    private Sprite_m btnBuy = (Sprite_m)getChildByName("btnLingqu");
    private Sprite_m btnGou = (Sprite_m)getChildByName("btnGG");
    
	
    private SeriesSprite chuiziNum = SeriesSprite.getObj();
    private SeriesSprite TntNum = SeriesSprite.getObj();
    private SeriesSprite TimeNum = SeriesSprite.getObj();
    
	
	public static EveryDayWnd getInstance(){
		if(mInstance == null)
			mInstance = new EveryDayWnd();
		return mInstance;
	}
	
	public EveryDayWnd()
	{
		super(UIManager.getInstance().getTopLay(),"EveryDayWnd");
		
		chuiziNum.setPosition(124,155);
		TntNum.setPosition(274,155);
		TimeNum.setPosition(423,155);
		
		chuiziNum.setDisplay(GameUtils.getAssetUrl(26,1),-3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26,1),-3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26,1),-3);
	
		this.addActor(chuiziNum);
		this.addActor(TntNum);
		this.addActor(TimeNum);
			
		// Both buttons share one handler, so either of them claims the reward and closes the
		// window.
		btnBuy.addEventListener("TouchDown", OnTouchDown);
		btnGou.addEventListener("TouchDown", OnTouchDown);
	}

    @Override
    public void show(){
    	super.show(); 
        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		// The shared layout includes the price sprite used by EveryDayPayWnd; it is hidden on
		// every show.
		costTips.setVisible(false);
    }
    
    @Override
    public void hide(){
    	super.hide();
    	// Chains into the paid window, so any path that hides this one, including the touch
    	// handler, opens EveryDayPayWnd next.
    	EveryDayPayWnd.getInstance().show();
    }
}
