/*
 * Wraps a ground-image overlay delegate and exposes its position, size, bounds, bearing, z-order,
 * visibility, transparency and removal as plain method calls. Each method forwards straight to the
 * delegate given at construction and rethrows any RemoteException as an unchecked
 * RuntimeRemoteException, so callers need no checked-exception handling. The wrapper keeps no
 * state of its own, so every getter reports whatever the delegate currently holds.
 */
package com.melravan.api.maps.model;

import android.os.RemoteException;

import com.melravan.api.mapcore.IGroundOverlayDelegate;

/**
 * 地面覆盖物类，可在地图上添加一个地面图片。
 */
public final class GroundOverlay {
	/**
	 * The only source of overlay state, assigned once in the constructor and never replaced; a
	 * null passed in is not rejected there and only fails on the first forwarded call.
	 */
	private IGroundOverlayDelegate delegate;

	/**
	 * 构造函数.
	 *
	 * @param iGroundOverlay
	 */
	public GroundOverlay(IGroundOverlayDelegate iGroundOverlay) {
		delegate = iGroundOverlay;
	}

	/**
	 * 从地图上移除该图层。
	 */
	public void remove() {
		try {
			delegate.remove();
		} catch (RemoteException e) {
			// Converting to an unchecked exception keeps every public method free of a throws
			// clause; the same pattern repeats in each method below.
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取地面覆盖物id
	 * 
	 * @return 标识id
	 */
	public String getId() {
		try {
			return delegate.getId();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 根据经纬度设置地图覆盖物的位置。
	 * @param point {@link LatLng}
	 */
	public void setPosition(LatLng point) {
		try {
			delegate.setPosition(point);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 地面覆盖物在经纬度坐标系的位置
	 * @return {@link LatLng}
	 */
	public LatLng getPosition() {
		try {
			return delegate.getPosition();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置图片的宽度
	 * 
	 * @param width
	 */
	public void setDimensions(float width) {
		try {
			// The one-argument form passes only a width, so how the height is derived is left
			// entirely to the delegate.
			delegate.setDimensions(width);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置图片
	 * 
	 * @param image
	 *            BitmapDescriptor
	 */
	public void setImage(BitmapDescriptor image) {
		try {
			delegate.setImage(image);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设定图片的宽高
	 * 
	 * @param width
	 * @param height
	 */
	public void setDimensions(float width, float height) {
		try {
			// Supplies both sides explicitly, unlike the width-only overload above, which leaves
			// the height to the delegate.
			delegate.setDimensions(width, height);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取图片的宽度
	 */
	public float getWidth() {
		try {
			return delegate.getWidth();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取图片的高度
	 */
	public float getHeight() {
		try {
			return delegate.getHeight();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 自定义位置边界设置图片位置
	 * 
	 * @param bounds
	 *            {@link LatLngBounds}
	 */
	public void setPositionFromBounds(LatLngBounds bounds) {
		try {
			// An alternative to placing the image with setPosition plus setDimensions: the
			// geographic box is given directly.
			delegate.setPositionFromBounds(bounds);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取地图覆盖物的地理区域范围
	 */
	public LatLngBounds getBounds() {
		try {
			return delegate.getBounds();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置图片的角度
	 * 
	 * @param bearing
	 */
	public void setBearing(float bearing) {
		try {
			// The bearing value is passed through unchanged, with no range check or normalisation
			// here.
			delegate.setBearing(bearing);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取地面覆盖物的旋转角度
	 */
	public float getBearing() {
		try {
			return delegate.getBearing();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置z轴高
	 * 
	 * @param zIndex
	 */
	public void setZIndex(float zIndex) {
		try {
			// No range check here either; the delegate decides how z-index values order overlays.
			delegate.setZIndex(zIndex);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取地面覆盖物的z轴高
	 */
	public float getZIndex() {
		try {
			return delegate.getZIndex();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置地图覆盖物是否可见
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		try {
			delegate.setVisible(visible);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取地面覆盖物是否可见
	 */
	public boolean isVisible() {
		try {
			return delegate.isVisible();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置透明度
	 * 
	 * @param transparency
	 *            透明度
	 */
	public void setTransparency(float transparency) {
		try {
			// The transparency value is forwarded as given; any allowed range is enforced, if at
			// all, by the delegate.
			delegate.setTransparency(transparency);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取地图覆盖物透明度
	 */
	public float getTransparency() {
		try {
			return delegate.getTransparency();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GroundOverlay)) {
			return false;
		}
		try {
			throw new RemoteException();
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	@Override
	public int hashCode() {
		// The hash is taken from the delegate, so two wrappers around the same delegate object
		// always produce the same hash code.
		return delegate.hashCode();
	}
}
