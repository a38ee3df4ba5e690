/*
 * Runs the tap-to-erase animal grid of up to MAXCOL columns by MAXROW rows and keeps its score,
 * step count and level in step with the menus. A tap passes through ICOnClick to execErase. That
 * method uses the algorithm singletons to fill _mDieData and _mDropList, sets states on the
 * entities, charges a step and may attach a new column. onGameEnterFrame then ticks every entity
 * each frame. Once all dying entities reach state 202 it releases the drops, then the pending left
 * moves. Bomb and hammer props share the static column and row fields with the tap handler, which
 * places a prop on the first tap and erases on the second.
 */
package com.Velnenor.phonegame.UI.animal;

import com.Velnenor.phonegame.AIState.DieState;
import com.Velnenor.phonegame.AIState.DropState;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.AIState.LeftMoveState;
import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalDrop;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalErase;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalLeftMove;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.MuBiaoNewUI;
import com.Velnenor.phonegame.UI.menu.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.GameWin7Wnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UpgradeWnd;
import com.Velnenor.phonegame.UI.wndUI.textTips.GetTextTips;
import com.Velnenor.phonegame.UI.wndUI.textTips.TextTips;
import com.Velnenor.phonegame.data.LevelDataManager;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

/****
 * 格子总控件
 * 
 */

public class AnimalGrid extends UISprite implements IOnGameEnterFrame{

	/**
	 * Row count per column; addAnimalColDataToStage expects each new column to fill all of these
	 * rows.
	 */
	public final static int MAXROW = 8;
	
	public final static int MAXCOL = 14;
	
	/**
	 * Added before _mLayBow, so animals draw beneath the bow, bomb, hammer and frozen effect
	 * clips.
	 */
	private Group _mLayGrid;
	private Group _mLayBow;
	
	private ImageMovieClip _mColBowClip;
	private ImageMovieClip _mRowBowClip;
	
	private MovieClip bombMc=null;
	private MovieClip HammerMc=null;
	
	private SeriesSprite _mAddScore;
	
	private AnimalGridData _mAllData;//所有格子的数据
	private AnimalGridData _mDieData;//需要死亡的格子数据
	private ArrayList<AnimalEntity> _mDropList;//需要掉落的的格子数据
	private ArrayList<AnimalEntity> _mLeftMoveList;//需要移动到左边的格子数据
	private ArrayList<AnimalEntity> _mDieInCliffList;//悬崖死亡的格子数据
	
	private static boolean _mIsDieErase = false;//是否死亡消除
	public boolean mIsShowGameOver=false;//是否显示游戏结束

	private static AnimalGrid _mInstance;
	
	private PassData _mPassData;//过关数据
	public static boolean isBZTach=false;//炸弹是否激活
	public static int colBZ=0;//炸弹的列
	public static boolean isTTach=false;//锤子是否激活
	public static int colT=0;//锤子的列
	public static int rowT=0;//锤子的行
	
	/**
	 * Lazily created singleton; it is not synchronized and is expected to be used from the render
	 * thread only.
	 */
	public static AnimalGrid getInstance() {
		if(_mInstance == null) {
			_mInstance = new AnimalGrid();
		}
		return _mInstance;
	}
	
	 public int getCurrScore(){
		 return _mPassData.getCurrScore();
	 }
	
	private AnimalGrid() {
		super(UIManager.getInstance().getBgLay());
		// 728 equals 14 columns times the 52-pixel column spacing that addBlockMc uses, so the
		// grid's right side sits 3 pixels inside the game width.
		setY(60);
		setX(GameValue.GameWidth - 728-3);
		_mPassData=new PassData();
		_mLayGrid = new Group();
		addActor(_mLayGrid);
		_mLayBow = new Group();
		addActor(_mLayBow);
		initBowMovieClip();
		initData();
		_mAddScore = SeriesSprite.getObj();
		_mAddScore.setTouchable(Touchable.disabled);
	}
	
	/**
	 * Both clips are created once and reused; playBowMovieClip reattaches them and
	 * updateBowMovieClip detaches them when they end.
	 */
	private void initBowMovieClip() {
		_mColBowClip = ImageMovieClip.getImageMovieClip();
		_mRowBowClip = ImageMovieClip.getImageMovieClip();
		_mColBowClip.init(40001, "idle");
		_mRowBowClip.init(40002, "idle");
	}
	
