package com.elmelix.unite.mvpb;

/**
 * MVP 的 View 标记接口
 */
public interface MvpbView {
}
