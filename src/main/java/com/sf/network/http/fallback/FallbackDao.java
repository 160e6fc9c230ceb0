package com.sf.network.http.fallback;

import java.util.List;

/** Where host lists are kept between runs. */
public interface FallbackDao {

    void save(String key, List<String> hosts);

    void save(String key, String host);

    String getHost(String key);

    List<String> getHosts(String key);
}
