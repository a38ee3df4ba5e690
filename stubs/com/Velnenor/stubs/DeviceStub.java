package com.Velnenor.stubs;

import com.Velnenor.plugins.utils.UtilMath;

/**
 * STAND-IN for the phone itself (device id and the dialer), which a desktop does not have. The id
 * is derived from this machine and user; a call prints the number it would dial.
 */
public class DeviceStub {
	private static DeviceStub _mInstance;

	public static DeviceStub getInstance() {
		if (_mInstance == null) {
			_mInstance = new DeviceStub();
		}
		return _mInstance;
	}

	public String getDeviceId() {
		String host = System.getenv("HOSTNAME");
		return UtilMath.string32MD5(host + "/" + System.getProperty("user.name")).substring(0, 15);
	}

	public void call(String number) {
		System.out.println("device stand-in: dialling " + number);
	}
}
