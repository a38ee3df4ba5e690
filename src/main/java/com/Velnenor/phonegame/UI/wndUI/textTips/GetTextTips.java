/*
 * Pops short-lived number tips onto the UI manager's top layer and tears each one down when its
 * action sequence ends. getTextContext lays two images and two pooled digit sprites into a
 * container. It scales the container in, holds it, fades it, then returns every child to its pool.
 * getTextFly moves one pooled digit sprite in two legs to a target and fades it. It then refreshes
 * the main menu score and releases the sprite.
 */
package com.Velnenor.phonegame.UI.wndUI.textTips;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GetTextTips {
    public static GetTextTips getInstance() {
        if (mInstance == null) {
            mInstance = new GetTextTips();
        }
        return mInstance;
    }
    private static GetTextTips mInstance;
    public void getTextContext(int x, int y, int numValue1 ,int numValue2){
        final   DisplayObjectContainer tipsCon = new DisplayObjectContainer();
        Sprite_m LianXiao = Sprite_m.getSprite_m("global/zt_lianxiao.png");
        Sprite_m fen = Sprite_m.getSprite_m("global/zt_szff.png");
        final SeriesSprite num1 = SeriesSprite.getObj();
        final SeriesSprite num2=SeriesSprite.getObj();
        num1.setDisplay(GameUtils.getAssetUrl(10,numValue1),-6);
        num2.setDisplay(GameUtils.getAssetUrl(22,numValue2),-6);
        tipsCon.addActor(LianXiao);
        tipsCon.addActor(fen);
        tipsCon.addActor(num1);
        tipsCon.addActor(num2);
        num2.setPosition(0,20);
        // LianXiao's x comes from num2's width, so num2 must be placed first; a 40-wide num2 puts
        // the image at x 45, y 20.
        LianXiao.setPosition(num2.getWidth()+5, num2.getY());
        // Centres num1 on x 44: a 30-wide number lands at x 29, and fen then sits 5 to its right
        // at x 64.
        num1.setPosition(44-num1.getWidth()/2, -3);
        fen.setPosition(num1.getX() + num1.getWidth() + 5, num1.getY());
        tipsCon.setPosition(x, y);
        UIManager.getInstance().getTopLay().addActor(tipsCon);
        // Starting at scale 0 with origin (60, 25) makes the first scaleTo grow the tip out from
        // that point.
        tipsCon.setScale(0);
        tipsCon.setOrigin(60, 25);
        tipsCon.addAction(Actions.sequence(
                Actions.scaleTo(1,1,0.3f),
                Actions.delay(1.5f),
                Actions.alpha(0,1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // begin() hands back a snapshot of the children that end() must release.
                        // Each Sprite_m goes to ObjPool and each SeriesSprite to its own pool
                        // before the container is cleared and detached.
                        for(Actor obj:tipsCon.getChildren().begin()) {
                            if(obj instanceof Sprite_m) ObjPool.getInstance().addPool((Sprite_m)obj);
                            if(obj instanceof SeriesSprite) SeriesSprite.removeObj((SeriesSprite)obj);
                        }
                        tipsCon.getChildren().end();
                        tipsCon.clearChildren();
                        tipsCon.remove();
                    }
                })

        ));

    }
    public void getTextFly(int value,float startX,float startY,float endX,float endY){
        final SeriesSprite numScore = SeriesSprite.getObj();
        numScore.setDisplay(GameUtils.getAssetUrl(10,value),-3);
        numScore.setPosition(startX,startY);
        UIManager.getInstance().getTopLay().addActor(numScore);
        // The first leg shifts 50 left and 15 along y in 0.5 s, and the second reaches the target
        // in 0.6 s. The score refresh runs only after the fade.
        numScore.addAction(Actions.sequence(
                Actions.moveTo(startX-50,startY+15,0.5f),
                Actions.moveTo(endX,endY,0.6f),
                Actions.alpha(0,0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MainMenuWnd.getInstance().updateScore();
                        SeriesSprite.removeObj(numScore);
                    }
                })
        ));
    }

}
