/*
 * Collects string properties for one analytics event. trace then passes them, together with the
 * event id, page name and page class, to the queued trackEvent of SfGatherHelper. Calls are
 * chained as create, then the put methods, then trace.
 */
package com.elmelix.unite.comuser.module.point;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TrackBuilder {
    Map<String, String> properties = new HashMap<>();
    //eventID
    final String eventId ;
    //页面名称
    final String pageName;
    //页面类型
    final String pageClazz;


    public TrackBuilder(String eventId,String pageName,String pageClazz) {
        this.eventId = eventId;
        this.pageName = pageName;
        this.pageClazz = pageClazz;
    }

    public static TrackBuilder create(String eventId,String pageName,String pageClazz){
        return new TrackBuilder(eventId,pageName,pageClazz);
    }

    /**
     * Stores the value as text through String.valueOf, so null becomes "null"; a repeated key
     * overwrites the earlier value.
     */
    public TrackBuilder put(String key , Object value){
        properties.put(key, String.valueOf(value));
        return this;
    }

    public TrackBuilder putEventName(String eventName) {
        properties.put("eventname",eventName);
        return this;
    }

    public TrackBuilder putId(String id) {
        properties.put("id",id);
        return this;
    }

    public TrackBuilder putType(String type) {
        properties.put("type",type);
        return this;
    }

    public TrackBuilder putTitle(String title) {
        properties.put("title",title);
        return this;
    }

    public TrackBuilder putMap(Map<String, String> data) {
        Set<String> keySet = data.keySet();
        for (String key:keySet) {
            properties.put(key,data.get(key));
        }
        return this;
    }

    /**
     * Passes the builder's own map, which the helper later extends with the common properties on a
     * pool thread, so calling put after trace, or calling trace twice, works on that same map.
     */
    public void trace(){
        SfGatherHelper.getInstance().trackEvent(eventId,pageName,pageClazz,properties);
    }

}
