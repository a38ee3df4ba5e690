/*
 * A row of the ranking list with a background, an icon and two digit displays, one for the
 * position and one for the score. Rows are taken from the object pool when one is available and
 * built otherwise, then filled by init. Later refreshes go through update, which changes only the
 * two digit displays.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.newUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;

public class PaiHangItem extends DisplayObjectContainer {

	private Sprite_m mBg;
	private Sprite_m mIcon;
	private SeriesSprite mRankingScore;
	private SeriesSprite mRankingSequence;
	/**
	 * The pool is tried first. init runs for both pooled and new rows, so a reused row gets the
	 * new position and score.
	 */
	public static PaiHangItem create(int sequence,int score){
		PaiHangItem pi = ObjPool.getInstance().getObjFromPool(PaiHangItem.class);
		if(pi==null){
			pi = new PaiHangItem();
		}
		pi.init(sequence,score);
		return pi;
	}
	/**
	 * Children are built and placed once per instance, at offsets inside the row.
	 */
	public PaiHangItem(){
		mBg = Sprite_m.getSprite_m("global/phbdb1.png");
		mIcon = Sprite_m.getSprite_m();
		mRankingScore  = SeriesSprite.getObj();
		mRankingSequence = SeriesSprite.getObj();
		
		mIcon.setPosition(5, 3);
		mRankingScore.setPosition(145, 10);
		mRankingSequence.setPosition(15, 8);
		mRankingSequence.setVisible(true);
		
		this.addActor(mBg);
		this.addActor(mIcon);
		this.addActor(mRankingScore);
		this.addActor(mRankingSequence);
	}
	
	private void init(int sequence,int score) {
		
		// Positions 1 to 3 get their own icon texture and hide the numeric position. Any other
		// position leaves the icon texture and the visibility as they already are.
		if(sequence>0&&sequence<4){
			mIcon.setTexture("global/jj"+sequence+".png");
			mRankingSequence.setVisible(false);
		}
		
		mRankingScore.setDisplay(GameUtils.getAssetUrl(16, score),-4);	
		mRankingSequence.setDisplay(GameUtils.getAssetUrl(17, sequence));
	}

	/**
	 * Only the digits change here. The icon and the visibility set by init stay as they were.
	 */
	public void update(int sequence,int score){
		mRankingScore.setDisplay(GameUtils.getAssetUrl(16, score),-4);
		mRankingSequence.setDisplay(GameUtils.getAssetUrl(17, sequence));
	}
}
