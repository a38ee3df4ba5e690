/*
 * Maps PayConstant ids to button image paths and prices, keeping two 24-slot lists indexed by id.
 * Each getPayPrice call rewrites the path list for the current PayInfoMgr.mClearLv and returns
 * that same list, which PayInfoMgr stores. Sure2Wnd reads prices through getPayPriceNum. Entries
 * that a call does not overwrite keep earlier values, because nothing clears the lists between
 * calls.
 */
package com.Velnenor.phonegame.UI.wndUI.pay;

import java.util.ArrayList;

/**
 * 类：   计费点信息管理
 * 管理各种用途的计费点
 */
public class PayInfoPrice {
	private ArrayList<String> _mPayInfoParth ;
	private ArrayList<Integer> _mPayInfoPrice ;
	private static PayInfoPrice _mInstance;

	public static PayInfoPrice getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayInfoPrice();
		}
		return _mInstance;
	}

	private PayInfoPrice() {
		_mPayInfoParth = new ArrayList<String>();
		_mPayInfoPrice = new ArrayList<Integer>();
		// Indexes 0 to 23 match the highest PayConstant id, 23. Index 0 is never written by any
		// branch.
		for (int i = 0; i <= 23; i++) {
			_mPayInfoParth.add("");
			_mPayInfoPrice.add(0);
		}
	}
	/** 获得计费点信息 */
	public ArrayList<String> getPayPrice() {
		// The level must already be set in PayInfoMgr.mClearLv, because the refill reads it at
		// call time.
		priceHaoSi();
		return _mPayInfoParth;
	} 
	private void priceHaoSi(){
		// A level other than 1, 2 or 3 leaves both lists as they were.
		if (PayInfoMgr.mClearLv == 1) {
			_mPayInfoParth.set(PayConstant.BUY_MODULE_HAMMER, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_BOMB, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_CLOCK, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_LOGIN, "wnd/lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_PAUSE, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_UPGRADE, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_RESULT, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_REVIVE, "wnd/lq2.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_UNLOCK, "wnd/lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_WelcomeGift, "wnd/lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_FirstPay, "wnd/lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_EveryDay, "wnd/lq29.png");
			_mPayInfoParth.set(PayConstant.BUY_XianShi, "wnd/lq20.png");
			_mPayInfoParth.set(PayConstant.BUY_TILI, "wnd/lq18.png");//体力包
			_mPayInfoParth.set(PayConstant.BUY_ZUHE, "wnd/lq4.png");
			_mPayInfoParth.set(PayConstant.BUY_CHANGWAN, "wnd/lq15.png");//贵族死士
			_mPayInfoParth.set(PayConstant.BUY_TUHAO, "wnd/lq29.png");//土豪包
			_mPayInfoParth.set(PayConstant.BUY_ONEPACK, "wnd/lq01.png");
			
			
			// Prices are set only for level 1. Under levels 2 and 3 every price stays 0 unless an
			// earlier level-1 call set it. The price does not always match the digit in the image
			// name: the hammer shows lq10 but is priced 8.
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_HAMMER, 8);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_BOMB, 8);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_CLOCK, 8);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_LOGIN, 15);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_PAUSE, 10);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_UPGRADE, 10);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_RESULT, 8);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_REVIVE, 6);
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_UNLOCK, 8);
			// 999 is what Sure2Wnd checks for: at this id it hides the digits and shows its
			// 01ff.png sprite instead.
			_mPayInfoPrice.set(PayConstant.BUY_MODULE_NEWUSER, 999);
		} else if (PayInfoMgr.mClearLv == 2) {
			// Level 2 paths are bare file names without the "wnd/" folder that levels 1 and 3 use.
			_mPayInfoParth.set(PayConstant.BUY_MODULE_HAMMER, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_BOMB, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_CLOCK, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_LOGIN, "mf_lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_PAUSE, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_UPGRADE, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_RESULT, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_REVIVE, "mf_lq2.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_UNLOCK, "mf_lq10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_WelcomeGift, "mf_lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_FirstPay, "mf_lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_EveryDay, "mf_lq29.png");
			_mPayInfoParth.set(PayConstant.BUY_XianShi, "mf_lq20.png");
			_mPayInfoParth.set(PayConstant.BUY_TILI, "mf_lq18.png");
			_mPayInfoParth.set(PayConstant.BUY_ZUHE, "mf_lq4.png");
			_mPayInfoParth.set(PayConstant.BUY_CHANGWAN, "mf_lq15.png");
			_mPayInfoParth.set(PayConstant.BUY_TUHAO, "mf_lq29.png");
			_mPayInfoParth.set(PayConstant.BUY_ONEPACK, "mf_lq01.png");
		}else if (PayInfoMgr.mClearLv == 3) {
			_mPayInfoParth.set(PayConstant.BUY_MODULE_HAMMER, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_BOMB, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_CLOCK, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_LOGIN, "wnd/gm15.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_PAUSE, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_UPGRADE, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_RESULT, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_REVIVE, "wnd/gm2.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_UNLOCK, "wnd/gm10.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_WelcomeGift, "wnd/gm15.png");
			_mPayInfoParth.set(PayConstant.BUY_MODULE_FirstPay, "wnd/gm15.png");
			_mPayInfoParth.set(PayConstant.BUY_EveryDay, "wnd/gm29.png");
			_mPayInfoParth.set(PayConstant.BUY_XianShi, "wnd/gm20.png");
			// Level 3 breaks the gmN naming for BUY_TILI here and for BUY_ONEPACK below.
			_mPayInfoParth.set(PayConstant.BUY_TILI, "wnd/cmtywzjfd.png");
			_mPayInfoParth.set(PayConstant.BUY_ZUHE, "wnd/gm4.png");
			_mPayInfoParth.set(PayConstant.BUY_CHANGWAN, "wnd/gm15.png");
			_mPayInfoParth.set(PayConstant.BUY_TUHAO, "wnd/gm29.png");
			_mPayInfoParth.set(PayConstant.BUY_ONEPACK, "wnd/jfd.png");
		}
	}

	/**
	 * payId must be within 0 to 23. Ids never priced return 0.
	 */
	public int getPayPriceNum(int payId) {
		return _mPayInfoPrice.get(payId);
	}
	
}
