package com.elmelix.unite.comuser.module.point;

/**
 * An analytics event: its id and display name, looked up by event key.
 */
public class PointModel {
    public final String eventId;
    public final String eventName;

    public PointModel(String eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }
}