	private void initData() {
		_mAllData = new AnimalGridData();
		_mDieData = new AnimalGridData();
		_mDropList = new ArrayList<AnimalEntity>();
		_mLeftMoveList = new ArrayList<AnimalEntity>();
		_mDieInCliffList = new ArrayList<AnimalEntity>();
	}
	
	/**
	 * Resets the board and the per-round counters: four starting columns, four steps until the
	 * next column is attached, and the refill cycle restarting at 4.
	 */
	@Override
	protected void onShow() {
		initAnimal();
		_mPassData.init();
		GameValue.gameOver = false;
		GameValue.waitCount = 4;
		GameValue.gameTotalStep=0;
		mIsShowGameOver=false;
		_mAddStep=4;
		// Only game type 1 starts again from level 1 with zero score; other types keep the stored
		// level and score.
		if(WuJinAnimalMgr.GameType==1){
			GameValue.gameLv=1;
			GameValue.gameScore=0;
		}
		// Recorded so execErase can tell a level-up happened by comparing it against
		// GameValue.gameLv.
		_mLevel=GameValue.gameLv;
		isBZTach=false;
		isTTach=false;
		MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
		MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
		MainMenuWnd.getInstance().updateLevel();
		MainMenuWnd.getInstance().updateScore();
		//设置炮台
		if(_mAllData.containsAnimal(0, 0)){
			// gameOver was reset a few lines above, so when cell (0,0) holds an animal this call
			// picks 14.
			if(GameValue.gameOver){
				GameBG.getInstance().updateByGameCol(15);
			}else{
				GameBG.getInstance().updateByGameCol(14);
			}
		}else{
			GameBG.getInstance().updateByGameCol(13);
		}
		super.onShow();
	}

	/**
	 * Returns every staged entity, including those still falling off the cliff, to the object pool
	 * before the lists are cleared, so none is pooled twice or left on stage.
	 */
	@Override
	protected void onHide() {
		for(AnimalColData coldata : _mAllData.values()) {
			for(AnimalEntity aobj : coldata.values()) {
				aobj.remove();
				ObjPool.getInstance().addPool(aobj);
			}
		}
		for(AnimalEntity aobj : _mDieInCliffList) {
			aobj.remove();
			ObjPool.getInstance().addPool(aobj);
		}
		delColBombMc();
		delBlockMc();
		_mAllData.clear();
		_mDieData.clear();
		_mDropList.clear();
		_mLeftMoveList.clear();
		_mDieInCliffList.clear();
		super.onHide();
	}
	
	
     /**
      * Attaches four columns at once, stages them, then computes and starts the initial shift to
      * the left.
      */
     private void initAnimal(){
    	 ArrayList<AnimalColData> colList = AnimalAttach.getInstance().attachMoreColData(_mAllData,4);
    	 int len = colList.size();
 		for(int i = 0; i < len; ++i) {
 			addAnimalColDataToStage(colList.get(i));
 		}
 		AnimalLeftMove.getInstance().getLeftMoveGridData(_mLeftMoveList,_mDieInCliffList, _mAllData);
 		beginLeftMove();
     }
	
	
	/**
	 * Runs in three phases each frame. It ticks all entities while working out whether every one
	 * is idle, then finishes a pending erase, then starts the left move or the game-over window.
	 */
	@Override
	public void onGameEnterFrame(int iT) {
		mIsUpdataLeft = false;
		_misAllIdle = true;
		for(AnimalColData coldata : _mAllData.values()) {
			for(AnimalEntity aobj : coldata.values()) {
				aobj.onGameEnterFrame(iT);
				if(_misAllIdle) {
					_misAllIdle = (aobj.getCurrState() == IdleState.getInstance());
				}
			}
		}
		//状态帧事件
		for(AnimalEntity aobj : _mDieInCliffList) {
			aobj.onGameEnterFrame(iT);
		}
		// Dying entities are kept in _mDieData as well as in _mAllData, so they get ticked here
		// too until their death state is finished.
		if(_mDieData.size() > 0) {
			boolean isOver = true;
			for(AnimalColData coldata : _mDieData.values()) {
				for(AnimalEntity aobj : coldata.values()) {
					aobj.onGameEnterFrame(iT);
					if(isOver) {
						// The erase counts as finished only when every dying entity has reached
						// state index 202.
						isOver = (aobj.mCurrentStateIndex == 202);
					}
				}
			}
			if(isOver) {
				// With nothing to drop the left shift may start this same frame. With drops
				// pending, the shift waits until a later frame, after the drops have finished and
				// the grid is idle again.
				if(_mDropList.isEmpty()){
					mIsUpdataLeft = true;
				}
				if(_mDropList.size() > 0) {//还有掉落
					_misAllIdle = false;
					AnimalEntity obj = null;
					while(_mDropList.size() > 0) {
						obj = _mDropList.remove(_mDropList.size() - 1);
						obj.setCurrState(DropState.getInstance());
					}
				}
				// Clearing here also lifts the _mDieData guard in ICOnClick, which blocks taps
				// while an erase is running.
				_mDieData.clear();
			}
		}
		//update滚动//掉落
		if(mIsUpdataLeft) {
			beginLeftMove();
		}
		// mIsShowGameOver makes this run once per round; the grid must be fully idle so the last
		// animations finish before the revive window opens.
		if(_misAllIdle&&GameValue.gameOver&&!mIsShowGameOver){
			mIsShowGameOver=true;
			//有无 复活
			ReviveWnd.getInstance().show();
			if(GameValue.gameScore>GameValue.mHistoryScore){
				GameValue.mHistoryScore=GameValue.gameScore;
			}
			GameValue.getInstance().savePreferencesData();
		}
		updateBowMovieClip(_mColBowClip, iT);
		updateBowMovieClip(_mRowBowClip, iT);
	}
		
