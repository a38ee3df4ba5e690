package com.Velnenor.stubs;

import com.Velnenor.phonegame.AbsGdxGameInterface;

/**
 * STAND-IN for the phone's billing (app-store payment) service, which cannot run here. It charges
 * nothing: every purchase is answered unpaid through notifyRes(id, false, 0). Only a test's own
 * call to answerPaidForTest makes it answer paid.
 */
public class BillingStub {
	private static BillingStub _mInstance;
	private int _mPaidAmount = -1;
	private int _mLastPayId;

	public static BillingStub getInstance() {
		if (_mInstance == null) {
			_mInstance = new BillingStub();
		}
		return _mInstance;
	}

	/**
	 * Tests only: later purchases answer paid with this amount; a negative amount answers unpaid.
	 */
	public void answerPaidForTest(int amount) {
		_mPaidAmount = amount;
	}

	/** The pay id of the last purchase asked for. */
	public int getLastPayId() {
		return _mLastPayId;
	}

	public void pay(AbsGdxGameInterface platform, int id) {
		_mLastPayId = id;
		System.out.println("billing stand-in: purchase " + id + (_mPaidAmount < 0 ? " unpaid" : " paid " + _mPaidAmount));
		if (_mPaidAmount < 0) platform.notifyRes(id, false, 0);
		else platform.notifyRes(id, true, _mPaidAmount);
	}
}
