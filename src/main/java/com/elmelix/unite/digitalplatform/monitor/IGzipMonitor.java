/*
 * Empty interface that GzipMonitor implements; it declares no members.
 */
package com.elmelix.unite.digitalplatform.monitor;

public interface IGzipMonitor {

}
