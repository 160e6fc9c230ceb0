package com.elmelix.unite.digitalplatform.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The push message types that the message centre lists as system messages: the order pushes that
 * NativeMsgHandle stores in the system message table.
 */
public class FilterMessageUtils {
    private static final List<String> SYSTEM_MESSAGE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "0", "100", "101", "102", "103", "104", "903", "905", "601", "602"));

    public static List<String> getFilterMessageList() {
        return SYSTEM_MESSAGE_TYPES;
    }
}
