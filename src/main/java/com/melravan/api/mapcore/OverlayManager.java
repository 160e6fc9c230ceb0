/*
 * Holds the map's overlays in a copy-on-write list whose order is the draw order, tracks the
 * selected overlay with its info-window anchor, and caches texture ids for bitmap descriptors.
 * Adding an overlay schedules a z-index sort on a Handler, while bringToTop moves one overlay to
 * the end of the list. Texture ids can be queued for deletion from any thread; they are freed at
 * the start of the next drawOverlays, which runs with the GL context. Many methods lock the
 * manager's monitor, the same one sortTask takes; removeOverlay uses a separate ReentrantLock. The
 * methods near the end only delegate under other names.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.melravan.api.mapcore.util.SDKLogHandler;
import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.Marker;
import com.melravan.mapcore.FPoint;
import com.melravan.mapcore.IPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

class OverlayManager {
	MapDelegate mapDelegate;
	private final Lock lock = new ReentrantLock();
	/**
	 * List order is draw order. Later entries are drawn over earlier ones, and selectByTouch scans
	 * from the end so the topmost marker wins.
	 */
	private final CopyOnWriteArrayList<Overlay> overlays = new CopyOnWriteArrayList<Overlay>(new ArrayList<Overlay>(500));

	/**
	 * Cache of descriptor-to-texture-id entries; addBitmapItem admits only entries with a nonzero
	 * id.
	 */
	private final CopyOnWriteArrayList<TextureEntry> bitmapItems = new CopyOnWriteArrayList<TextureEntry>();

	/**
	 * Texture ids waiting for glDeleteTextures on the GL thread.
	 */
	private final CopyOnWriteArrayList<Integer> texturesToDelete = new CopyOnWriteArrayList<Integer>();
	private final OverlayComparator comparator = new OverlayComparator();
	/**
	 * Created with no Looper argument, so it posts to the Looper of the thread that constructed
	 * this manager; sorts and info-window redraws run there.
	 */
	private final Handler handler = new Handler();

	private Overlay selectedOverlay;
	/**
	 * Top-centre of the selected overlay's bounds in screen pixels.
	 */
	private IPoint infoWindowPoint;
	private final Runnable sortTask = new Runnable() {

		@Override
		public void run() {
			// Takes the manager's monitor so the sort cannot interleave with the synchronized
			// mutators.
			synchronized (OverlayManager.this) {
				sortOverlays();
			}
		}
	};

	private final Runnable redrawTask = new Runnable() {
		@Override
		public void run() {
			try {
				mapDelegate.redrawInfoWindow();
			} catch (Throwable e) {
				SDKLogHandler.exception(e, "MapOverlayImageView", "redrawInfoWindow post");
				e.printStackTrace();
			}
		}
	};

	public OverlayManager(Context context, AttributeSet attrs, MapDelegate mapDelegate) {
		super();
		this.mapDelegate = mapDelegate;
	}

	/**
	 * 返回要素数量
	 *
	 */
	protected synchronized int getOverlayCount() {
		return overlays.size();
	}

	/**
	 * 清空要素；id 不为空时保留该 id 对应的要素
	 */
	public synchronized void clearOverlays(String id) {
		// A null or empty id removes every overlay and empties the list. Otherwise remove() is
		// called on each overlay whose id differs from the given one. A RemoteException stops the
		// loop partway and is logged.
		try {
			selectedOverlay = null;
			infoWindowPoint = null;
			if (TextUtils.isEmpty(id)) {
				for (Overlay o : overlays) {
					o.remove();
				}
				overlays.clear();
			} else {
				for (Overlay overlay : overlays) {
					if (!id.equals(overlay.getId())) {
						overlay.remove();
					}
				}
			}
		} catch (RemoteException e) {
			SDKLogHandler.exception(e, "MapOverlayImageView", "clear");
			e.printStackTrace();
		}
	}

	/**
	 * 要素添加
	 */
	public synchronized void addOverlay(Overlay o) {
		overlays.add(o);
		scheduleSort();
	}

	/**
	 * 移除要素
	 */
	public boolean removeOverlay(Overlay o) {
		boolean removed;
		try {
			// Hides the overlay's info window before dropping it from the list.
			lock.tryLock(2, TimeUnit.SECONDS);
			hideInfoWindow(o);
			removed = overlays.remove(o);
		} catch (InterruptedException e) {
			removed = false;
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
		return removed;
	}

	/**
	 * 设置要素绘制到最前
	 */
	public synchronized void bringToTop(Overlay overlay) {
		try {
			// Removes the overlay, sorts the rest by z-index, then appends the overlay so it is
			// drawn last. A sort scheduled later by addOverlay orders it by z-index again.
			if (overlays.remove(overlay)) {
				sortOverlays();
				overlays.add(overlay);
			}
		} catch (Throwable e) {
			SDKLogHandler.exception(e, "MapOverlayImageView", "set2Top");
		}
	}

	/**
	 * 显示信息窗口
	 */
	public void showInfoWindow(Overlay overlay) {
		if (infoWindowPoint == null) {
			infoWindowPoint = new IPoint();
		}
		Rect bounds = overlay.getBounds();
		// Anchors at the top-centre of the bounds, e.g. left 100, right 140 and top 50 give (120,
		// 50).
		infoWindowPoint = new IPoint(bounds.left + bounds.width() / 2, bounds.top);
		selectedOverlay = overlay;
		try {
			mapDelegate.showInfoWindow(selectedOverlay);
		} catch (Throwable e) {
			SDKLogHandler.exception(e, "MapOverlayImageView", "showInfoWindow");
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏信息窗口
	 */
	public void hideInfoWindow(Overlay o) {
		try {
			// A shown info window is cleared along with the selection. Otherwise the selection is
			// dropped only when it refers to this overlay's id.
			if (o.isInfoWindowShown()) {
				mapDelegate.clearInfoWindow();
				selectedOverlay = null;
			} else if (selectedOverlay != null && selectedOverlay.getId() == o.getId()) {
				selectedOverlay = null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算要素的FPoint
	 */
	public synchronized void calculatePoints() {
		for (Overlay overlay : overlays) {
			try {
				// Skips hidden overlays. Each overlay's failure is logged on its own, so one
				// failure does not stop the others.
				if (overlay.isVisible()) {
					overlay.calculatePoint();
				}
			} catch (Throwable e) {
				SDKLogHandler.exception(e, "MapOverlayImageView", "calFPoint");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通过排序设置Overlay的层级，最新添加的层级最高
	 * 
	 */
	private void sortOverlays() {
		try {
			// Sorts a copy and writes it back. Collections.sort is stable, so overlays with equal
			// z-index keep their insertion order, and the newest is drawn on top of them.
			ArrayList<Overlay> tempOverlays = new ArrayList<Overlay>(overlays);
			Collections.sort(tempOverlays, comparator);
			overlays.clear();
			overlays.addAll(tempOverlays);
		} catch (Throwable e) {
			SDKLogHandler.exception(e, "MapOverlayImageView", "changeOverlayIndex");
		}
	}

	/**
	 * 绘制标注
	 */
	public void drawOverlays(GL10 gl) {
		// Needs the GL context current. Each queued id is deleted and then returned to the
		// delegate through recycleTextureId.
		for (Integer texture : texturesToDelete) {
			gl.glDeleteTextures(1, new int[] { texture }, 0);
			mapDelegate.recycleTextureId(texture);
		}
		texturesToDelete.clear();

		// Read once into a local, because other threads may reset selectedOverlay during the
		// frame.
		Overlay selected = selectedOverlay;
		if (selected != null && !selected.isInfoWindowReady()) {
			scheduleRedraw();
		}

		for (Overlay overlay : overlays) {
			// Draws an overlay only when it reports needing a redraw or is showing its info
			// window.
			if (overlay.needsRedraw() || overlay.isInfoWindowShown()) {
				overlay.draw(gl, mapDelegate);
			}
		}
	}

	/**
	 * 要素是否全部准备完毕
	 * 
	 */
	public synchronized boolean isAllReady() {
		// An empty overlay list counts as ready.
		boolean ready = true;

		for (Overlay o : overlays) {
			if (!o.isReady()) {
				ready = false;
				break;
			}
		}
		return ready;
	}

	/**
	 * 返回当前点击到的marker
	 * 
	 */
	public Overlay getSelectedOverlay() {
		return selectedOverlay;
	}

	/**
	 * 返回触控位置上的MarkerOverlay，并设为当前选中
	 */
	public Overlay findTouchedOverlay(MotionEvent event) {
		// Unlike selectByTouch, this scans from the bottom of the draw order and does not check
		// visibility; the first MarkerOverlay hit becomes the selection.
		for (Overlay item : overlays) {
			if (item instanceof MarkerOverlay) {
				Rect bounds = item.getBounds();
				if (containsPoint(bounds, (int) event.getX(), (int) event.getY())) {
					selectedOverlay = item;
					return selectedOverlay;
				}
			}
		}
		return null;
	}

	/**
	 * 添加纹理项
	 * 
	 */
	public synchronized void addBitmapItem(TextureEntry bitmapItem) {
		if (bitmapItem == null) {
			return;
		}
		// Id 0 means no texture, the same value getBitmapId returns when nothing is found.
		if (bitmapItem.getTextureId() == 0) {
			return;
		}
		bitmapItems.add(bitmapItem);
	}

	/**
	 * 移除bitmapItem
	 */
	public synchronized void removeBitmapItem(int id) {
		for (TextureEntry item : bitmapItems) {
			// Removes every entry with that id; the loop walks a snapshot, so removing during it
			// does not throw.
			if (item.getTextureId() == id) {
				bitmapItems.remove(item);
			}
		}
	}

	/**
	 * 记录待删除的纹理id，在下次绘制时删除
	 */
	public void addTexture(Integer textureDeletedID) {
		// The Integer is unboxed for the comparison, so a null argument throws; 0 is never queued.
		if (textureDeletedID != 0) texturesToDelete.add(textureDeletedID);
	}

	/**
	 * 查找描述符对应的纹理id，未找到返回0
	 */
	public synchronized int getBitmapId(BitmapDescriptor des) {
		// A null, missing or recycled bitmap yields 0. Otherwise the first entry whose descriptor
		// equals des supplies the id.
		if (des == null || des.getBitmap() == null || des.getBitmap().isRecycled()) {
			return 0;
		}
		int id = 0;
		for (int i = 0; i < bitmapItems.size(); ++i) {
			TextureEntry item = bitmapItems.get(i);
			if (item.getDescriptor().equals(des)) {
				id = item.getTextureId();
				break;
			}
		}
		return id;
	}

	public synchronized void destroy() {
		try {
			// Destroys each overlay, then clearOverlays(null) calls remove() and empties the list,
			// and finally each cached descriptor is recycled. An exception skips the remaining
			// steps.
			for (Overlay o : overlays) {
				if (o != null) {
					o.destroy();
				}
			}
			clearOverlays(null);
			for (TextureEntry bitmapItem : bitmapItems) {
				bitmapItem.getDescriptor().recycle();
			}
			bitmapItems.clear();
		} catch (Throwable e) {
			SDKLogHandler.exception(e, "MapOverlayImageView", "destroy");
			e.printStackTrace();
			Log.d("MapSDK", "MapOverlayImageView clear erro" + e.getMessage());
		}

	}

	/**
	 * 根据屏幕触控坐标,查找并选择当前选择的marker
	 */
	public boolean selectByTouch(MotionEvent event) throws RemoteException {
		Overlay item = null;
		int count = overlays.size();
		// Walks from the last entry, so the topmost visible marker under the touch is selected. It
		// records the anchor but does not show the info window.
		for (int i = count - 1; i >= 0; --i) {
			item = overlays.get(i);
			if (item instanceof MarkerOverlay) {
				if (item.isVisible()) {
					Rect bounds = item.getBounds();
					if (containsPoint(bounds, (int) event.getX(), (int) event.getY())) {
						infoWindowPoint = new IPoint(bounds.left + bounds.width() / 2, bounds.top);
						selectedOverlay = item;
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean containsPoint(Rect rect, int x, int y) {
		// Rect.contains excludes the right and bottom edges, e.g. a 0..100 wide rect does not
		// contain x = 100, and an empty rect contains nothing.
		return rect.contains(x, y);
	}

	static class OverlayComparator implements Serializable, Comparator<Object> {

		@Override
		public int compare(Object object1, Object object2) {
			Overlay overlay1 = (Overlay) object1;
			Overlay overlay2 = (Overlay) object2;
			// Null overlays, or a failure reading z-index, compare as equal. Ascending order puts
			// higher z-index later, so it is drawn above.
			if (overlay1 == null || overlay2 == null) {
				return 0;
			}
			float zIndex1;
			float zIndex2;
			try {
				zIndex1 = overlay1.getZIndex();
				zIndex2 = overlay2.getZIndex();
			} catch (Throwable e) {
				SDKLogHandler.exception(e, "MapOverlayImageView", "compare");
				e.printStackTrace();
				return 0;
			}
			return Float.compare(zIndex1, zIndex2);
		}

	}

	/**
	 * 获取地图在屏幕的标注点集合
	 * 
	 */
	public synchronized List<Marker> getMapScreenMarkers() {
		ArrayList<Marker> resultMapScreenMarkers = new ArrayList<Marker>();
		try {
			Rect rect = new Rect(0, 0, mapDelegate.getWidth(), mapDelegate.getHeight());
			IPoint iPoint = new IPoint();
			for (Overlay overlay : overlays) {
				// ScreenOverlay entries are skipped. Each other overlay's map point is projected
				// to window pixels and kept if it falls inside the view's width and height.
				if (!(overlay instanceof ScreenOverlay)) {
					FPoint fPoint = overlay.getMapPoint();
					if (fPoint == null) {
						continue;
					}
					mapDelegate.getProjection().map2Win(fPoint.x, fPoint.y, iPoint);
					if (containsPoint(rect, iPoint.x, iPoint.y)) {
						resultMapScreenMarkers.add(new Marker(overlay));
					}
				}
			}
		} catch (Throwable e) {
			SDKLogHandler.exception(e, "MapOverlayImageView", "getMapScreenMarkers");
			e.printStackTrace();
		}
		return resultMapScreenMarkers;
	}

	/**
	 * 刷新需要重新绘制的Overlay
	 * 
	 */
	public synchronized void refreshOverlays() {
		for (Overlay overlay : overlays) {
			// Only overlays that report needing an update are updated.
			if (overlay.isNeedUpdate()) {
				overlay.update();
			}
		}
	}

	protected synchronized void scheduleSort() {
		// Removing the pending task first merges bursts: three adds within 10 ms give one sort.
		handler.removeCallbacks(sortTask);
		handler.postDelayed(sortTask, 10);
	}

	public void scheduleRedraw() {
		handler.post(redrawTask);
	}

	/*
	 * The names MapDelegateImp calls, over the methods above.
	 */
	public void draw(GL10 gl) {
		drawOverlays(gl);
	}

	public void clearExcept(String id) {
		clearOverlays(id);
	}

	public int getSize() {
		return getOverlayCount();
	}

	public boolean isIdle() {
		return isAllReady();
	}

	public boolean isInfoWindowHit(Rect rect, int x, int y) {
		return containsPoint(rect, x, y);
	}

	public boolean onSingleTap(MotionEvent event) throws RemoteException {
		return selectByTouch(event);
	}

	public Overlay getLongPressMarker(MotionEvent event) {
		return findTouchedOverlay(event);
	}

	public Overlay getSelectedMarker() {
		return getSelectedOverlay();
	}

	public void resetDirty() {
		refreshOverlays();
	}

	/**
	 * The GL context was made anew: the texture ids kept here belong to the old one, so they are
	 * forgotten and the textures are made again when next drawn.
	 */
	public synchronized void reloadTextures() {
		bitmapItems.clear();
		// Clearing the deletion queue too keeps drawOverlays from passing old-context ids to
		// glDeleteTextures.
		texturesToDelete.clear();
	}
}
