/*
 * Shows a singleton upgrade offer with hammer, TNT and time counters that runs in free or paid
 * mode. The constructor queues a single 1, so the first show() is free. Later shows find the queue
 * empty and are paid, and PayInfoMgr.mClearLv == 3 also forces paid. In free mode a touch other
 * than btnClose adds one each to Item_Bow_1, Item_Bow_Col and Item_Time_num and updates
 * PropMenuWnd slots 3, 2 and 1. In paid mode it calls BuyItem(6). Listeners are attached in show()
 * and removed in onHide().
 */
package com.Velnenor.phonegame.UI.wndUI.pay.ui;

import com.Velnenor.phonegame.GameUtils;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.utils.Array;

/**
 * 
 * 装备全升级窗口
 * 
 */
public class UpgradeWnd extends UIWnd {
	private static UpgradeWnd _mInstance;
	private boolean _mIsFree;
	private Array<Integer> _mRandom = new Array<Integer>();
	private Sprite_m _mCostTips;
	private SeriesSprite chuiziNum;
	private SeriesSprite TntNum;
	private SeriesSprite TimeNum;

	public static UpgradeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new UpgradeWnd();
		}
		return _mInstance;
	}

	private UpgradeWnd() {
		super(UIManager.getInstance().getTopLay(), "upgradeWnd",
				UILayFixType.Custom);
		setPosition(210f, 70);
		// This single queued 1 makes only the first show() free, because removeIndex(0) empties
		// the queue.
		_mRandom.add(1);
		_mCostTips = ((Sprite_m) findActor("spPayPrice"));

		mPaddingTop = PayInfoMgr.windowsBiasY - 30;
		mPaddingLeft = (int) (UIManager.UILayWidth - getWidth()) / 2;
		if (!PayInfoMgr.isOutWnd) {
			mPaddingTop = PayInfoMgr.windowsBiasY + 90;
		}

		chuiziNum = SeriesSprite.getObj();
		TntNum = SeriesSprite.getObj();
		TimeNum = SeriesSprite.getObj();
		chuiziNum.setPosition(124, 155f);
		TntNum.setPosition(274, 155f);
		TimeNum.setPosition(423, 155f);
		addActor(chuiziNum);
		addActor(TntNum);
		addActor(TimeNum);
		
	}

	/**
	 * Each counter shows the asset from GameUtils.getAssetUrl(26, count). The -3 is passed
	 * unchanged to every setDisplay call.
	 */
	public void updateNum(int hammerCount, int tntCount, int timeCount) {
		chuiziNum.setDisplay(GameUtils.getAssetUrl(
				26, hammerCount),
				-3);
		TntNum.setDisplay(GameUtils.getAssetUrl(26,
				tntCount), -3);
		TimeNum.setDisplay(GameUtils.getAssetUrl(26,
				timeCount), -3);
	}

	private IEventCallBack<TouchEvent> ICOnclick = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {

			// The window is hidden first. The reward or purchase then depends on which target was
			// touched and on the _mIsFree value chosen by the latest show().
			hide();
			if (!e.getListenerTargetName().equals("btnClose")) {
				if (_mIsFree) {
					GameValue.Item_Bow_1++;
					GameValue.Item_Bow_Col++;
					GameValue.Item_Time_num++;

					PropMenuWnd.getInstance().updateItemCount(
							3, GameValue.Item_Bow_1);
					PropMenuWnd.getInstance().updateItemCount(
							2, GameValue.Item_Time_num);
					PropMenuWnd.getInstance().updateItemCount(
							1, GameValue.Item_Bow_Col);

				} else {
					GdxGame.getInstance().BuyItem(6);
				}
			}
		}
	};

	@Override
	public void show() {
		
		if(PayInfoMgr.getInstance().getPopupOnOff(6)){
			super.show();
		}
		
		AudioUrl.getInstance().playSound("audio/windowsShow.mp3");
		
		if (_mRandom.size > 0) {
			_mIsFree = _mRandom.removeIndex(0) == 1;
		} else {

			// Math.random() is always below 1, so this branch always yields paid mode.
			_mIsFree = (Math.random() > 1);
		}
		
		// This check runs after the queue or random choice, so it overrides even the queued free
		// first show.
		if(PayInfoMgr.mClearLv == 3){
			_mIsFree = false;
		}

		// The price is hidden only in free mode. Its texture is still refreshed below either way.
		_mCostTips.setVisible(!_mIsFree);// 免费 或者 非免费

		if (_mIsFree) {
			// Free mode shows 1/1/1, matching the single increment of each item in the handler.
			// Paid mode shows 3/2/1 and also swaps btnSure's texture.
			updateNum(1,
					1, 1);
		} else {
			updateNum(3,2,1);
			((Sprite_m) getChildByName("btnSure")).setTexture(PayInfoMgr
					.getBuyBtnName());
		}
		PayInfoMgr.getInstance().refreshLv();
		_mCostTips.setTexture(PayInfoMgr.getInstance().getPayPriceParth(6));

		addEvent();
	}

	private void changeBtnPos() {
		float GGXX = getChildByName("btnGG").getX();
		float GGYY = getChildByName("btnGG").getY();
		if (Math.random() > 0.5) {
			getChildByName("btnGG").setX(getChildByName("btnClose").getX());
			getChildByName("btnGG").setY(getChildByName("btnClose").getY());
			getChildByName("btnClose").setPosition(GGXX, GGYY);
		}
	}

	private void addEvent() {
		getChildByName("btnClose").addEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnGG").addEventListener("TouchDown", ICOnclick);

		// btnClose and btnGG always get the handler. mIsNormalTouch chooses between the whole
		// window and btnSure as the accept target.
		if (PayInfoMgr.mIsNormalTouch) {
			addEventListener("TouchDown", ICOnclick);
		} else {
			getChildByName("btnSure").addEventListener("TouchDown",
					ICOnclick);
		}

		getChildByName("btnGG").setVisible(PayInfoMgr._mIsGX);
	}

	/**
	 * All four targets are cleared regardless of which addEvent() branch ran.
	 */
	private void removeEvent() {
		removeEventListener("TouchDown", ICOnclick);
		getChildByName("btnSure").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnGG").removeEventListener("TouchDown",
				ICOnclick);
		getChildByName("btnClose").removeEventListener("TouchDown",
				ICOnclick);
	}

	@Override
	protected void onHide() {
		super.onHide();
		removeEvent();

	}
}
