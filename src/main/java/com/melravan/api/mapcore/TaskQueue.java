/*
 * Keeps two FIFO queues on copy-on-write lists, one of RenderTasks and one of CameraUpdates, for
 * the MapDelegateImp's render loop. Each add asks the delegate to render before and after
 * enqueueing. Polling takes the head and returns null when the queue is empty. flush empties both
 * queues, while clear also nulls them, after which only clear can be called again.
 */
package com.melravan.api.mapcore;

import java.util.concurrent.CopyOnWriteArrayList;

class TaskQueue {
	private CopyOnWriteArrayList<RenderTask> tasks = new CopyOnWriteArrayList<RenderTask>();
	private CopyOnWriteArrayList<CameraUpdate> drawables = new CopyOnWriteArrayList<CameraUpdate>();
	MapDelegateImp mapDelegate;

	public TaskQueue(MapDelegateImp mapDelegate) {
		super();
		this.mapDelegate = mapDelegate;
	}

	public TaskQueue() {
		super();
	}

	public synchronized void clear() {
		if (drawables != null) {
			drawables.clear();
			drawables = null;
		}
		if (tasks != null) {
			tasks.clear();
			tasks = null;
		}
	}

	public synchronized void addTask(RenderTask renderTask) {
		mapDelegate.requestRender(false);
		tasks.add(renderTask);
		mapDelegate.requestRender(false);
	}

	public RenderTask pollTask() {
		if (getTaskCount() == 0) {
			return null;
		}
		RenderTask task = tasks.get(0);
		// remove(Object) drops the first equal element, which is the head just read.
		tasks.remove(task);
		return task;
	}

	public synchronized int getTaskCount() {
		return tasks.size();
	}

	public void addDrawable(CameraUpdate cameraUpdate) {
		mapDelegate.requestRender(false);
		drawables.add(cameraUpdate);
		mapDelegate.requestRender(false);
	}

	public CameraUpdate pollDrawable() {
		if (getDrawableCount() == 0) {
			return null;
		}
		CameraUpdate cameraUpdate = drawables.get(0);
		drawables.remove(cameraUpdate);
		// Requests a further render after each update is taken.
		mapDelegate.requestRender(false);
		return cameraUpdate;
	}

	public int getDrawableCount() {
		return drawables.size();
	}

	public void clearDrawables() {
		drawables.clear();
	}

	/**
	 * Drops the queued tasks and camera updates: a paused map draws no frame to take them.
	 */
	public synchronized void flush() {
		tasks.clear();
		drawables.clear();
	}

}
