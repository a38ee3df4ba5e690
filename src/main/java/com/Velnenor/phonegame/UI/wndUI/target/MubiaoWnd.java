/*
 * Shows a single popup that describes the current level's pass target. Each show first clears the
 * numbers and icons from the last opening and starts the scale-in animations. It then fills the
 * text and numbers according to WuJinAnimalMgr.passType and calls super.show last. mDGCon holds
 * the scene number and grows in first; mUiCon holds the target text and numbers and grows in after
 * a timer fires, and touch on the whole window stays off until that finishes. A tap on the faint
 * mask slides mUiCon away and hides the window, and hide then calls MuBiaoNewUI.
 */
package com.Velnenor.phonegame.UI.wndUI.target;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.menu.MuBiaoNewUI;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.HashMap;

public class MubiaoWnd extends UIWnd {
    private static MubiaoWnd _mInstance;


    private UIWndBGMask _mMask;

    private DisplayObjectContainer mUiCon =new DisplayObjectContainer();
    private DisplayObjectContainer mDGCon =new DisplayObjectContainer();
    private Sprite_m _mBgMask;
    private Sprite_m _mBg1;
    private Sprite_m _mDiGuan;
    private Sprite_m _mSceneText;
    private  Sprite_m _mCi;
    private SeriesSprite _mNum,_mCount;
    private SeriesSprite _mSceneNum;
    private ArrayList<MubiaoAnimal> _mMubiaoIcons;

