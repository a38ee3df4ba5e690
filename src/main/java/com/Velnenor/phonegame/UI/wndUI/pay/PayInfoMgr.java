/*
 * Holds pay settings that depend on the channel. Most are static fields read directly by the UI,
 * and two per-instance lists, indexed by PayConstant ids, hold popup switches and purchase limits.
 * refreshLv parses a "a#b" level string from GdxGame into mSensitiveVerNum and mClearLv, then
 * initPayInfo applies the "ty" overrides and takes the image-path list from PayInfoPrice. The
 * content of that list depends on mClearLv, so refreshLv or initPayInfo must run before
 * getPayPriceParth, whose list is null until then.
 */
package com.Velnenor.phonegame.UI.wndUI.pay;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;

import java.util.ArrayList;

/**
 * 类型：计费点记录管理
 * 
 */
public class PayInfoMgr {
	private static PayInfoMgr _mInstance;
	/** 购买了物品后关闭所有窗口     true 关闭 false不关闭 */
	public static boolean isOutWnd = false;
	/** 价格调整 */																
	public static int PriceBiasY = -60;
	/** 窗口调整 */
	public static int windowsBiasY = -50;
	/** 敏感性版本号 1敏感     2高清 */
	public static int mSensitiveVerNum = 2;
	/** 渠道号 */
	public static int mClearLv = 1;
	/** 购买道具方式 */
	public static boolean mBuyItemFast = false;
	/** 复活关卡购买二次确认窗口 */
	public static boolean mIs2SureWnd = false;
	/** 是否是普通购买 */
	public static boolean mIsNormalTouch = false;
	/** 购买按钮切换稀有道具图片 */
	public static boolean mIsGXBtnChange = false;
	/** 个性按钮价格 */
	private static float _mNewbiePrice = 0.1f;
	/** 首充礼包价格 */
	private static float _mFirstPayPrice = 2f;
	/** 购买按钮名字时0签到        1领取      2购买 */
	private static float _mPayBtnName = 0;
	/** 渠道名字 */
	public static String ImgPath = "wnd/gmai.png";
	public static boolean _mIsGX = true;
	/* 是否需要古风包  1有    0没有 */
	public static int mShowAncient = 0;
	/* 是否开启自动打开资源包  true开    false关 */
	public static boolean isOffAutoPack=false;
	private ArrayList<String> _mPayInfoParth;
	/**
	 * Both lists get 31 slots (indexes 0 to 30) in the constructor, so any id up to 30 is valid
	 * here.
	 */
	private ArrayList<Boolean> _mPayPopupOFList = new ArrayList<Boolean>();
	/** 记录可以购买的礼包次数 */
	private ArrayList<Integer> _mGiftBuyTimes = new ArrayList<Integer>();
	public boolean _keFuIsVisible = false;

