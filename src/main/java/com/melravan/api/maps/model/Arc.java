/*
 * A final handle for one arc that keeps no state of its own: stroke width, colour, z-index,
 * visibility and id all live in the ArcDelegate it wraps. Each method forwards to the delegate and
 * rethrows RemoteException as RuntimeRemoteException, so callers handle no checked exceptions.
 * Equality and hashing are also decided by the delegate.
 */
package com.melravan.api.maps.model;

import android.os.RemoteException;

import com.melravan.api.mapcore.ArcDelegate;

/**
 * 圆弧定义。
 *
 */
public final class Arc{

    /**
     * Set once in the constructor and used by every method, so a null delegate makes each call
     * throw NullPointerException.
     */
    private final ArcDelegate delegate;

    public Arc(ArcDelegate arcDelegate) {
        delegate = arcDelegate;
    }

    /**
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 删除圆弧
     */
    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            // RuntimeRemoteException is thrown without a throws clause, so it must be unchecked;
            // the caught RemoteException is passed to it.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 返回此圆弧的id
     */
    public String getId() {
        try {
            return delegate.getId();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @param width 圆弧线的宽度。
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 设置圆弧线条的宽度。
     */
    public void setStrokeWidth(float width) {
        try {
            delegate.setStrokeWidth(width);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 获取圆弧线的宽度。
     */
    public float getStrokeWidth() {
        try {
            return delegate.getStrokeWidth();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @param color 圆弧线的颜色
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 设置圆弧的线条颜色
     */
    public void setStrokeColor(int color) {
        try {
            // Colour, width and z-index values are forwarded unchanged, with no range check in
            // this class.
            delegate.setStrokeColor(color);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 获取圆弧的线条颜色。
     */
    public int getStrokeColor() {
        try {
            return delegate.getStrokeColor();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @param zIndex 为z轴值。
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 设置圆弧的zIndex。
     */
    public void setZIndex(float zIndex) {
        try {
            delegate.setZIndex(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 获取圆弧的zIndex值。
     */
    public float getZIndex() {
        try {
            return delegate.getZIndex();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @param visible 圆弧是否可见。<strong>true</strong>为可见。 <strong>false</strong>为不可见。
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 设置圆弧是否可见。
     */
    public void setVisible(boolean visible) {
        try {
            delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * @return isVisible <strong>true</strong>为可见，
     * <strong>false</strong>为不可见。
     * @throws com.melravan.api.maps.model.RuntimeRemoteException 远程服务调用出现异常。
     * 获取圆弧的显示状态。
     */
    public boolean isVisible() {
        try {
            return delegate.isVisible();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other types, so both return false without touching
        // the delegate. Otherwise the two delegates compare remotely, and a failure there throws
        // instead of returning false.
        if (!(o instanceof Arc)) {
            return false;
        }

        Arc arc = (Arc) o;
        try {
            return delegate.equalsRemote(arc.delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        // Comes from the same delegate that equals consults. A remote failure surfaces as
        // RuntimeRemoteException, so putting an Arc in a hash-based collection can throw.
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
