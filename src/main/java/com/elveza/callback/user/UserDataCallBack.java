package com.elveza.callback.user;

import com.elveza.entity.EQMSG;

/**
 * User Callback should override this callback method: {@code callback}
 *
 */
public abstract class UserDataCallBack implements UserCallBack {
	/**
	 * Receives each message after the raw data has been resolved into EQMSG.
	 */
	public abstract void callback(EQMSG eqMsg);
}
