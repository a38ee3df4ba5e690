/*
 * Represents one animal tile on the board: a display container whose pixel position follows its
 * row and column at 52 pixels per cell, and whose per-frame behaviour is handed to a swappable
 * state object. create hands out a pooled or new instance reset to the idle state, init places it,
 * and setAnmId attaches its animated icon. On death, playParabolaDieEffect leaves a flash effect
 * on the parent, onEventCallBack returns the entity to the pool, and objClean detaches it.
 */
package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.phonegame.AIState.IAnimalState;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class AnimalEntity extends DisplayObjectContainer implements IEventCallBack<Event>, IOnGameEnterFrame, IPool {
    private int _mRow;
    private int _mCol;
    private int _mId;
    /**
     * Target cell for a pending move; init sets it equal to the current cell, so a freshly placed
     * animal has no distance to cover.
     */
    private int _mTargetRow;
    private int _mTargetCol;
    private IAnimalState _mCurrState;
    private MovieClip animalIcon;
    /**
     * Set once the death effect has been handed off; create clears it for reused instances.
     */
    private boolean isEnd = false;
    public static final int MWIDTH = 52;
    public static final int MHEIGHT = 52;
    public int mCurrentStateIndex;
    /**
     * 霸王蝙蝠动物编号  bow勿改 勿加
     * */
    public static final int BOW_ANIMAL_ID = 6;
    public static final String ANIMALSTATE_BOW = "bow";
    public static final String ANIMALSTATE_IDLE = "idle";

    private AnimalEntity() {
        setWidth(MWIDTH);
        setHeight(MHEIGHT);
        setTouchable(Touchable.enabled);
        // The container and, later, its icon both report touches to the grid's shared click
        // handler, so a tap on either one reaches it.
        addEventListener("TouchDown", AnimalGrid.getInstance().ICOnClick);
    }

    public static AnimalEntity create() {
        AnimalEntity animal = ObjPool.getInstance().getObjFromPool(AnimalEntity.class);
        if (animal == null) {
            animal = new AnimalEntity();
        }
        // The state is assigned directly rather than through setCurrState, so neither exit nor
        // enter runs on reuse.
        animal._mCurrState = IdleState.getInstance();
        animal.mCurrentStateIndex = 101;
        animal.isEnd = false;
        return animal;
    }

    public void init(int row, int col) {
        this.setRow(row);
        this.setCol(col);

        this.setTargetCol(col);
        this.setTargetRow(row);
    }

    public void setAnmId(int id) {
        _mId = id;
        // Each call fetches a clip named animal plus the id and adds it as another child.
        animalIcon = MovieClipManager.getInstance().getMovieClip("animal" + id);
        animalIcon.goToAndPlay(1, 40);
        animalIcon.setPosition(30, 16);
        addActor(animalIcon);
        animalIcon.addEventListener("TouchDown", AnimalGrid.getInstance().ICOnClick);
    }

    public void setMovieClipState(String stateName) {

    }

    public void setMovieClipLoop(boolean isLoop) {

    }

    public boolean isMovieClipEnd() {
        return this.isEnd;
    }

    /**
     * 设置当前Sprite状态
     * */
    public void setCurrState(IAnimalState state) {
        // Setting the state already held does nothing; otherwise the old state exits before the
        // new one enters.
        if (_mCurrState != state) {
            if (_mCurrState != null) {
                _mCurrState.exit(this);
            }
            _mCurrState = state;
            _mCurrState.enter(this);
        }
    }

    /**
     * 当前状态
     * */
    public IAnimalState getCurrState() {
        return _mCurrState;
    }

    @Override
    public void objClean() {
        // Dereferences animalIcon, so setAnmId must have run on this instance first.
        remove();
        this.animalIcon.setPosition(0, 0);
        animalIcon.objClean();
    }

    @Override
    public void onGameEnterFrame(int pSecondsElapsed) {
        if (_mCurrState != null) {
            _mCurrState.update(this, pSecondsElapsed);
        }
    }

    /**
     * 横向清除动物爆炸效果
     * */
    public void playBowEffect() {
        // Schedules a timer named timer1 that clears GameValue.isColBombErase when it fires; the
        // flag is read below, before that happens.
        TimerManager.getInstance().addTimer("timer1", new ITimerTaskHandle() {
			@Override
			public void onTimerHandle(TaskData data) {
				GameValue.isColBombErase=false;
			}
		}, 1, 1000);
		// While the flag is set, the clear sound is stopped instead of played again.
		if(GameValue.isColBombErase){
			 AudioUrl.getInstance().StopSound(AudioUrl.ANIMAL_XIAOCHU);
		}else{
			AudioUrl.getInstance().playSound(AudioUrl.ANIMAL_XIAOCHU);
		}
       

        MovieClip mc = MovieClipManager.getInstance().getMovieClip("EffectMc", false);
        mc.setPosition(29, 44);
        addActor(mc);
    }

    /**
     * 抛物线爆炸效果
     * */
    public void playParabolaDieEffect() {
        playParabolaDieEffect(5);
    }

    public void playParabolaDieEffect(int max) {
        String pngUrl = "target/anim" + _mId + ".png";
        Sprite_m aniImg = Sprite_m.getSprite_m(pngUrl);
        // Picks one of the clips powFlash1 to powFlashN, where N is max, using AnimalAttach's
        // random number, and passes this entity as the listener whose onEventCallBack pools it.
        MovieClip eff = MovieClipManager.getInstance().getMovieClip("powFlash" + AnimalAttach.getInstance().randomNum(1, max), false, this);
        eff.setPosition(getX(), getY());
        eff.swapMcByName("flashItem", aniImg);
        // The effect goes on the parent at this entity's own coordinates, so it stays visible
        // after the icon is removed on the next line.
        getParent().addActor(eff);
        this.animalIcon.remove();
        // From here on, isMovieClipEnd reports true.
        this.isEnd = true;
    }

    /**
     * 爆炸效果播放完毕后，移进对象池
     * */
    @Override
    public void onEventCallBack(Event obj) {
        ObjPool.getInstance().addPool(this);
    }

    /**
     * 获取动物编号
     * */
    public int getId() {
        return this._mId;
    }

    /**
     * 设置动物编号
     * */
    public void setId(int id) {
        this._mId = id;
    }

    /**
     * 获取行位置
     * */
    public int getRow() {
        return _mRow;
    }

    /**
     * 设置对象所在的行数
     * */
    public void setRow(int row) {
        _mRow = row;
        // Row converts to pixels through MHEIGHT: row 3 gives y = 156.
        setY(row * MHEIGHT);
    }

    /**
     * 获取列位置
     * */
    public int getCol() {
        return _mCol;
    }

    public void setCol(int col) {
        _mCol = col;
        // Column 2 gives x = 2 * 52 = 104.
        setX(col * MWIDTH);
    }

    /**
     * 获取动物将要移动列位置
     * */
    public int getTargetCol() {
        return _mTargetCol;
    }

    /**
     * 设置对象移动到的列数
     * */
    public void setTargetCol(int col) {
        _mTargetCol = col;
    }

    /**
     * 获取动物将要移动行位置
     * */
    public int getTargetRow() {
        return _mTargetRow;
    }

    /**
     * 设置对象移动到的行数
     * */
    public void setTargetRow(int row) {
        _mTargetRow = row;
    }

    /**
     * 获取动物移动到的Y轴目标
     * */
    public float getMoveDesY() {
        // Pixel target of the pending move; for example, target row 4 gives 208, the same y that
        // setRow(4) would set.
        return _mTargetRow * AnimalEntity.MHEIGHT;
    }

    /**
     * 获取动物移动到的X轴目标
     * */
    public float getMoveDesX() {
        return _mTargetCol * AnimalEntity.MWIDTH;
    }
}
