/*
 * Declares a block that is set up from a class loader and config, then returns proxy objects by
 * class name.
 */
package com.sf.sgs.framework.protocol;

import java.util.Map;

public interface IBlock {
	public boolean onCreate(ClassLoader classLoader, Map config, Object... param);
	
	Object getBlockProxy(String className, Map classDef, Object... param);
}
