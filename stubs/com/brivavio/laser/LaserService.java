/*
 * Stand-in for the PDA vendor's system class com.brivavio.laser.LaserService (present only on the
 * vendor's scanner devices), with the one call LaserUtils makes: it keeps the system properties it
 * is given.
 */
package com.brivavio.laser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LaserService {
    private static final LaserService INSTANCE = new LaserService();
    private final Map<String, String> mProperties = new ConcurrentHashMap<>();

    public static LaserService getInstance() {
        return INSTANCE;
    }

    public void setSystemProperty(String key, String value) {
        mProperties.put(key, value);
    }
}
