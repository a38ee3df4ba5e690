/*
 * Shows a revive offer on the top layer with an animated clip, priced and bought under id 8. show
 * registers touch listeners through addEvent, and onHide removes them through removeEvent after
 * stopping audio/muban.mp3. A touch on btnClose hides this window and opens GameLostWnd; any other
 * handled touch passes id 8 to GdxGame.BuyItem and leaves the window open. Placement uses the same
 * PayInfoMgr bias, layer width and isOutWnd inputs as PauseWnd, with different offsets.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class ReviveWnd extends UIWnd {
	private static ReviveWnd _mInstance;


	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {

		public void onEventCallBack(TouchEvent e) {
			
			// Only btnClose leads to the lost screen; btnGG, btnSure, or the whole window when
			// mIsNormalTouch is true, all start a purchase.
			if ( e.getListenerTargetName().equals("btnClose"))
			{
				// The hide comes before GameLostWnd.show, so the revive window is closed before
				// the lost window opens.
				hide();
				GameLostWnd.getInstance().show();
			
			}
			else
			{
				// The window stays open here; in this class only the btnClose path hides it.
				GdxGame.getInstance().BuyItem(8);
			}
		}}; 

                
                private Sprite_m costTips;
                
                public static ReviveWnd getInstance()
                {
                	if (_mInstance == null)
                	{
                		_mInstance = new ReviveWnd();
                	}
                	return _mInstance;
                }
                
                private ReviveWnd()
                {
                	super(UIManager.getInstance().getTopLay(),"fuhuoWnd", UILayFixType.Custom);
                	// Centers on x = 480 as PauseWnd does: a 500-wide window lands at x = 230, y =
                	// 50.
                	setPosition(480-getWidth()/2,50);
                	costTips = (Sprite_m)findActor("spPayPrice");
                	
                	// Top padding is windowsBiasY + 20 by default and windowsBiasY + 90 when
                	// isOutWnd is false, a difference of 70.
                	mPaddingTop = PayInfoMgr.windowsBiasY + 20;
                	
	        		// Centered horizontally in the layer: (960 - 500) / 2 = 230 for a 960-wide
	        		// layer and a 500-wide window.
	        		mPaddingLeft = (int)(UIManager.UILayWidth - getWidth())/2;
	        		if ( !PayInfoMgr.isOutWnd)
	                {
	        			mPaddingTop = PayInfoMgr.windowsBiasY + 90;
	                }
                	
	    			// The clip is fetched by name from MovieClipManager, with true as the second
	    			// argument, and placed inside the window at (270, 140).
	    			MovieClip fuhuoMc = MovieClipManager.getInstance().getMovieClip("mFuhuoMc", true);
	    			fuhuoMc.setPosition(270,140);
	    			addActor(fuhuoMc);
                }
                
                 @Override
                    public void show(){
                	 // The popup switch for id 8 gates only super.show; the sound, level refresh,
                	 // listeners and both textures are set even when it is off.
                	 if ( PayInfoMgr.getInstance().getPopupOnOff(8) )
                		 	super.show();
            				AudioUrl.getInstance().playSound("audio/windowsShow.mp3");

                                        PayInfoMgr.getInstance().refreshLv();
                                        
                                        // Listeners go on before the textures are set, and
                                        // removeEvent in onHide undoes them.
                                        addEvent();
                                        costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(8));
                                        ((Sprite_m) getChildByName("btnSure")).setTexture(PayInfoMgr.getBuyBtnName());
                                        
                                        
                    }
                 
                 private void changeBtnPos()
                 {
                         
                         float GGXX = getChildByName("btnGG").getX();
                         float GGYY = getChildByName("btnGG").getY();
                         
                         if ( Math.random() > 0.5 )
                         {
                                 getChildByName("btnGG").setX(getChildByName("btnClose").getX());
                                 getChildByName("btnGG").setY(getChildByName("btnClose").getY());
                                 
                                 getChildByName("btnClose").setPosition(GGXX,GGYY);
                         }
                         
                 }
                 
                 
                 private void addEvent()
                 {
                         getChildByName("btnClose").addEventListener("TouchDown", ICOnclick);
                         getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);
        				// true makes the whole window a buy target; false limits buying to
        				// btnSure.
        				if ( PayInfoMgr.mIsNormalTouch )
        					addEventListener("TouchDown", ICOnclick);
        				else
        					getChildByName("btnSure").addEventListener("TouchDown", ICOnclick);
        				// btnGG's visibility follows PayInfoMgr._mIsGX, while its listener is
        				// added either way.
        				getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);

                 }
                 private void removeEvent()
                 {
                	 	// Removes from both the window and btnSure, so whichever branch addEvent
                	 	// took is undone.
                	 	this.removeEventListener("TouchDown", ICOnclick);

    				 	getChildByName("btnSure").removeEventListener("TouchDown", ICOnclick);
        				getChildByName("btnGG").removeEventListener("TouchDown", ICOnclick);
                         getChildByName("btnClose").removeEventListener("TouchDown", ICOnclick);

                 }
                 
                 
                 @Override
                protected void onHide(){
                                super.onHide();
                                // Stops this sound on every hide, before the listeners are
                                // removed.
                                AudioUrl.getInstance().StopSound("audio/muban.mp3");
                                removeEvent();
                                
                                

                }
                 

		

}
