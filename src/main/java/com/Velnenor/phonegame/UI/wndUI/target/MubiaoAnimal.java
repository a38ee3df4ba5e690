/*
 * Builds a pooled target icon from a frame, an image chosen by id and a number drawn from count.
 * create reuses an instance from ObjPool when one is available and otherwise constructs a new one.
 * init then rewrites all three parts in either case.
 */
package com.Velnenor.phonegame.UI.wndUI.target;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;

public class MubiaoAnimal extends UISprite implements IPool {
    private Sprite_m   _mBg = Sprite_m.getSprite_m();
    private Sprite_m   _mIcon = Sprite_m.getSprite_m();
    private  SeriesSprite _mCount;
    public static   MubiaoAnimal create(int id, int count){
          MubiaoAnimal   m = ObjPool.getInstance().getObjFromPool(MubiaoAnimal.class);
          if(m==null){
              m = new MubiaoAnimal();
          }
         m.init(id,count);
         return  m;
    }
    private MubiaoAnimal(){
        _mIcon.setPosition(5,4);
        _mCount = SeriesSprite.getObj();
        _mCount.setY(-22);
        addActor(_mBg);
        addActor(_mIcon);
        addActor(_mCount);
    }
    private void init(int id, int count){
        _mBg.setTexture("global/kkr.png");
        _mIcon.setTexture("target/" + id + "_2.png");
        _mCount.setDisplay(GameUtils.getAssetUrl(12,count),-3);
        // Centres the number over a 49 px wide frame; for example, a 21 px wide number gets x =
        // (49 - 21) * 0.5 = 14.
        _mCount.setX((49- _mCount.getWidth())*0.5f);
    }
    @Override
    public void objClean() {

    }
}
