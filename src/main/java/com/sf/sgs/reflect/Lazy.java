/*
 * Builds the value on the first get and caches it; a null from create is not cached, so create
 * runs again on the next call.
 */
package com.sf.sgs.reflect;

public abstract class Lazy<T> {
	private T t = null;
	
	public T get(){
		if(t!=null)
			return t;
			
		synchronized(this){
			if(t==null)
				t = create();
		}
			
		return t;
	}
	
	protected abstract T create();
}
