package com.elveza.callback.user;

/**
 * User Callback should override this callback method: {@code callback}
 *
 */
public abstract class UserLogCallBack implements UserCallBack {
	/**
	 * Receives each log entry as plain text, not as an EQLog object.
	 */
	public abstract void callback(String eqLog);
}
