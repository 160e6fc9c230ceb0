/*
 * Serializable holder that pairs an int index with a pattern string.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity.bean;

import java.io.Serializable;

public class ScanInterceptModel implements Serializable {

    public int index;
    public String pattern;
}
