/*
 * Builds one level-select tile: a background, a level picture chosen by the level's bgId, the
 * level number, a stamina figure, a score and a star row, all placed at fixed offsets inside the
 * tile. Every level except level 1 starts grayed out with a lock label until setUnLock(true)
 * restores it. updateScore reads the level's thresholds from SceneDataManager to pick how many
 * stars to show.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.UI.StarSprite;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 关卡界面从外面加图片数据描述。第一个关卡终身免费加访问权限
 */
public class SceneItem extends UISprite{
	
	private Sprite_m _mSceneIcon;//场景ICO图片
	
	/**
	 * Groups the two header sprites and the level number so they are positioned as one block.
	 */
	private DisplayObjectContainer mDiGuanCon=new DisplayObjectContainer();
	
	private Sprite_m _mDiSp;//地图图标
	
	private Sprite_m _mGuanSp;//关图标
	
	private SeriesSprite _mSceneIdNum;//id
	
	private SeriesSprite _mScore;//分数值
	
	private StarSprite _mStar;//多少个星星
	
	private Sprite_m _mbg;
	
	private SeriesSprite _mTili;//体力值
	
	private int _mSceneId;//场景ID
	
	private Sprite_m _mLockText;//锁定文字图
	
	public SceneItem(int sceneId) {
		super();
		this._mSceneId=sceneId;
		// The level's data must exist here, since bgId is read from it at once and picks the
		// picture file.
		SceneData data=SceneDataManager.getInstance().getSceneData(sceneId);
		int bgId=data.bgId;
		
		
		_mbg=Sprite_m.getSprite_m("scene/dbxg1.png");
		
		_mSceneIcon=Sprite_m.getSprite_m("scene/cj"+bgId+".png");
		
		_mDiSp=Sprite_m.getSprite_m("global/dg.png");
		_mGuanSp=Sprite_m.getSprite_m("global/dg1.png");
		_mLockText=Sprite_m.getSprite_m("wnd/zt_weijiesuo.png");
		_mLockText.setVisible(false);
		_mScore=SeriesSprite.getObj();
		
		_mSceneIdNum=SeriesSprite.getObj();
		_mTili=SeriesSprite.getObj();
		
		_mStar=new StarSprite();
		
		// The name "scene" plus the id lets other code find this tile by level.
		this.setName("scene"+sceneId);
		
		_mSceneIcon.setPosition(45, 162);
		
		mDiGuanCon.setPosition(_mbg.getWidth()/2-mDiGuanCon.getWidth()/2-50, 285);
		
		// The number's width is only known after setDisplay, so it is centred around x = 52 on the
		// next line.
		_mSceneIdNum.setDisplay(GameUtils.getAssetUrl(21,sceneId),-4);
		_mSceneIdNum.setPosition(52-_mSceneIdNum.getWidth()/2,0);
		_mGuanSp.setPosition(_mDiSp.getX()+80, 0);
		
		_mTili.setPosition(125, 131);
		
		_mTili.setDisplay(GameUtils.getAssetUrl(20,3),-4);
		
		mDiGuanCon.addActor(_mDiSp);
		mDiGuanCon.addActor(_mGuanSp);
		mDiGuanCon.addActor(_mSceneIdNum);
		
		
		addActor(_mbg);
		addActor(_mSceneIcon);
		addActor(_mScore);
		addActor(_mLockText);
		addActor(mDiGuanCon);
		addActor(_mTili);
		
		// Level 1 never starts locked, so it skips the gray shader and the lock label.
		if(_mSceneId!=1)
		{
			_mbg.setShader(UtilRes.shaderGray);
			_mSceneIcon.setShader(UtilRes.shaderGray);
			
			_mLockText.setPosition(47, 160);
			_mLockText.setVisible(true);
		}

		_mScore.setPosition(90, 37);
		
		_mStar.setPosition((_mbg.getWidth()-_mStar.getWidth())*.5f, 115);
		
		// Level 7 never gets the star row added, so updateScore changes stars that are not on
		// screen for it.
		if(_mSceneId!=7)
		addActor(_mStar);
		setOrigin(getWidth()*.5f, getHeight()*.5f);
	}
	
	public void updateScore(int score)
	{
		_mScore.setDisplay(GameUtils.getAssetUrl(21,score),-5);
		SceneData sdata=SceneDataManager.getInstance().getSceneData(_mSceneId);
		updateStarShow(sdata, score);
	}

	/**
	 * 解锁。
	 */
	public void setUnLock(boolean isUnLock){
		// Only true has an effect; passing false does not lock the tile again.
		if(isUnLock)
		{
			_mbg.setShader(null);
			_mSceneIcon.setShader(null);
			_mLockText.setVisible(false);
		}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor=super.hit(x, y, touchable);
		
		// A hit on any part of the item reports the item itself.
		return actor != null ? this : null;
	}
	
	/**
	 * The limits are strict: with threeStarScore 3000 and twoStarScore 2000, a score of exactly
	 * 3000 shows 2 stars.
	 */
	private void updateStarShow(SceneData sdata,int score)
	{
		if(score>sdata.threeStarScore)
		{
			_mStar.setStar(3);
			
		}else
		if(score>sdata.twoStarScore)
		{
			_mStar.setStar(2);
			
		}else
		if(score>sdata.oneStarScore)
		{
			_mStar.setStar(1);
			
		}else
		{
			_mStar.setStar(0);
			
		}
	}
}
