/*
 * Immutable settings for OverspeedAlarm, built through Builder. The private constructor runs the
 * builder's checks and then copies its fields, so an invalid combination throws
 * IllegalArgumentException from build(). Intervals are passed as GPS update intervals in
 * milliseconds. Speeds are compared with Location.getSpeed(), so they are in metres per second.
 */
package com.sf.gis.overspeed.library;

import java.util.Locale;

public class MonitorConfig {
    
    private final long idleInterval;
    private final long workInterval;
    private final float minimumSpeed;
    private final float maximumSpeed;
    private final int overspeedCount;
    
    private MonitorConfig(Builder builder) {
        builder.invalidate();
        this.idleInterval = builder.idleInterval;
        this.workInterval = builder.workInterval;
        this.minimumSpeed = builder.minimumSpeed;
        this.maximumSpeed = builder.maximumSpeed;
        this.overspeedCount = builder.overspeedCount;
    }
    
    /**
     * @return 空闲间隔时间 毫秒
     */
    public long getIdleInterval() {
        return idleInterval;
    }
    
    /**
     * @return 行驶间隔时间 毫秒
     */
    public long getWorkInterval() {
        return workInterval;
    }
    
    /**
     * @return 车速达到该门限值视为行驶状态
     */
    public float getMinimumSpeed() {
        return minimumSpeed;
    }

    public float getMaximumSpeed() {
        return maximumSpeed;
    }

    public int getOverspeedCount() {
        return overspeedCount;
    }
    
    public static class Builder {
    
        private long idleInterval;
        /**
         * Defaults are workInterval 1000 ms and overspeedCount 5. idleInterval and both speeds
         * start at 0 and must be set, or invalidate rejects them. Example:
         * idleInterval(5000).minimumSpeed(2).maximumSpeed(30) builds with workInterval 1000 and
         * overspeedCount 5.
         */
        private long workInterval = 1000;
        private float minimumSpeed;
        private float maximumSpeed;
        private int overspeedCount = 5;

        public Builder() {
        }
    
        public Builder idleInterval(long idleInterval) {
            this.idleInterval = idleInterval;
            return this;
        }
        
        public Builder workInterval(long workInterval) {
            this.workInterval = workInterval;
            return this;
        }
        
        public Builder minimumSpeed(float speed) {
            this.minimumSpeed = speed;
            return this;
        }
        
        public Builder maximumSpeed(float speed) {
            this.maximumSpeed = speed;
            return this;
        }
        
        public Builder overspeedCount(int overspeedCount) {
            this.overspeedCount = overspeedCount;
            return this;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
        
        public void invalidate() {
            // Only zero is rejected: negative values pass, overspeedCount is not checked at all,
            // and equal minimum and maximum speeds are accepted.
            checkZeroValue(idleInterval, "idleInterval");
            checkZeroValue(workInterval, "workInterval");
            checkZeroValue(minimumSpeed, "minimumSpeed");
            checkZeroValue(maximumSpeed, "maximumSpeed");
            if (minimumSpeed > maximumSpeed) {
                throw new IllegalArgumentException("Minimum speed should less than maximum speed");
            }
        }
    
        /**
         * long and float arguments widen to double, so one check serves all four fields.
         */
        private void checkZeroValue(double value, String fieldName) {
            if (value == 0) {
                throw new IllegalArgumentException(String.format(Locale.US, "%s is 0",
                    fieldName));
            }
        }
        
    }

}
