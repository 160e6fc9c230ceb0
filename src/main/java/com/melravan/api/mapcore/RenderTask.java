/*
 * Holds a render task's priority, fixed at construction, and an enabled flag that starts false and
 * can be set in a chained call.
 */
package com.melravan.api.mapcore;

class RenderTask {
	boolean enabled;
	int priority;

	public RenderTask(int priority) {
		this.priority = priority;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public RenderTask setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}
}
