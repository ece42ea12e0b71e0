package com.elveza.callback.user;

/**
 * UserCallback of market data or log data should extends {@code UserCallBack}
 *
 */

public interface UserCallBack {

}
