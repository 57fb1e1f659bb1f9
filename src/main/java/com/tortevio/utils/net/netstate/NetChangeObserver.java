/*
 * Callback contract, told the NetUtils.NetType on connect and nothing on disconnect.
 */
package com.tortevio.utils.net.netstate;

public interface NetChangeObserver {
  public void onNetConnected(NetUtils.NetType type);

  public void onNetDisConnect();
}
