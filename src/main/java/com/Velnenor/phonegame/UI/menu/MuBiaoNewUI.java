/*
 * Keeps one goal panel, anchored left-top on the top layer, inside a container at x=160. show
 * clears the previous contents and rebuilds them for WuJinAnimalMgr.passType: 1 a target score, 2
 * one icon per collection goal, 3 a one-erase goal, 4 a remaining count, 5 the history best.
 * updateData then refreshes types 2 to 4 from a PassData, and _mCurrScore lets types 3 and 4 skip
 * unchanged values and swap the number for a done mark at zero. YouWinMc plays a clip whose
 * callback moves play to the next scene.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

/**
目标新显示部分
 */
public class MuBiaoNewUI extends UISprite {

	private static MuBiaoNewUI _mInstance=null;
	public static MuBiaoNewUI getInstance(){
		if(_mInstance==null){
			_mInstance=new MuBiaoNewUI();
		}
		return _mInstance;
	}
	
	private MuBiaoNewUI(){
		super(UIManager.getInstance().getTopLay(), UILayFixType.LeftTop);
		mPaddingLeft=0;
		mPaddingTop=490;
		init();
	}

	private Sprite_m _mComplete;
	/**
	 * Goal icons keyed by goal id, so updateData can reach each one directly.
	 */
	private HashMap<Integer, MubiaoMenuAnimal> _mMubiaoIcons;
	private Sprite_m _mMuBiaoBg;
	private Sprite_m _mMuBiao;
	private DisplayObjectContainer muBiaoCon = new DisplayObjectContainer();
	private SeriesSprite _mNumci;
	private SeriesSprite _mNumScore;
	private Sprite_m _mIcon2;
	private Sprite_m _mIcon1;
	/**
	 * Shared by show and updateData; show seeds it with the starting count, so the first update
	 * redraws only if the value changed.
	 */
	private int _mCurrScore=0;//记录当前显示内容数值
	
	public void init() {
		muBiaoCon.setX(160);
		_mMuBiao = Sprite_m.getSprite_m("global/zt_mubiao.png");//目标
		_mMuBiao.setY(12);
		muBiaoCon.addActor(_mMuBiao);
		_mMuBiaoBg = Sprite_m.getSprite_m("global/toumingdiban1.png");
		_mMuBiaoBg.setX(50);
		muBiaoCon.addActor(_mMuBiaoBg);
		addActor(muBiaoCon);

		_mComplete = Sprite_m.getSprite_m("wnd/wanc.png");
		_mIcon1 = Sprite_m.getSprite_m();
		_mIcon2 = Sprite_m.getSprite_m("global/zt_gexiangtong.png");
		_mMubiaoIcons = new HashMap<>();
		_mNumScore=SeriesSprite.getObj();
		_mNumci=SeriesSprite.getObj();
		
		mPaddingRight=10;
		mPaddingBottom=8;
	}
	
	public void getMuBiaoActions() {
		// Blinks the panel five times at 0.4 seconds each, about two seconds in all.
		muBiaoCon.addAction(Actions.sequence(Actions.repeat(5,Actions.sequence(Actions.alpha(0,0.2f),Actions.alpha(1,0.2f)))));
	}
	
	/*监听事件回调函数-定义*/
	private IEventCallBack<Event> IEventMc = new IEventCallBack<Event>(){

		public void onEventCallBack(Event e) {
			// The scene is incremented before setBg, so the background matches the new scene.
			GameValue.mWuJinCurrScene++;/*通关*/
			AnimalGrid.getInstance().hide();
			GameBG.getInstance().setBg(GameValue.mWuJinCurrScene);
			AnimalGrid.getInstance().setTouchable(Touchable.enabled);
			
			
		}
	};
	