	/**
	 * Does nothing unless the last frame found every entity idle. Otherwise it turns all queued
	 * entities to LeftMoveState at once and plays the parabola death on those pushed over the
	 * cliff.
	 */
	private void beginLeftMove() {
		if(!_misAllIdle) {
			return ;
		}
		if(_mLeftMoveList.size() > 0) {
			_misAllIdle = false;
			AudioUrl.getInstance().playSound("audio/yidong.mp3");
			AnimalEntity obj = null;
			while(_mLeftMoveList.size() > 0) {
				obj = _mLeftMoveList.remove(_mLeftMoveList.size() - 1);
				obj.setCurrState(LeftMoveState.getInstance());
			}
			// Cliff deaths are started only when a left move is actually taking place.
			while(_mDieInCliffList.size() > 0) {
				_mDieInCliffList.remove(_mDieInCliffList.size() - 1).playParabolaDieEffect(2);
			}
		}
		//设置炮台
		if(_mAllData.containsAnimal(0, 0)){
			if(GameValue.gameOver){
				GameBG.getInstance().updateByGameCol(15);
			}else{
				GameBG.getInstance().updateByGameCol(14);
			}
		}else{
			GameBG.getInstance().updateByGameCol(13);
		}
	}
	
	/**
	 * A bow clip plays only while it is attached. Removing it at its last frame makes the parent
	 * check fail until it is shown again.
	 */
	private void updateBowMovieClip(ImageMovieClip mc, int iT) {
		if(mc.getParent()!=null) {
			mc.onGameEnterFrame(iT);
			if(mc.isEnd()) {
				mc.remove();
			}
		}
	}
	
	//加载曲别针
	public void playBowMovieClip(AnimalEntity obj, int type) {
		// Type 1 shows the row clip across the entity's row, and type 2 shows the column clip down
		// its column. The negative x of this sprite moves the row clip left by the grid's own
		// offset.
		ImageMovieClip temp = null;
		switch(type) {
		case 1://行
			temp = _mRowBowClip;
			temp.setX(-this.getX());
			temp.setY(obj.getY()+25);
			break;
		case 2://列
			temp = _mColBowClip;
			temp.setX(obj.getX()+26);
			temp.setY(0);
			break;
		default:
			break;
		}
		// Plays once; updateBowMovieClip removes it when it ends.
		temp.setLoop(false);
		_mLayBow.addActor(temp);
	}
	
