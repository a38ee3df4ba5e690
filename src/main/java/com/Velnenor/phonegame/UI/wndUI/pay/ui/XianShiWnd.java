/*
 * Shows a single purchase window for item id 22 on the top UI layer. The constructor looks up the
 * price sprite and two buttons from the window's layout, adds three number displays, and wires
 * both buttons to one touch handler. show reloads the price and buy-button textures from
 * PayInfoMgr each time the window opens. A touch on either button calls BuyItem(22) and then hides
 * the window.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class XianShiWnd extends UIWnd  {
    private  static XianShiWnd  mInstance;
    private Sprite_m costTips;
    private Sprite_m btnBuy;
    private Sprite_m  btnGou;
    /**
     * Creates the window on the first call and returns that same instance afterwards, so the
     * layout lookups in the constructor run only once.
     */
    public static XianShiWnd    getInstance() {
        if(mInstance == null) {
            mInstance = new XianShiWnd();
        }
        return mInstance;
    }
    /**
     * btnBuy and btnGG share this handler and it never checks the touch target, so touching either
     * button starts the purchase before the window hides.
     */
    private  IEventCallBack<TouchEvent> OnTouchDown = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(TouchEvent e) {
            GdxGame.getInstance().BuyItem(22);
            hide();
        }
    };
    private SeriesSprite  chuiziNum, TntNum ,TimeNum;
    public XianShiWnd() {
        super(UIManager.getInstance().getTopLay(),"XianShiWnd");
        costTips = (Sprite_m) findActor("spPayPrice");
        btnBuy = (Sprite_m) getChildByName("btnBuy");
        btnGou =(Sprite_m) getChildByName("btnGG");
         chuiziNum=SeriesSprite.getObj();
         TntNum=SeriesSprite.getObj();
         TimeNum=SeriesSprite.getObj();
        chuiziNum.setPosition(124,155);
        TntNum.setPosition(274,155);
        TimeNum.setPosition(423,155);
        chuiziNum.setDisplay(GameUtils.getAssetUrl(26,8),-3);
        TntNum.setDisplay(GameUtils.getAssetUrl(26,8),-3);
        TimeNum.setDisplay(GameUtils.getAssetUrl(26,8),-3);
        addActor(chuiziNum);
        addActor(TntNum);
        addActor(TimeNum);
        btnBuy.addEventListener("TouchDown",OnTouchDown);
        btnGou.addEventListener("TouchDown",OnTouchDown);
    }
    public void show() {
        super.show();
        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
        // The price image is looked up with the same id 22 that the touch handler buys, so the two
        // values must change together.
        this.costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(22));
        if(PayInfoMgr.mClearLv==3){
            ((Sprite_m)this.getChildByName("btnGG")).setX(2);
            ((Sprite_m) this.getChildByName("btnClose")).setX(497);
        }
        ((Sprite_m)this.getChildByName("btnGG")).setX(2);
        ((Sprite_m) this.getChildByName("btnClose")).setX(497);
        ((Sprite_m) this.getChildByName("btnBuy")).setTexture(PayInfoMgr.getBuyBtnName());
    }
}
