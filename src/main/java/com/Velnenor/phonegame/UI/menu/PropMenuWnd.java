/*
 * Item bar cached through getInstance and fixed to the left-top of the top layer, holding bomb,
 * clock and hammer buttons, an upgrade button and a phone-number digit row. Taps act only while
 * the game state is GameingState. Bomb and hammer arm a pointer mode in
 * GameValue.CurrentMouseType, which onClicked later spends. The clock is used at once.
 * defaultState is the shared reset for marker, pulses, grid and background effects and pointer
 * mode; _mSelected exists only after onShow, so these rely on the bar having been shown.
 */
package com.Velnenor.phonegame.UI.menu;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyBombWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyClockWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyHammerWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UpgradeWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PropMenuWnd extends UISprite implements IOnGameEnterFrame {
	private ItemIcon _mBtnBomb;
	private ItemIcon _mBtnHammer;
	private ItemIcon _mBtnClock;
	private static PropMenuWnd _mInstance;
	private MovieClip _mSelected;
	private SeriesSprite _mKeFuPhoneNum;
	
	/** 升级按钮 **/
	private Sprite_m mBtnUpgrade;

	public static PropMenuWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new PropMenuWnd();
		}
		return _mInstance;
	}

	public PropMenuWnd() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.LeftTop);
		init();
	}

	private void init() {
		// Each ItemIcon starts from its GameValue count: Item_Bow_Col for the bomb, Item_Time_num
		// for the clock, Item_Bow_1 for the hammer.
		_mBtnBomb = new ItemIcon(ResourceManager.getInstance().getTexture("images/global/tnt.png"),
				GameValue.Item_Bow_Col);
		_mBtnBomb.setPosition(17, 305);
		addActor(_mBtnBomb);

		_mBtnClock = new ItemIcon(ResourceManager.getInstance().getTexture("images/global/shijian.png"),
				GameValue.Item_Time_num);
		_mBtnClock.setPosition(17, 178);
		addActor(_mBtnClock);

		_mBtnHammer = new ItemIcon(ResourceManager.getInstance().getTexture("images/global/chuizi.png"),
				GameValue.Item_Bow_1);
		_mBtnHammer.setPosition(17, 51);
		addActor(_mBtnHammer);

		mBtnUpgrade = Sprite_m.getSprite_m("global/sjjl.png");
		mBtnUpgrade.setPosition(30, -40);
		addActor(mBtnUpgrade);
		
		_mKeFuPhoneNum = SeriesSprite.getObj();
		// An empty PhoneNum leaves the digit row blank but still attached.
		if (!GameValue.PhoneNum.equals("")) {
			_mKeFuPhoneNum.setDisplay(GameUtils.getAssetUrl(8, GameValue.PhoneNum), -5);
		}
		addActor(_mKeFuPhoneNum);
		_mBtnBomb.addEventListener("TouchDown", ICOnClick);
		_mBtnClock.addEventListener("TouchDown", ICOnClick);
		_mBtnHammer.addEventListener("TouchDown", ICOnClick);
		mBtnUpgrade.addEventListener("TouchDown", ICOnClick);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Every show hides the upgrade button, so setvisiBle must run afterwards for it to appear;
		// a fresh SelectedMc clip is attached hidden on each show.
		mBtnUpgrade.setVisible(false);
		_mSelected = MovieClipManager.getInstance().getMovieClip("SelectedMc", true);
		_mSelected.setVisible(false);
		addActor(_mSelected);
	}
	
	/**设置升级按钮是否显示**/
	public void setvisiBle(){
		// Visible only when gameLv is at least 2 and PayInfoMgr.mClearLv equals 3; level 1 hides
		// it whatever the clear level.
		if(GameValue.gameLv >=2 && PayInfoMgr.mClearLv==3){
			mBtnUpgrade.setVisible(true);
		}else{
			mBtnUpgrade.setVisible(false);
		}
	}
	
	/** 更新道具的价格 **/
	public void updatePrice(){
		_mBtnBomb.updatePrice();
		_mBtnClock.updatePrice();
		_mBtnHammer.updatePrice();
	}
	
	@Override
	protected void onHide() {
		super.onHide();
		defaultState();
		// The marker is released through delMc only while attached, after defaultState has hidden
		// it.
		if (_mSelected.getParent() != null)
			delMc(_mSelected);
	}

	private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent event) {
			if (GdxGame.getInstance().getGameState() == GameingState.getInstance()) {
				if (event.getListenerTarget() == _mBtnBomb) {
					// If either bomb or hammer mode is armed, tapping the bomb disarms instead of
					// switching; with none armed it arms the bomb when stock is above zero, else
					// opens the purchase window.
					if (GameValue.CurrentMouseType == GameValue.MouseType_Bowcol || GameValue.CurrentMouseType == GameValue.MouseType_Bowone) {
						showEffect(0);
						GameValue.CurrentMouseType = GameValue.MouseType_Base;
					} else {
						if (GameValue.Item_Bow_Col > 0) {
							showEffect(1);
							// The mode is set after showEffect because showEffect runs
							// defaultState, which resets CurrentMouseType to MouseType_Base.
							GameValue.CurrentMouseType = GameValue.MouseType_Bowcol;
						} else {
							BuyBombWnd.getInstance().showWnd();
						}
					}
				} else if (event.getListenerTarget() == _mBtnHammer) {
					// Same toggle as the bomb: any armed tool is disarmed first, and an empty
					// hammer stock opens BuyHammerWnd.
					if (GameValue.CurrentMouseType == GameValue.MouseType_Bowone || GameValue.CurrentMouseType == GameValue.MouseType_Bowcol) {
						showEffect(0);
						GameValue.CurrentMouseType = GameValue.MouseType_Base;
					} else {
						if (GameValue.Item_Bow_1 > 0) {
							showEffect(2);
							GameValue.CurrentMouseType = GameValue.MouseType_Bowone;
						} else {
							BuyHammerWnd.getInstance().showWnd();
						}
					}
				} else if (event.getListenerTarget() == _mBtnClock) {
					// The clock is spent immediately. Below 4 waits it decrements the stock
					// (prefix, so the icon gets the new count), saves and adds 5: waitCount 3
					// becomes 8 on both step displays. At 4 or more only tip 4 plays.
					if (GameValue.Item_Time_num > 0) {
						if (GameValue.waitCount < 4) {
							_mBtnClock.updateItemCount(--GameValue.Item_Time_num);
							GameValue.getInstance().savePreferencesData();
							GameValue.waitCount += 5;
							MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
							MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
							AudioUrl.getInstance().playSound("audio/useTimer.mp3");
							AnimalGrid.getInstance().addBlockMc();
							GameBG.getInstance().playPropTipMc(3);
						} else {
							GameBG.getInstance().playPropTipMc(4);
						}
					} else {
						BuyClockWnd.getInstance().showWnd();
					}
				} else if (event.getListenerTarget() == mBtnUpgrade) {
					UpgradeWnd.getInstance().show();
				}
			}
		}
	};

	@Override
	public void onGameEnterFrame(int IT) {

	}

	public void onClicked() {
		// Runs after an armed tool is used: that tool's stock drops by one and is saved, then
		// everything returns to the base mode; with nothing armed only the reset happens.
		switch (GameValue.CurrentMouseType) {
		case GameValue.MouseType_Bowone:
			_mBtnHammer.updateItemCount(--GameValue.Item_Bow_1);
			GameValue.getInstance().savePreferencesData();
			break;
		case GameValue.MouseType_Bowcol:
			_mBtnBomb.updateItemCount(--GameValue.Item_Bow_Col);
			GameValue.getInstance().savePreferencesData();
			break;
		default:
			break;
		}
		defaultState();
		GameValue.CurrentMouseType = GameValue.MouseType_Base;
	}

	public void updateItemCount(int type, int count) {
		// Type codes are 1 for bomb, 2 for clock and 3 for hammer; any other value is ignored.
		switch (type) {
		case 1:
			_mBtnBomb.updateItemCount(count);
			break;
		case 2:
			_mBtnClock.updateItemCount(count);
			break;
		case 3:
			_mBtnHammer.updateItemCount(count);
			break;
		default:
			break;
		}
	}

	public void showDanger(boolean b) {
		// Starts or stops ItemIcon.addActions on all three buttons together.
		if (b) {
			_mBtnBomb.addActions();
			_mBtnClock.addActions();
			_mBtnHammer.addActions();
		} else {
			_mBtnBomb.cleanActions();
			_mBtnClock.cleanActions();
			_mBtnHammer.cleanActions();
		}
	}

	private void showEffect(int index) {
		defaultState();
		if (index == 1) {
			// The marker sits 51, 50 from the chosen button's position; the pulse repeats 200
			// times at 0.8 s per cycle, about 160 s, unless defaultState clears it sooner.
			_mSelected.setPosition(_mBtnBomb.getX() + 51, _mBtnBomb.getY() + 50);
			_mSelected.setVisible(true);
			_mBtnBomb.addAction(Actions.repeat(200, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.4f),
					Actions.scaleTo(1f, 1f, 0.4f))));
			_mBtnHammer.clearActions();
			// 添加炸弹提示
			AnimalGrid.getInstance().addPropMC(1);
			GameBG.getInstance().playPropTipMc(1);
		} else if (index == 2) {
			_mSelected.setPosition(_mBtnHammer.getX() + 51, _mBtnHammer.getY() + 50);
			_mSelected.setVisible(true);
			_mBtnBomb.clearActions();
			_mBtnHammer.addAction(Actions.repeat(200, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.4f),
					Actions.scaleTo(1f, 1f, 0.4f))));
			// 添加锤子提示
			AnimalGrid.getInstance().addPropMC(2);
			GameBG.getInstance().playPropTipMc(2);
		} else {
			defaultState();
		}
	}

	public void defaultState() {
		AnimalGrid.isTTach = false;
		AnimalGrid.isBZTach = false;
		_mBtnBomb.setScale(1f);
		_mBtnHammer.setScale(1f);
		_mBtnBomb.clearActions();
		_mBtnHammer.clearActions();
		_mSelected.setVisible(false);
		AnimalGrid.getInstance().delColBombMc();
		GameBG.getInstance().delTipMc();
		// The block effect is removed only when waitCount is below 2, so a count of 2 or more
		// keeps it.
		if (GameValue.waitCount < 2) {
			AnimalGrid.getInstance().delBlockMc();
		}
		GameValue.CurrentMouseType = GameValue.MouseType_Base;
	}
}