	/**
	 * Taps are ignored while any erase, drop or left move is pending. With a prop active, the
	 * first tap on another column or cell moves the prop there and returns. A tap on the prop's
	 * current target, or any tap with no prop, clears both flags and erases.
	 */
	public IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			if(_mDieData.size() > 0 || _mDropList.size() > 0 || _mLeftMoveList.size() > 0
					|| !_misAllIdle || !(e.getListenerTarget() instanceof AnimalEntity)) {
				return ;
			}
			AnimalEntity obj = (AnimalEntity)e.getListenerTarget();
			// The bomb branch runs only when the tapped column differs from colBZ. A tap in colBZ
			// itself falls through to the erase below.
			if(isBZTach&&colBZ!=obj.getCol()){
				AnimalGrid.getInstance().setBombPosition(obj.getCol());
				isTTach=false;
			}else{
				if(isTTach){//当元素被选中时。 
					isBZTach=false;
					// Compares the stored rowT with the target row, so the hammer moves on if that
					// value differs.
					if(colT!=obj.getCol()||rowT != obj.getTargetRow()){
						AnimalGrid.getInstance().setTCPosition(obj);
						return ;
					}else{
						System.out.println(colT+"_"+rowT);
					}
					
				}
				isTTach=false;
				isBZTach=false;
				if(canExecErase()) {
					execErase((AnimalEntity)e.getListenerTarget());
				}
				PropMenuWnd.getInstance().onClicked();
			}
		}
	};
	
	/**
	 * Taps during game over are consumed but erase nothing.
	 */
	private boolean canExecErase() {
		return (_misAllIdle && !GameValue.gameOver);
	}
	
	/**
	 * A normal erase charges a step and scores it. An erase started with _mIsDieErase set only
	 * takes one column's data and skips all step, score and save handling, then clears the flag.
	 */
	private void execErase(AnimalEntity obj) {
		playSoundEffect(obj);
		//计算出来移除保存到_mDieData
		if(_mIsDieErase) {//往死撤消时，只要查找所消除的列
			AnimalErase.getInstance().getOneColData(_mAllData,_mDieData, obj);
		} else {
			AnimalErase.getInstance().getDieGridData(_mDieData, _mAllData, obj);
		}
		// Drops are computed from the die set before any entity changes state, so both lists
		// describe the same grid snapshot.
		AnimalDrop.getInstance().getDropGridData(_mDropList, _mAllData, _mDieData);
		for(AnimalColData coldata : _mDieData.values()) {
			for(AnimalEntity aobj : coldata.values()) {
				aobj.setCurrState(DieState.getInstance());
			}
		}
		
		if(_mIsDieErase) {
			_mIsDieErase = false;
		} else {
			GameValue.waitCount--;
			// When the step counter hits 0, or the board is empty, a new column is attached. Its
			// result, from the left-move computation, becomes the game-over flag.
			if(GameValue.waitCount == 0) {
				GameValue.gameOver = attachOneColData();
			}
			if(_mAllData.getAllAnimalCount() == 0) {
				GameValue.gameOver = attachOneColData();
			}
			
			if(obj.getId() == AnimalEntity.BOW_ANIMAL_ID) {
				playBowMovieClip(obj, 1);
				
			}
			// With nothing dying but a pending shift from a new column, the move starts now, since
			// onGameEnterFrame only starts it after an erase completes.
			if(_mDieData.size() == 0 && _mLeftMoveList.size() > 0) {
				beginLeftMove();
			}
			// Both checks are needed: updateScore reports its own level-up, and the comparison
			// with _mLevel confirms the level really changed since the last handled upgrade.
			if(updateScore(obj) && GameValue.gameLv!=_mLevel){//游戏已经升级
				AudioUrl.getInstance().playSound("audio/guoguan.mp3");
				if(PayInfoMgr.mClearLv!=3){//跳过升级提示
					UpgradeWnd.getInstance().show();
				}
				_mLevel=GameValue.gameLv;
				PropMenuWnd.getInstance().setvisiBle();
				MainMenuWnd.getInstance().ResetBar();
			}
			MainMenuWnd.getInstance().updateBar(LevelDataManager.getInstance().getLevelScore(GameValue.gameLv));

			if(!GameValue.gameOver){
				// Refills steps in a 4, 3, 2, 1 cycle. The first empty counter gains 4, the next
				// 3, then 2, then 1, and then 4 again.
				if( GameValue.waitCount==0){
					GameValue.waitCount+=_mAddStep;
					_mAddStep--;
					if(_mAddStep==0){
						_mAddStep=4;
					}
				}
				MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
			}else{
				MainMenuWnd.getInstance().updateStep(0);
			}
			showTextTips();
			MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);

			//保存数据
			GameValue.getInstance().savePreferencesData();
		}
		
	}

	/**
	 * Next refill amount for the step counter; it lies in 1..4 and is reset to 4 in onShow.
	 */
	private int _mAddStep=4;
	
	/**
	 * Erases once now and once more when the timer fires, clearing one column on each run.
	 */
	public void dieByMax2Col(){
		dieByMax2Col2();
		TimerManager.getInstance().addTimer("iTimeBoomHandle", iTimeBoomHandle, 1, 400);//定时再消除一次
	}
	
	private ITimerTaskHandle iTimeBoomHandle = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData data) {
			dieByMax2Col2();
			
		}
	};
	
	/**
	 * Finds the first non-empty row in the first non-null column and erases there in one-column
	 * mode. It returns after that column even when the column holds no animal, so at most one
	 * column is looked at.
	 */
	private void dieByMax2Col2() {
		_mIsDieErase = true;
		AnimalEntity obj = null;
		for(int i = 0; i < MAXCOL; ++i) {
			if(_mAllData.getColData(i)==null){continue;}
			for(int j = 0; j < MAXROW; ++j) {
				obj = _mAllData.getColData(i).getAnimal(j);
				if(obj != null) {
					execErase(obj);
					return ;
				}
			}
			return ;
		}
	}
	
	/**
	 * All listed ids play the same sound except 10006, which plays two sounds together.
	 */
	private void playSoundEffect(AnimalEntity obj) {
		switch(obj.getId()) {
		case 10001:
			AudioUrl.getInstance().playSound("audio/hou_3.mp3");
			break;
		case 10002:
			AudioUrl.getInstance().playSound("audio/hou_3.mp3");
			break;
		case 10003:
			AudioUrl.getInstance().playSound("audio/hou_3.mp3");
			break;
		case 10004:
			AudioUrl.getInstance().playSound("audio/hou_3.mp3");
			break;
		case 10006:
			AudioUrl.getInstance().playSound("audio/zhadan.mp3");
			AudioUrl.getInstance().playSound("audio/superMan2.mp3");
			break;
		default:
			AudioUrl.getInstance().playSound("audio/hou_3.mp3");
			break;
		}
		// When the bow-column cursor is active, the default sound plays a second time as well.
		if(GameValue.CurrentMouseType==GameValue.MouseType_Bowcol){
			AudioUrl.getInstance().playSound("audio/hou_3.mp3");
		}
	}
	
	/**
	 * Six or more animals removed in one erase bring up a text tip.
	 */
	private void showTextTips() {
		if(_mDieData.getAllAnimalCount() >= 6) {
			TextTips.getInstance().showText();
		}
	}
	/**
	 * Level last handled by execErase.
	 */
	private int _mLevel=0;
	/**
	 * 
	 * 更新主界面分数和关卡
	 * 更新过关数据
	 */
	private boolean updateScore(AnimalEntity obj) {
		// Scores the current _mDieData, so it has to run before the die set is cleared. It also
		// counts the step, checks the next-level threshold and passes the result to the pass data,
		// which may end the round with a win.
		boolean isUpgrade = false;
		int getScore  = 0;
		GameValue.gameTotalStep++;
		if(_mDieData.getAllAnimalCount() == 2) {
			getScore = 2 * GameValue.gameLv;
		} else if(_mDieData.getAllAnimalCount() == 3) {
			getScore = 3 * GameValue.gameLv;
		} else {
			// Scoring grows by 2 per animal beyond 3. For example, 5 animals at level 2 give
			// (3+2*2)*2 = 14. A single animal gives (3-4)*lv, which is negative, so nothing is
			// added.
			getScore = (3+((_mDieData.getAllAnimalCount() - 3) * 2))*GameValue.gameLv;
		}
		if(getScore > 0) {
			GameValue.upgradeCurrScore += getScore;
			GameValue.gameScore += getScore;
			WuJinAnimalMgr.mCurrScore+=getScore;
		}
		int score=0;
		// Type 1 compares the running game score with the threshold; other types use the separate
		// score kept in WuJinAnimalMgr.
		if(WuJinAnimalMgr.GameType==1){
			score=GameValue.gameScore;//闯关模式
		}else{
			score=WuJinAnimalMgr.mCurrScore;
		}
		
		if(getScore>0){
			_mAddScore.setDisplay(GameUtils.getAssetUrl(3, getScore));
			GetTextTips.getInstance().getTextFly(getScore, obj.getX()+230, obj.getY()+90, 520, 495);
			GetTextTips.getInstance().getTextContext(500, 425, getScore, _mDieData.getAllAnimalCount());
		}
		// Only one level can be gained per erase, even if the score passes several thresholds at
		// once.
		int nlScore = LevelDataManager.getInstance().getNextLevelScore();
		if(score >= nlScore) {
			GameValue.gameLv++;
			isUpgrade = true;
			GameValue.upgradeCurrScore = 0;
			MainMenuWnd.getInstance().updateLevel();
			AudioUrl.getInstance().playSound("audio/guoguan.mp3");
		}
		// In type 2 the win shows after a 1000 ms timer that kills every entity. Other types show
		// the final-scene window or the normal win window straight away.
		if(_mPassData.updateData(_mDieData,getScore,obj)){
			if(WuJinAnimalMgr.GameType==2){//目标模式
				TimerManager.getInstance().addTimer("winTimer", iTimerHandle, 1, 1000);
			}else if(GameValue.mCurrScene >= SceneDataManager.mMaxScene){
				GameWin7Wnd.getInstance().show();
			}else{
				GameWinWnd.getInstance().show();
			}
		}
		//更新过关数据
		MuBiaoNewUI.getInstance().updateData(_mPassData);
		MubiaoMenuUI.getInstance().updateData(_mPassData);
		return isUpgrade;
	}
	/**
	 * Set each frame by onGameEnterFrame; it gates beginLeftMove, taps and erasing.
	 */
	private boolean _misAllIdle = true;
	public boolean mIsUpdataLeft = false;
	
	/**
	 * Returns the result of the left-move computation, which execErase uses as the game-over flag.
	 */
	private boolean attachOneColData() {
		AnimalColData colData = AnimalAttach.getInstance().attachOneColData(_mAllData);
		addAnimalColDataToStage(colData);
		return AnimalLeftMove.getInstance().getLeftMoveGridData(_mLeftMoveList, _mDieInCliffList, _mAllData);
	}
	
	private void addAnimalColDataToStage(AnimalColData colData) {
		AnimalEntity obj = null;
		// Expects an animal in every row of the new column, since each one is given a state and
		// staged without a null check.
		for(int i = MAXROW - 1; i >= 0; --i) {
			obj = colData.getAnimal(i);
			obj.setCurrState(IdleState.getInstance());
			_mLayGrid.addActor(obj);
		}
	}
		
	/**
	 * Runs once after a type 2 win: it blocks further touches on the grid, sets every animal to
	 * die and plays the win clip.
	 */
	private ITimerTaskHandle iTimerHandle = new ITimerTaskHandle(){
		@Override
		public void onTimerHandle(TaskData data) {
			// 过关 结束
			setTouchable(Touchable.disabled);
			for(AnimalColData coldata : _mAllData.values()) {
				for(AnimalEntity aobj : coldata.values()) {
					aobj.setCurrState(DieState.getInstance());
				}
			}
			MuBiaoNewUI.getInstance().YouWinMc();
		}
		
	};
	
	private ArrayList<MovieClip> _mBombListMc;
	private ArrayList<MovieClip> _mBlockListMc;
	/**
	 * Marks the cells from row 0 down to the first empty row in col, then places the bomb clip
	 * over that stack.
	 */
	public void addBombColMc(int col){
		_mBombListMc = new ArrayList<MovieClip>();
		MovieClip bombColMc=null;
		int aniSize=0;
		bombMc=MovieClipManager.getInstance().getMovieClip("bombMc",true);
		for(int i =0; i< MAXROW; i++){
			AnimalEntity animal=_mAllData.getAnimal(i,col);
			if(animal==null){
				break;
			}
			bombColMc=MovieClipManager.getInstance().getMovieClip("bombColMc",true);
			bombColMc.setPosition(animal.getX()+30,i*AnimalEntity.MHEIGHT+47);
			_mLayBow.addActor(bombColMc);
			_mBombListMc.add(bombColMc);
			aniSize++;
			// With one or two cells the bomb sits at a fixed height. With more, it sits at half
			// the last marker's y minus 25, near the middle of the stack.
			if(aniSize==1){
				bombMc.setPosition(animal.getX()+32,65);
			}else if(aniSize==2){
				bombMc.setPosition(animal.getX()+32,125);
			}else{
				bombMc.setPosition(animal.getX()+32,(bombColMc.getY()/2-25));
			}
		}
		_mLayBow.addActor(bombMc);
	}
	
	/**
	 * Clears the old markers first, because addBombColMc replaces the marker list and the bomb
	 * clip reference.
	 */
	public void setBombPosition(int col){
		delColBombMc();
		colBZ=col;
		addBombColMc(col);
	}
	/**
	 * Moves the hammer to the given entity and stores its column and row as the next tap's confirm
	 * target.
	 */
	public void setTCPosition(AnimalEntity an){//锤子
		colT=an.getCol();
		rowT=an.getRow();
		delColBombMc();
		HammerMc=MovieClipManager.getInstance().getMovieClip("HammerMc");
		// The two columns at index 12 and 13 show the hammer mirrored.
		if(an.getCol()==12||an.getCol()==13){
			HammerMc.setScaleX(-1);
		}
		_mLayBow.addActor(HammerMc);
		HammerMc.setPosition(an.getX()+32,an.getY()+43);
	}
	/**
	 * Removes the bomb markers, the bomb clip and the hammer clip. The references stay set, so
	 * calling this again removes the same clips again.
	 */
	public void delColBombMc(){
		if(_mBombListMc!=null){
			for(MovieClip mc:_mBombListMc){
				delMc(mc);
			}
			_mBombListMc.clear();
		}
		if(bombMc!=null){
			delMc(bombMc);
		}
		if(HammerMc!=null){
			delMc(HammerMc);
		}
	}
	
	
	/**
	 * Arms a prop on a random non-empty column. Type 1 puts the bomb over the column, and type 2
	 * puts the hammer on a random animal in it; the player then confirms with a tap.
	 */
	public void addPropMC(int type){
		if(type==1){//炸弹
			int targetCol= getRodomCol();
			colBZ=targetCol;
			isBZTach=true;
			addBombColMc(targetCol);
		}else if(type==2){//锤子
			int targetCol= getRodomCol();
			AnimalColData data = _mAllData.getColData(targetCol);
			AnimalEntity an=data.getRodomAnimal();
			colT=an.getCol();
			rowT=an.getRow();
			isTTach=true;
			HammerMc=MovieClipManager.getInstance().getMovieClip("HammerMc");
			if(targetCol==12||targetCol==13){
				HammerMc.setScaleX(-1);
			}
			_mLayBow.addActor(HammerMc);
			HammerMc.setPosition(an.getX()+32,an.getY()+43);
		}
	}
	
	public int getRodomCol(){
		//随机选择一列
		int  targetCol=0;
		if(getColArr().size()>0){
			 // getColArr rebuilds its list on each call. MathUtils.random with two ints includes
			 // both ends, so with 3 occupied columns the index is 0, 1 or 2. With none, column 0
			 // is returned.
			 targetCol = getColArr().get(MathUtils.random(0,getColArr().size()-1));
		}
		return targetCol;
	}
	/**
	 * 获得列的集合
	 */
	private   ArrayList<Integer> getColArr() {
		ArrayList<Integer> cols = new ArrayList<Integer>();
		for(int i = 0; i < MAXCOL; ++i) {
			AnimalColData data = _mAllData.getColData(i);
			if(data!= null&& data.size() > 0) {
				cols.add(i);
			}
		}
		return cols;
	}
	/**
	 * Places one frozen clip per non-empty column, stepping 52 pixels left from x 705. They play
	 * frames 1 to 63 once and stay on screen, because auto clean is off, until delBlockMc.
	 */
	public void addBlockMc() {
		delBlockMc();
		_mBlockListMc = new ArrayList<MovieClip>();
		for(int i=0;i<getColArr().size();i++){
			MovieClip blockMc=MovieClipManager.getInstance().getMovieClip("FrozenMc");
			blockMc.goToAndPlay(1,63,false);
			blockMc.setPosition(705-i*52,42);
			blockMc.setIsAutoClean(false);
			_mLayBow.addActor(blockMc);
			_mBlockListMc.add(blockMc);
		}
	}
	/**
	 * Also called from onHide and addBlockMc, so clips from an earlier call never build up.
	 */
	public void delBlockMc(){
		if(_mBlockListMc!=null){
			for(int i=0;i<_mBlockListMc.size();i++){
				delMc(_mBlockListMc.get(i));
			}
			_mBlockListMc.clear();
		}
	}
	
	
}
