/* Stand-in for the Shuzilm device-id SDK's callback (see Main). */
package cn.shuzilm.core;

public interface Listener {
    void handler(String queryId);
}