	@Override
	public void show() {
		// Clearing first keeps sprites from an earlier pass type out of the rebuilt panel.
		clearShow();/*清除所有*/
		
		WuJinAnimalMgr.getInstance().GamePattern();
		switch (WuJinAnimalMgr.passType) {		
		case 1:/*目标分值*/
			_mIcon1.setTexture("global/zt_huodejifen.png"); /*获得*/
			_mNumScore.setDisplay(GameUtils.getAssetUrl(12, WuJinAnimalMgr.passMuBiaoScore)); 
			muBiaoCon.addActor(_mIcon1);
			muBiaoCon.addActor(_mNumScore);
			_mIcon1.setPosition(60, 11);
			_mNumScore.setPosition(_mIcon1.getX()+_mIcon1.getWidth(), _mIcon1.getY()+1);
			break;
		case 2: /*多目标-收集目标*/
			HashMap<Integer, Integer> condition = SceneDataManager.getInstance().getCurrentSceneData().passCondition2;
			int index=0;
			// HashMap gives no set key order, so which goal appears first is not fixed; slots sit
			// 110 pixels apart at x=60, 170, 280.
			for(int id:condition.keySet()){
				MubiaoMenuAnimal mb = MubiaoMenuAnimal.create(id, condition.get(id));
				_mMubiaoIcons.put(id, mb);
				mb.setPosition(index * 110+60, 8);
				muBiaoCon.addActor(mb);
				index++;
			}
			break;
		case 3: /* 一次消除 */		
			_mIcon1.setTexture("global/zt_yicixiaochui.png"); /*一次小锤*/		
			_mNumci.setDisplay(GameUtils.getAssetUrl(12, SceneDataManager.getInstance().getCurrentSceneData().oneEraseNum));
			// The second number is the count still to clear, and it is the one updateData later
			// refreshes.
			_mNumScore.setDisplay(GameUtils.getAssetUrl(12, SceneDataManager.getInstance().getCurrentSceneData().oneEraseCount),-2); /*显示数字*/
			_mCurrScore=SceneDataManager.getInstance().getCurrentSceneData().oneEraseCount;
			
			muBiaoCon.addActor(_mIcon1);
			muBiaoCon.addActor(_mIcon2);
			muBiaoCon.addActor(_mNumci);
			muBiaoCon.addActor(_mNumScore);
			_mIcon1.setPosition(55, 11);
			_mNumci.setPosition(55+_mIcon1.getWidth(), 12);
			// Lays the pieces left to right: label from x=55, required number after it, then the
			// second icon and the remaining count.
			_mIcon2.setPosition(_mIcon1.getWidth() + _mNumci.getWidth()+60, 11);
			_mNumScore.setPosition(_mNumci.getX()+_mIcon2.getWidth()+23, 12);
			break;
		case 4: /*净化关卡*/
			_mIcon1.setTexture("global/zt_xiaochuizuidi.png");			
			_mNumScore.setDisplay(GameUtils.getAssetUrl(12,SceneDataManager.getInstance().getCurrentSceneData().bowNum),-7);					
			_mCurrScore=SceneDataManager.getInstance().getCurrentSceneData().bowNum;
			
			muBiaoCon.addActor(_mIcon1);
			muBiaoCon.addActor(_mNumScore);		
			
			_mIcon1.setPosition(60, 11);
			// The number starts 50 pixels before the label's right edge, overlapping its end.
			_mNumScore.setPosition(_mIcon1.getX()+_mIcon1.getWidth()-50, 12);
			break;
		case 5: /* 历史最高 */			
			_mIcon1.setTexture("wnd/lishizuigao.png"); /*历史最高*/			
			_mNumScore.setDisplay(GameUtils.getAssetUrl(12, GameValue.mHistoryScore),-5);	
			
			muBiaoCon.addActor(_mIcon1);
			muBiaoCon.addActor(_mNumScore);		
			_mIcon1.setPosition(60, 8);
			_mNumScore.setPosition(_mIcon1.getX()+_mIcon1.getWidth()+15, _mIcon1.getY()+2);
			break;
		}
				
		// The base show runs after the contents are built, so the panel appears complete.
		super.show();	
	}

	/*
	 * 更新显示数据
	 */
	public void updateData(PassData pdata) {
		WuJinAnimalMgr.getInstance().GamePattern();
		switch (WuJinAnimalMgr.passType) {
		case 2: /* 多目标-收集目标 */
			// Every id in pdata must have an icon built by the last show; otherwise get returns
			// null here.
			for (int id : pdata.passCondition2.keySet()) {
				_mMubiaoIcons.get(id).updateCount(pdata.passCondition2.get(id));
			}
			break;
		
		case 3: /* 一次消除 */
			// Types 1 and 5 have no case in this switch, so their figures stay as show drew them.
			if (_mCurrScore!= pdata.oneEraseCount) {/*数据不同时 才更新*/
				_mNumScore.setDisplay(GameUtils.getAssetUrl(12, pdata.oneEraseCount));
				_mCurrScore=pdata.oneEraseCount;
				_mNumScore.setOrigin(_mNumScore.getWidth() * 0.5f, _mNumScore.getHeight() * 0.5f);
				// The pulse scales to 1.8 over 0.2 seconds and back over 0.15 seconds.
				_mNumScore.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f), Actions.scaleTo(1, 1, 0.15f)));
				// At zero the number is swapped for the done mark, placed 10 pixels left of it in
				// the same container.
				if(_mCurrScore==0){/*数目为0的时候，更换图标*/
					_mComplete.setPosition(_mNumScore.getX()-10, _mNumScore.getY());
					muBiaoCon.addActor(_mComplete);
					_mNumScore.remove();
				}
			}
			break;
		
		case 4: /*净化关卡*/
			// This mirrors the type 3 case, using bowNum.
			if (_mCurrScore!= pdata.bowNum) {/*数据不同时 才更新*/
				_mNumScore.setDisplay(GameUtils.getAssetUrl(12, pdata.bowNum));
				_mCurrScore=pdata.bowNum;
				_mNumScore.setOrigin(_mNumScore.getWidth() * 0.5f, _mNumScore.getHeight() * 0.5f);
				_mNumScore.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f), Actions.scaleTo(1, 1, 0.15f)));
				if(_mCurrScore==0){/*数目为0的时候，更换图标*/
					_mComplete.setPosition(_mNumScore.getX()-10, _mNumScore.getY());
					muBiaoCon.addActor(_mComplete);
					_mNumScore.remove();
				}
			}
			break;		
		
		}
	}

	/*
	 * 移除所有显示物件
	 */
	private void clearShow() {
		// Removed sprites stay as fields and are reused by the next show.
		_mIcon1.remove();
		_mIcon2.remove();
		_mNumci.remove();
		_mNumScore.remove();
		_mComplete.remove();
		for (MubiaoMenuAnimal mb : _mMubiaoIcons.values()) {
			mb.remove();
			// Goal icons go back to the pool and the map is emptied, so type 2 starts from none.
			ObjPool.getInstance().addPool(mb);
		}
		_mMubiaoIcons.clear();
	}
	
	
	public void YouWinMc(){

		MovieClip mc=MovieClipManager.getInstance().getMovieClip("GxggMc",false,IEventMc);
		// The clip is added to the top layer itself, not to this panel, at (480, 270).
		mc.setPosition(480, 270);		
		UIManager.getInstance().getTopLay().addActor(mc);
	}
}