    public static MubiaoWnd getInstance(){
        if(_mInstance == null){
            _mInstance = new MubiaoWnd();
        }
        return  _mInstance;
    }
    private MubiaoWnd(){
        super(UIManager.getInstance().getTopLay(),"SceneMuBiaoWnd", UIShowType.NONE,UILayFixType.Custom,true);
        setPosition(213, 92);

        _mBgMask = Sprite_m.getSprite_m("backBG.png");
        _mBg1 =(Sprite_m)getChildByName("mubiaoBg");
        _mDiGuan =(Sprite_m)getChildByName("diguan");
        _mSceneText =(Sprite_m)getChildByName("SceneContent");
        _mCi = Sprite_m.getSprite_m("global/xszcc.png");

        // Scales the mask by the game's width and height and sets it to alpha 0.05, so it is
        // barely visible; it is added first, so it sits under both containers and receives the
        // closing tap.
        _mBgMask.setScale(GameValue.GameWidth,GameValue.GameHeight);
        _mBgMask.setPosition(480,270);
        _mBgMask.getColor().a = 0.05f;
        addActor(_mBgMask);

        this.addActor(mUiCon);
        addActor(mDGCon);

        mUiCon.addActor(_mSceneText);
        // With mUiCon untouchable, neither the target text nor its numbers and icons take touches.
        this.mUiCon.setTouchable(Touchable.disabled);

        mDGCon.addActor(_mDiGuan);
        mDGCon.addActor(_mDiGuan);

        mUiCon.addActor(_mCi);
        // _mNum and _mCount are not attached here; show adds only the ones the pass type needs,
        // and clearShow detaches them again.
        _mNum = SeriesSprite.getObj();
        _mCount = SeriesSprite.getObj();

        _mSceneNum = SeriesSprite.getObj();
        mDGCon.addActor(_mSceneNum);
        _mMubiaoIcons = new ArrayList<MubiaoAnimal>();
    }
    private void   addBgActions() {
        // The origins set the points the two containers scale around, so each grows from that
        // point rather than from its corner.
        mUiCon.setOrigin(250, 160);
        mDGCon.setOrigin(260, 230);
        mUiCon.setScale(0);
        mDGCon.setScale(0);
        // Touch on the whole window stays off until mUiCon has finished scaling in, so the mask
        // cannot close the window partway through the animation.
        setTouchable(Touchable.disabled);
        mDGCon.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.5f)));
        // mUiCon starts growing only when this timer task fires, so the scene number in mDGCon
        // appears first.
        TimerManager.getInstance().addTimer("SceneContentTimer", new ITimerTaskHandle() {
            @Override
            public void onTimerHandle(TaskData data) {
                mUiCon.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setTouchable(Touchable.enabled);
                    }
                })));
            }
        }, 1, 1000);
    }
    @Override
     public void  show() {
        // clearShow must run first so the sprites from the previous opening are removed and pooled
        // before new ones are added.
        clearShow();
        addBgActions();

        // Undoes the closing slide to (-100, -210), which would otherwise carry over into the next
        // opening.
        mUiCon.setPosition(0, 0);
        // The close handler turns touch off while mUiCon slides away over one second, and turns it
        // back on only just before hiding.
        _mBgMask.addEventListener("TouchDown", new IEventCallBack<Event>() {
            @Override
            public void onEventCallBack(Event e) {
                setTouchable(Touchable.disabled);
                mUiCon.addAction(Actions.sequence(Actions.moveTo(-100, -210, 1),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setTouchable(Touchable.enabled);
                        hide();
                    }
                })));

            }
        });

        _mDiGuan.setVisible(true);
        _mSceneNum.setVisible(true);
        // Called before SceneID and passType are read below.
        WuJinAnimalMgr.getInstance().GamePattern();
        _mSceneNum.setDisplay(GameUtils.getAssetUrl(23, WuJinAnimalMgr.SceneID));
        // Centres the scene number on x 263; for example, a 40 px wide number is placed at 263 -
        // 20 = 243.
        _mSceneNum.setPosition(263-(_mSceneNum.getWidth()/2), 227);
        // Each case sets the target text and attaches only the sprites it uses. A value other than
        // 1 to 4 keeps the earlier text texture and shows no numbers or icons.
        switch (WuJinAnimalMgr.passType){
            case 1:
                _mNum.setDisplay(GameUtils.getAssetUrl(13,WuJinAnimalMgr.passMuBiaoScore));
                _mSceneText.setTexture("global/djgwz1.png");
                _mNum.setPosition(345, 153);
                _mCi.setVisible(false);
                mUiCon.addActor(_mNum);
                break;
            case 2:
                _mSceneText.setTexture("global/djgwz2.png");
                // One icon is made for each entry in passCondition2, in the map's iteration order;
                // an empty map shows no icons.
                HashMap<Integer,Integer> condition = SceneDataManager.getInstance().getCurrentSceneData().passCondition2;
                _mCi.setVisible(false);
                int index = 0;
                for (int id:condition.keySet()){
                    MubiaoAnimal mb = MubiaoAnimal.create(id,condition.get(id));
                    _mMubiaoIcons.add(mb);
                    // Icons are placed 58 px apart starting at x 265, so the third icon (index 2)
                    // sits at 381.
                    mb.setPosition(index*58 + 265,150);
                    mUiCon.addActor(mb);
                    index++;
                }
                break;
            case 3:
                _mSceneText.setTexture("global/djgwz3.png");
                _mNum.setDisplay(GameUtils.getAssetUrl(15, SceneDataManager.getInstance().getCurrentSceneData().oneEraseNum));
                // Both numbers are centred on fixed points, x 189 for _mNum and x 415 for _mCount.
                _mNum.setPosition(189-(_mNum.getWidth()/2), 150);
                _mCount.setDisplay(GameUtils.getAssetUrl(15,SceneDataManager.getInstance().getCurrentSceneData().oneEraseCount));
                _mCount.setPosition(415-(_mCount.getWidth()/2),150);
                // Places _mCi 4 px right of the count; for example, a 30 px count centred on 415
                // starts at 400, so _mCi goes to 434.
                _mCi.setPosition(_mCount.getWidth()+_mCount.getX()+4, _mCount.getY());
                _mCi.setVisible(true);
                mUiCon.addActor(_mCount);
                mUiCon.addActor(_mNum);
                break;
            case 4:
                _mSceneText.setTexture("global/djgwz4.png");
                _mCount.setDisplay(GameUtils.getAssetUrl(15,SceneDataManager.getInstance().getCurrentSceneData().bowNum));
                _mCount.setPosition(392-(_mCount.getWidth()/2),150);
                // Uses the same placement with a 5 px gap, after a count centred on x 392.
                _mCi.setPosition(_mCount.getWidth()+_mCount.getX()+5, _mCount.getY());
                _mCi.setVisible(true);
                mUiCon.addActor(_mCount);
                break;
        }
        // The base show runs last, once all content for this target type is in place.
        super.show();
    }
    @Override
    protected void onHide(){
        // Stops any pending scale or slide actions so a hidden window does not keep animating.
        this.mUiCon.clearActions();
        this._mBg1.clearActions();
    }
    private void  clearShow(){
        _mNum.remove();
        _mCount.remove();
        // Detached icons go back to ObjPool for MubiaoAnimal.create to reuse, and the list is
        // cleared so later calls do not pool them twice.
        for(MubiaoAnimal mb: _mMubiaoIcons){
            mb.remove();
            ObjPool.getInstance().addPool(mb);
        }
        _mMubiaoIcons.clear();
    }
    public void hide() {
        super.hide();
        // Runs after the base hide, so MuBiaoNewUI is called only once the window is hidden,
        // whether it was closed by the mask or some other way.
        MuBiaoNewUI.getInstance().getMuBiaoActions();
    }
}
