/*
 * A single leaderboard window that shows five rows of generated scores, the player's best score, a
 * generated rank and the percent of ranks behind that rank. A button starts a game for a stamina
 * cost. show() regenerates the data in PhDataMrg and reads the score list and the rank. It then
 * calls update() to fill the digits, and InFiveRanking() rewrites the rows with the best score
 * merged in. savePaiHangData stores the result of a finished run in the static GameValue fields
 * and resets the run state shared with WuJinAnimalMgr.
 */
package com.Velnenor.phonegame.UI.wndUI.pay.newUI;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.WuJinAnimalMgr;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

import java.util.ArrayList;
import java.util.Arrays;

public class PaiHangWnd extends UIWnd {
	private ArrayList<PaiHangItem> mList;
	private static PaiHangWnd mInstance;
	private ArrayList<Integer> mScoreList;
	private Sprite_m mZwpm;
	private Sprite_m mZwzgf;
	private Sprite_m mBfh;
	private SeriesSprite RankingData;
	private SeriesSprite mMaxScore;
	private SeriesSprite mCurrNumSer;
	private SeriesSprite mCurrRankingSer1,mCurrMaxSer2;
	private SeriesSprite mBfbNum;
	
	private int mCurrRk,mCurrScore;
	private Sprite_m IntoDekaronBtn;
	
	private int mBfs;
	/**
	 * Created lazily on the first call. Later calls return the same window.
	 */
	public static PaiHangWnd getInstance(){
		if(mInstance==null){
			mInstance = new PaiHangWnd();
		}
		return mInstance;
	}
	/**
	 * The layout must contain a child named IntoDekaronBtn that is a Sprite_m. mList is created
	 * before initData because initData reads its size.
	 */
	public PaiHangWnd() {
		super(UIManager.getInstance().getTopLay(), "PaiHangWnd");
		IntoDekaronBtn = (Sprite_m)getChildByName("IntoDekaronBtn");
		IntoDekaronBtn.addEventListener("TouchDown", mTouchDown);
		mList=new ArrayList<PaiHangItem>();
		initData();
	}
	private void initData() {
		// The PhDataMrg constructor already ran init, so this list holds 100 scores.
		mScoreList = PhDataMrg.getInstance().getPmData();
		mZwpm = Sprite_m.getSprite_m("global/wpbpm.png");
		mZwzgf = Sprite_m.getSprite_m("global/wzgzw.png");
		mBfh = Sprite_m.getSprite_m("global/bfh.png");
		
		RankingData = SeriesSprite.getObj();
		mMaxScore = SeriesSprite.getObj();
		mCurrNumSer = SeriesSprite.getObj();
		mCurrRankingSer1 = SeriesSprite.getObj();
		mCurrMaxSer2 = SeriesSprite.getObj();
		mBfbNum = SeriesSprite.getObj();
	
		
		mZwpm.setPosition(92,134f);
		mZwzgf.setPosition(83,200f);
		mBfh.setPosition(105,263);
		
		// Guard keeps the five rows from being added twice; mScoreList must hold at least five
		// entries here.
		if(mList.size()==0){
			for(int i=1;i<=5;i++){
				PaiHangItem ph = PaiHangItem.create(i,mScoreList.get(i-1));
				// Rows are stacked 44 apart, from y 264 for row 1 down to y 88 for row 5.
				ph.setPosition(261, -(i*44)+308);
				this.addActor(ph);
				mList.add(ph);
			}
		}
		
		this.addActor(RankingData);
		this.addActor(mMaxScore);
		this.addActor(mZwpm);
		this.addActor(mZwzgf);
		this.addActor(mBfh);
		this.addActor(mCurrNumSer);
		this.addActor(mCurrRankingSer1);
		this.addActor(mCurrMaxSer2);
		this.addActor(mBfbNum);
	}
	public void show() {
		super.show();
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		// Scores are regenerated on every show, and getCurrPm draws a new random rank, so both
		// change each time the window opens.
		PhDataMrg.getInstance().init();
		mScoreList = PhDataMrg.getInstance().getPmData();
		mCurrRk = PhDataMrg.getInstance().getCurrPm();
		update();
		InFiveRanking();
	}
	
public void update() {
	// Share of the 1200 ranks behind the player, e.g. rank 900 gives 25.
	mBfs = 100*(1200-mCurrRk)/1200;
	
	mZwpm.setVisible(true);
	mZwzgf.setVisible(true);
	mCurrMaxSer2.setVisible(false);
	
	
	// Rows are refreshed in list order, so mScoreList must already be ordered highest first.
	for (int i = 0; i <mList.size(); i++) {
			mList.get(i).update(i+1, mScoreList.get(i));
	}
	// A best score of 0 counts as none, so the placeholder mZwzgf stays visible.
	if(GameValue.mPhMaxScore!=0){
		mMaxScore.setDisplay(GameUtils.getAssetUrl(18, GameValue.mPhMaxScore),-3);
		// Centred on x 127 by moving left half of its width.
		mMaxScore.setPosition(127-mMaxScore.getWidth()/2, 201);
		mZwzgf.setVisible(false);
	}
	
	// A rank of 0 comes back when there is no scene data. In that case the placeholder stays and
	// the rank digits stay hidden.
	if(mCurrRk!=0){
		mZwpm.setVisible(false);
		mCurrMaxSer2.setVisible(true);
	}

	// mCurrScore is set only by savePaiHangData, so it shows 0 until a type-2 run has been saved.
	mCurrNumSer.setDisplay(GameUtils.getAssetUrl(16, mCurrScore),-4);
	mCurrNumSer.setPosition(409f, 57);		
	mCurrRankingSer1.setDisplay(GameUtils.getAssetUrl(17, mCurrRk),-4);
	mCurrRankingSer1.setPosition(287-mCurrRankingSer1.getWidth()/2, 57);	
	
	mCurrMaxSer2.setDisplay(GameUtils.getAssetUrl(18,mCurrRk),-4);
	mCurrMaxSer2.setPosition(128-mCurrMaxSer2.getWidth()/2, 134);
	
	mBfbNum.setDisplay(GameUtils.getAssetUrl(19, mBfs),-2);
	mBfbNum.setPosition(90-mBfbNum.getWidth()/2, 263);
	
	
}
	/**
	 * Raises any of the top five below the player's best score up to that score, then sorts.
	 * Arrays.sort is ascending, so the rows take it from the end: row 1 gets the highest value.
	 */
	private void InFiveRanking() {
		int[] scores=new int[5];
		for (int i = 0; i < scores.length; i++) {
			// Only the first five of the 100 scores are used. For example, scores 900, 800, 700,
			// 600, 500 with a best of 750 become 900, 800, 750, 750, 750. Sorted ascending that is
			// 750, 750, 750, 800, 900, and rows 1 to 5 show 900, 800, 750, 750, 750.
			if(mScoreList.get(i)>GameValue.mPhMaxScore){
				scores[i]=mScoreList.get(i);
			}else{
				scores[i]=GameValue.mPhMaxScore;
			}
			System.out.println(scores[i]+"");
		}
		Arrays.sort(scores);
		for (int i = 0; i <mList.size(); i++) {
			mList.get(i).update(i+1, scores[scores.length-1-i]);
		}
	}
	public void hide() {
		super.hide();
	}
	
