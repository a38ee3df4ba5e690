/*
 * Shows a single purchase window for item id 18 on the top UI layer. The constructor fetches the
 * price sprite and two buttons by name, adds three number displays and attaches one touch handler
 * to both buttons. show reloads the price and buy-button textures from PayInfoMgr on every
 * opening.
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

public class ZuHeWnd extends UIWnd {
    private static ZuHeWnd mInstance;
    /**
     * Creates the window on first use and reuses it on every later call.
     */
    public static ZuHeWnd getInstance() {
        if(mInstance == null) {
            mInstance = new ZuHeWnd();
        }
        return mInstance;
    }
    /**
     * btnBuy and btnGG share this handler, but only a touch whose target is btnBuy calls
     * BuyItem(18); either button then hides the window.
     */
    private IEventCallBack<TouchEvent> onTouchDown = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(TouchEvent e) {
            if(e.getTarget() == btnBuy) {
                GdxGame.getInstance().BuyItem(18);
            }
            hide();
        }
    };
    private Sprite_m costTips;
    private Sprite_m btnBuy;
    private Sprite_m  btnGou;
    private SeriesSprite  chuiziNum, TntNum ,TimeNum;

    public ZuHeWnd() {
        super(UIManager.getInstance().getTopLay(), "ZuHeWnd");
        this.costTips = (Sprite_m)findActor("payPriceTips");
        this.btnBuy = (Sprite_m)getChildByName("btnBuy");
        this.btnGou =(Sprite_m) getChildByName("btnGG");
        chuiziNum=SeriesSprite.getObj();
        TntNum=SeriesSprite.getObj();
        TimeNum=SeriesSprite.getObj();
        chuiziNum.setPosition(108,155);
        TntNum.setPosition(258,155);
        TimeNum.setPosition(413,155);
        chuiziNum.setDisplay(GameUtils.getAssetUrl(26,2),-3);
        TntNum.setDisplay(GameUtils.getAssetUrl(26,1),-3);
        TimeNum.setDisplay(GameUtils.getAssetUrl(26,1),-3);
        addActor(chuiziNum);
        addActor(TntNum);
        addActor(TimeNum);

        btnBuy.addEventListener("TouchDown",onTouchDown);
        btnGou.addEventListener("TouchDown",onTouchDown);
    }
    @Override
    public void show() {
        super.show();
        AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
        // Uses id 18 to match the purchase in onTouchDown, so the price shown belongs to the item
        // that is bought.
        this.costTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(18));
        ((Sprite_m) this.getChildByName("btnBuy")).setTexture(PayInfoMgr.getBuyBtnName());
    }
}
