/*
 * Integer ids for the purchase points, 1 to 23 with no gaps, used as list indexes by PayInfoMgr
 * and PayInfoPrice. Since 23 is the highest id, it sets the upper bound for their 24-slot lists
 * and for the range check in OffPack.
 */
package com.Velnenor.phonegame.UI.wndUI.pay;

public class PayConstant {
	/**
	 * These two ids sit outside the commented block but fill slots 19 and 23, so adding an id
	 * above 23 means growing the lists in PayInfoPrice and changing OffPack's bound.
	 */
	public final static int BUY_CHANGWAN =19;
	public final static int BUY_EveryDay=23;
	/** 锤子充值 */
	public final static int BUY_MODULE_HAMMER = 1;
	/** 炸弹充值 */
	public final static int BUY_MODULE_BOMB = 2;
	/** 時鐘充值 */
	public final static int BUY_MODULE_CLOCK = 3;
	/** 登陆界面购买 */
	public final static int BUY_MODULE_LOGIN = 4;
	/** 暂停界面购买 */
	public final static int BUY_MODULE_PAUSE = 5;
	/** 能量充值 */
	public final static int BUY_MODULE_UPGRADE = 6;
	/** 结果界面购买 */
	public final static int BUY_MODULE_RESULT = 7;
	/** 复活界面购买 */
	public final static int BUY_MODULE_REVIVE = 8;
	/** 解锁界面购买 */
	public final static int BUY_MODULE_UNLOCK = 9;
	/** 新手礼包购买 */
	public final static int BUY_MODULE_NEWUSER = 10;
	/** 欢迎礼包购买 */
	public final static int BUY_MODULE_WelcomeGift = 11;
	/** 首冲礼包购买 */
	public final static int BUY_MODULE_FirstPay = 12;
	/** 充值商店购买 1 */
	public final static int BUY_MODULE_ShopBuy1 = 13;
	/** 充值商店购买 2 */
	public final static int BUY_MODULE_ShopBuy2 = 14;
	/** 充值商店购买 3 */
	public final static int BUY_MODULE_ShopBuy3 = 15;
	/** 任务购买 */
	public final static int BUY_MODULE_Task = 16;
	/** 土豪包购买 */
	public final static int BUY_TUHAO = 17;
	/** 组合包购买 */
	public final static int BUY_ZUHE = 18;
	/** 钥匙包 */
	public final static int BUY_ONEPACK=20;
	/** 体力包 */
	public final static int BUY_TILI = 21;
	/** 限时礼包 */
	public final static int BUY_XianShi = 22;
}
