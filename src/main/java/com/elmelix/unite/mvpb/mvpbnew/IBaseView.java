package com.elmelix.unite.mvpb.mvpbnew;

/**
 * MVP 的 View 标记接口
 */
public interface IBaseView {
}