	public static PayInfoMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayInfoMgr();
		}
		return _mInstance;
	}

	private PayInfoMgr() {
		// Every popup starts enabled and every gift limit starts at 999. Only the first-pay gift,
		// id 12, is then lowered to one purchase.
		for (int i = 0; i <= 30; i++) {
			_mPayPopupOFList.add(true);
			_mGiftBuyTimes.add(999);
		}
		// 首冲礼包次数为1
		_mGiftBuyTimes.set(PayConstant.BUY_MODULE_FirstPay, 1);
	}
	/** 通过判断版本号 确定计费点信息 */
	public void refreshLv() {
		String showLv = GdxGame.getInstance().getShowLv();
		// With no level string the current static defaults stay and initPayInfo is not run, so the
		// path list stays null.
		if (showLv == null || showLv.equals(""))
			return;
		// 通过lv区分具体用哪些计费点
		String[] lvs = showLv.split("#");
		// For example "2#3" gives mSensitiveVerNum 2 and mClearLv 3. A string without '#' fails on
		// lvs[1], and non-digit parts make Integer.valueOf throw.
		mSensitiveVerNum = Integer.valueOf(lvs[0]);
		mClearLv = Integer.valueOf(lvs[1]);
		initPayInfo();

	}
	/** 初始组化计费点信息 */
	private void initData(){
		// The overrides apply only when GameValue.PName is "ty". Every other channel keeps the
		// static field values.
		if (isVerTianYi()) {
			// 天翼版本
			/** 购买物品方式 */
			mBuyItemFast = false;
			/** 关闭所有窗口 */
			isOutWnd = false;
			/** 是否有个性按钮 */
			GameValue.mBuyBtnType = 0;
			/** 价格调整 */																
			PriceBiasY = -145;
			/** 窗口调整 */
			windowsBiasY = -50;
			_mNewbiePrice = 10;
			_mFirstPayPrice = 1.0f;
			_mIsGX = true;
			// With mClearLv 3 the button reads as buy (gm.png). Every other level reads as receive
			// (lq.png).
			if (mClearLv == 3) {
				/** 按钮名字 */
				_mPayBtnName = 2;
			} else {
				_mPayBtnName = 1;
			}
		}
	}
	public void initPayInfo() {
		//初始化数据到计费点
		initData();
		//初始化计费点信息
		_mPayInfoParth = PayInfoPrice.getInstance().getPayPrice();
	}
	/**
	 * 开启或关闭计费点
	 */
	public void OffPack(int startPayId,int endPayId,boolean OnOff){
		// If either bound falls outside 1 to 23, the whole call does nothing. The range is
		// inclusive, and a start greater than the end changes nothing.
		if (startPayId<=0||startPayId>23||endPayId<=0||endPayId>23) {
			return;
		}
		for (int i = startPayId; i <= endPayId; i++) {
			PayInfoMgr.getInstance().setPopupOnOff(i, OnOff);
		}
	}
	/*************************外部获取数据方法==begin==**********************************/
	/** 得到对应计费点的资源名 */
	public String getPayPriceParth(int payId) {
		// The list here is PayInfoPrice's own list object, refilled on each initPayInfo. Ids that
		// no branch there sets, such as 10 and 13 to 16, keep their initial entry.
		return _mPayInfoParth.get(payId);
	}
	/** 购买按钮名字时0签到        1领取      2购买 */
	public static String getBuyBtnName() {
			// The default 0 yields qd.png. Only initData changes it, and only for the "ty"
			// channel.
			if (_mPayBtnName == 0) {
			return "wnd/qd.png";
		} else if (_mPayBtnName == 1) {
			return "wnd/lq.png";
		}else {
			return "wnd/gm.png";
		}
	}
	/** 天翼签到界面个性按钮图片 */
	public static String getItemPrice() {
		// Only levels 1 and 3 have their own image. Level 2 and any other value fall through to
		// the last image.
		if (mClearLv == 1) {
			return "buyItem8yqx.png";
		}else if (mClearLv == 3) {
			return "buyItem8ygmh.png";
		}else {
			return "buyItem8y.png";
		}
	}
	/** 领取/购买 */
	public static String getItemPrice10() {
		if (mClearLv == 1) {
			return "buyitem10qx.png";
		}else if (mClearLv == 3) {
			return "buyitem10gmh.png";
		}else {
			return "buyitem10mh.png";
		}
	}
	
	/** 判断是不是天翼版本 */
	public static boolean isVerTianYi() {
		if (GameValue.PName.equals("ty")) {
			return true;
		}else {
			return false;
		}
	}

	/** 客服电话 */
	public static String getKeFuPhone() {
		return "kefudianhua2.png";
	}

	/** 得到窗口按钮是否开启 */
	public boolean getPopupOnOff(int payId) {
		// payId must be within 0 to 30, or ArrayList throws IndexOutOfBoundsException. The same
		// applies to the three accessors below.
		return _mPayPopupOFList.get(payId);
	}

	/** 设置窗口按钮是否开启 */
	public void setPopupOnOff(int payId, boolean isShow) {
		_mPayPopupOFList.set(payId, isShow);
	}

	/** 得到可购买次数 */
	public int getGiftBuyTimes(int giftNum) {
		return _mGiftBuyTimes.get(giftNum);
	}

	/** 设置可以购买的礼包次数 */
	public void setGiftBuyTimes(int id, int num) {
		_mGiftBuyTimes.set(id, num);
	}
	/*************************外部获取数据方法==end==**********************************/
}
