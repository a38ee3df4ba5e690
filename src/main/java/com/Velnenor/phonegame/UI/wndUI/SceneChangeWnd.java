/*
 * Runs a scrollable scene picker on the top UI layer. One SceneItem per scene is laid out 230
 * apart in a strip container. The strip is moved three ways: by arrow buttons that page one width
 * with a 0.3 s animation, by pan gestures, and by fling velocity that update() decays each call.
 * All three keep _mIndex, the 1-based page, in step with the strip's x, so paging continues from
 * wherever the strip stopped. Gesture listeners exist only between onShow and onHide. A tapped
 * scene starts play, asks for stamina or offers an unlock.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.BuyTiLiWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.ui.WelcomeGiftWnd;
import com.Velnenor.phonegame.data.SceneDataManager;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.eventHandle.GestureEventFling;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public class SceneChangeWnd extends UISprite {

	/**
	 * The last page sits at x = -(29-1)*230 = -6440, just inside the -6443 scroll limit used by
	 * pan and fling.
	 */
	private static final int MaxPage = 29;
	private static SceneChangeWnd _mInstance;
	private Button_m _mButtonHelp;
	private HashMap<Integer, SceneItem> _mSceneList = new HashMap<Integer, SceneItem>();
	private int _mInCount = 0;
	private int _mIndex = 1;
	private int _mSceneDeX = 230;
	private DisplayObjectContainer _mBgContaner = new DisplayObjectContainer();
	private IEventCallBack<TouchEvent> ICOnClickChangePage = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// stop a running page move and snap the container to the current page before paging
			float xx = (_mIndex - 1) * _mSceneDeX;
			_mBgContaner.clearActions();
			_mBgContaner.setX(-xx);
			// Right paging stops at MaxPage. Left paging needs _mIndex above 1 and the strip left
			// of 0, so the strip never scrolls past its start.
			if (e.getListenerTarget() == _mBtnRight && _mIndex < MaxPage) {
				sceneMoveLeft();
			} else if (e.getListenerTarget() == _mBtnLeft && _mIndex > 1
					&& _mBgContaner.getX() < 0 && _mIndex > 1) {
				sceneMoveRight();
			}
			updateVisible();
			
		}
	};
	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent event) {
			_mIsFling = false;
			if (event.getTarget() != null
					&& event.getTarget() instanceof SceneItem) {
				SceneItem ac = (SceneItem) event.getTarget();
				// The item name must be "scene" followed by the number, e.g. "scene7" gives 7; any
				// other text makes parseInt throw NumberFormatException.
				final int sceneId = Integer.parseInt(ac.getName().replace(
						"scene", ""));
				// The item shrinks to 0.8 and back in 0.2 s, and the scene is handled only after
				// this bounce.
				ac.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
						Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						onClickScene(sceneId);
					}
				})));
				updateVisible();
			}
		}
	};
	private IEventCallBack<GestureEventPan> ITouchEventPan = new IEventCallBack<GestureEventPan>() {
		@Override
		public void onEventCallBack(GestureEventPan e) {
			_mIsFling = false;
			// Pan motion is damped to 90% and ignored entirely when it would leave the range
			// -6443..0.
			float deltaX = e.getDeltaX() * 0.9f;
			float xx = _mBgContaner.getX() + deltaX;
			// keep the scene strip inside its scroll range
			if (xx > 0 || xx < -6443) {
				return;
			}
			// Example: a pan ending at x=-700 gives -700/230 = -3.04, truncated to -3, so _mIndex
			// becomes 4.
			_mBgContaner.setX(xx);
			// the arrows page on from where the pan leaves the strip, as after a fling
			_mIndex = Math.abs((int) (xx / _mSceneDeX)) + 1;
		}
	};
	private IEventCallBack<GestureEventPanStop> ITouchEventPanStop = new IEventCallBack<GestureEventPanStop>() {
		@Override
		public void onEventCallBack(GestureEventPanStop e) {
		}
	};

	private IEventCallBack<GestureEventFling> ITouchEventFling = new IEventCallBack<GestureEventFling>() {
		@Override
		public void onEventCallBack(GestureEventFling e) {

			// Only the scaled velocity is stored here; update() applies it to the strip over later
			// calls.
			_mVelX = e.getVelocityX() * 0.03f;
			_mIsFling = true;

		}
	};
	private boolean _mIsFling = false;
	
	private float _mVelX = 0;
	private Button_m _mBtnLeft;
	private Button_m _mBtnRight;

	public static SceneChangeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new SceneChangeWnd();
		}
		return _mInstance;
	}

	protected SceneChangeWnd() {
		super(UIManager.getInstance().getTopLay());
		addActor(_mBgContaner);
		for (int i = 1; i <= SceneDataManager.mMaxScene; i++) {
			SceneItem item = new SceneItem(i);
			// Scene i sits at x=(i-1)*230+17, e.g. scene 3 at 477, so each page width holds one
			// item.
			item.setX((i - 1) * _mSceneDeX+17);
			item.setY(-45);
			item.addEventListener("touchUp",
					ICOnclick);
			_mBgContaner.addActor(item);
			_mSceneList.put(i, item);
		}
		_mBtnLeft = new Button_m("global/z1.png");
		_mBtnLeft.setPosition(-3, 125);
		_mBtnRight = new Button_m("global/y1.png");
		_mBtnRight.setPosition(918, 125);
		addActor(_mBtnLeft);
		addActor(_mBtnRight);
		_mBtnLeft.addEventListener("TouchDown",
				ICOnClickChangePage);
		_mBtnRight.addEventListener("TouchDown",
				ICOnClickChangePage);
		setPosition(0, 130);
		SceneTop.getInstance().setPosition(50, 300);
		addActor(SceneTop.getInstance());
	}
	@Override
	public void show(){
		super.show();
		WelcomeGiftWnd.getInstance().show();
	}
	@Override
	protected void onShow() {
		super.onShow();
		// This loop and updateUnLockShow read keys 1..mMaxScene, which the constructor filled;
		// mMaxScene must not grow after construction, or get() returns null.
		for (int i = 1; i <= SceneDataManager.mMaxScene; i++) {
			SceneItem item = _mSceneList.get(i);
			item.updateScore(GameValue.getSceneScoreById(i));
		}
		updateVisible();
		updateUnLockShow();
		addEvent();
	}

	/**
	 * Gesture listeners are added on each show and removed in onHide, so the strip reacts to pans
	 * and flings only while shown.
	 */
	private void addEvent() {
		_mBgContaner.addEventListener("GestureEventPan", ITouchEventPan);
		_mBgContaner
				.addEventListener("GestureEventPanStop", ITouchEventPanStop);
		_mBgContaner
				.addEventListener("GestureEventFling", ITouchEventFling);
	}

	private void removeEvent() {

		_mBgContaner.removeEventListener("GestureEventPan", ITouchEventPan);
		_mBgContaner.removeEventListener("GestureEventPanStop",
				ITouchEventPanStop);
		_mBgContaner.removeEventListener("GestureEventFling",
				ITouchEventFling);

	}

	public void updateUnLockShow() {
		for (int i = 1; i <= SceneDataManager.mMaxScene; i++) {
			SceneItem item = _mSceneList.get(i);
			// Scene i is unlocked when GameValue.MaxScene is at least i.
			item.setUnLock(GameValue.MaxScene >= i);
		}
	}

	@Override
	protected void onHide() {
		super.onHide();
		removeEvent();
	}

	private void sceneMoveLeft() {
		_mIndex++;
		_mBgContaner.addAction(Actions.moveBy(-_mSceneDeX, 0, 0.3f));
	}

	private void sceneMoveRight() {
		_mIndex--;
		_mBgContaner.addAction(Actions.moveBy(_mSceneDeX, 0, 0.3f));
	}

	private void updateVisible() {
	}

	private void onClickScene(int ID) {
		// Checks run in order: a locked scene opens the unlock window, fewer than 3 stamina opens
		// the stamina purchase, and otherwise the scene is stored and play begins.
		if (GameValue.MaxScene < ID) {
			UnLockWnd.getInstance().show(ID);
		}else if (GameValue.mCurrTiLi<3) {
			BuyTiLiWnd.getInstance().show();
		} else {
			GameValue.mCurrScene = ID;
			GdxGame.getInstance().setGameState(GameingState.getInstance());
		}
	}

	/**
	 * Each call advances a fling one step and ignores tick. The velocity shrinks 4% per step, so a
	 * start of 30 falls below 1 after about 84 steps and the fling ends.
	 */
	public void update(int tick) {
		if (_mIsFling && Math.abs(_mVelX) < 1) {
			_mIsFling = false;
			return;
		}

		if (_mIsFling) {
			_mVelX = _mVelX * 0.96f;
			float xx = _mBgContaner.getX() + _mVelX;
			// At either end of the range the strip is clamped to 0 or -6443 and the fling stops at
			// once, leaving _mIndex at its last value.
			if (xx > 0 || xx < -6443) {
				_mIsFling = false;
				if (xx > 0) {
					_mBgContaner.setX(0);
				} else {
					_mBgContaner.setX(-6443);
				}
				return;
			}
			_mBgContaner.setX(xx);

			_mIndex = Math.abs((int) (_mBgContaner.getX() / _mSceneDeX)) + 1;

		} else {
			_mIsFling = false;
		}
	}

}
