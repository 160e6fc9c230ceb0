/*
 * Holds a compile-time switch for message insertion, fixed to true.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

public class MsgToggle {

    public static final boolean insertToggle = true;
}