	public void savePaiHangData(){
		System.out.println(WuJinAnimalMgr.mCurrScore+"-\u2014\u2014-\u2014\u2014--"+WuJinAnimalMgr.SceneID);
		// Only runs of GameType 2 are recorded. The reset and save below happen for every type.
		if(WuJinAnimalMgr.GameType==2){
			GameValue.mPhCurrScore = WuJinAnimalMgr.mCurrScore;
			// Keeps the highest scene reached.
			if(WuJinAnimalMgr.SceneID > GameValue.mPhCurrScene){
				GameValue.mPhCurrScene=WuJinAnimalMgr.SceneID;
			}
			// The best score is replaced when none is set yet (0) or when the run beat it.
			if(GameValue.mPhMaxScore==0||GameValue.mPhCurrScore>GameValue.mPhMaxScore)	GameValue.mPhMaxScore=GameValue.mPhCurrScore;
			mCurrScore = WuJinAnimalMgr.mCurrScore;			
		}
		// The run counters and the scene go back to their starting values, then everything is
		// saved to preferences.
		MainMenuWnd.getInstance().ResetBar();
		GameValue.upgradeCurrScore = 0;
		GameValue.mWuJinCurrScene = 1;
		WuJinAnimalMgr.mCurrScore = 0;
		GameValue.gameLv=1;
		WuJinAnimalMgr.SceneID=1;
		GameValue.getInstance().savePreferencesData();		
	}
	private IEventCallBack<TouchEvent> mTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// The game type is set before the stamina check. With stamina at 0 or below, the
			// purchase window opens and this window stays open. Otherwise 3 stamina is spent, the
			// game state changes, the new stamina is saved and the window hides.
			WuJinAnimalMgr.GameType = 2;
			if(GameValue.mCurrTiLi<=0){
				BuyTiLiWnd.getInstance().show();
			}
			else {
			
				GameValue.mCurrTiLi -= 3;
				GdxGame.getInstance().setGameState(GameingState.getInstance());
				GameValue.getInstance().savePreferencesData();
				hide();
				
			}
		}
	};
}
