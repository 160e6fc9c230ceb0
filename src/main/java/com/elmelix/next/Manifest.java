/*
 * Holds the app's custom permission names as string constants, so code can refer to them without
 * repeating the literals. All but the last share the com.elmelix.next.hmt prefix.
 */
package com.elmelix.next;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_LOCATION = "com.elmelix.next.hmt.ACCESS_LOCATION";
        public static final String C2D_MESSAGE = "com.elmelix.next.hmt.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.elmelix.next.hmt.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.elmelix.next.hmt.push.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.elmelix.next.hmt.push.permission.RECEIVE_MSG";
        public static final String SFPUSH_MESSAGE = "com.elmelix.next.hmt.permission.SFPUSH_MESSAGE";
        public static final String accesspermission_next = "com.sfsgs.idss.accesspermission_next";
    }
}
