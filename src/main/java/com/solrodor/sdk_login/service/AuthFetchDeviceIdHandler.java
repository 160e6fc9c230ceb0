/*
 * Callback that receives either a fetched device ID or a failure message.
 */
package com.solrodor.sdk_login.service;

public interface AuthFetchDeviceIdHandler {
  void onFetchDeviceIdSuccess(String deviceId);

  void onFetchDeviceIdFailed(String msg);
}
