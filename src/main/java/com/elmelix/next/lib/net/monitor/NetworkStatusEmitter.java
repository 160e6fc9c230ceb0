/*
 * Keeps the latest network availability flag and info string in one process-wide instance and
 * passes each update on to registered listeners. postNetworkStatus stores both values and logs
 * them. It then posts one Runnable per listener to AppContext's handler, so listeners run later on
 * that handler rather than inside the caller. isAvailable combines the stored flag with a live
 * system check.
 */
package com.elmelix.next.lib.net.monitor;

import com.sf.NetLogUtils;
import com.elmelix.base.AppContext;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 网络状态提醒师 : 随着网络上线/中断 进行发射
 * <p>
 * 根据网络变化抖动特征: 只需发送最新的网络状态
 */
public class NetworkStatusEmitter {

  /**
   * Volatile so the double-checked locking in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile NetworkStatusEmitter instance;

  private AtomicBoolean isAvailable = new AtomicBoolean(true);
  /**
   * Reads as true and "normal" until the first postNetworkStatus call.
   */
  private AtomicReference<String> networkInfo = new AtomicReference<>("normal");

  /**
   * Vector synchronizes each add and remove. Duplicates are kept, so a listener added twice is
   * called twice per post.
   */
  private List<NetworkStatusListener> listeners = new Vector<>();

  private NetworkStatusEmitter() {
  }

  public void addNetworkStatusListener(NetworkStatusListener listener) {
    if (listener == null) {
      return;
    }
    listeners.add(listener);
  }

  public void removeNetworkStatusListener(NetworkStatusListener listener) {
    if (listener == null) {
      return;
    }
    listeners.remove(listener);
  }

  /**
   * 当网络接入/中断时, 记录网络状态并通过 Handler 告知订阅者
   *
   * @param isAvailable 当前网络状态
   * @param networkInfo 网络信息
   */
  public void postNetworkStatus(final boolean isAvailable, final String networkInfo) {
    this.isAvailable.set(isAvailable);
    this.networkInfo.set(networkInfo);

    NetLogUtils.d("[postNetworkStatus][isAvailable = %b, networkInfo = %s]", isAvailable, networkInfo);

    for (final NetworkStatusListener listener : listeners) {
      AppContext.getHandler().post(new Runnable() {
        @Override
        public void run() {
          // Uses the values captured at post time, not the fields, so each queued call delivers
          // the state of its own post even after a newer post lands.
          listener.networkInfo(isAvailable, networkInfo);
        }
      });
    }
  }

  /**
   * 网络有 : 网络可用 + 系统层支持
   *
   * @return 网络是否可用
   */
  public boolean isAvailable() {
    // A posted false returns false at once, without asking NetUtils.
    return isAvailable.get() && NetUtils.isNetworkConnected();
  }

  public String networkInfo() {
    return networkInfo.get();
  }

  public static NetworkStatusEmitter getInstance() {

    if (instance == null) {
      synchronized (NetworkStatusEmitter.class) {
        if (instance == null) {
          instance = new NetworkStatusEmitter();
        }
      }
    }

    return instance;
  }

  public interface NetworkStatusListener {

    /**
     * 网络数据监听器 : 用于实时监听网络的最新状态
     *
     * @param isAvailable 网络可用
     * @param networkInfo 网络信息
     */
    void networkInfo(boolean isAvailable, String networkInfo);
  }

}
