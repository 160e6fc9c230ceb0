/*
 * View contract for list screens, covering the refresh indicator, the load-more footer states, and
 * rendering of a loaded model of type M.
 */
package com.cyrabex.qtsdk.ui.mvp.view;

public interface QFBaseListView<M> extends QFBaseView {

  void showRefresh();

  void stopRefresh();

  void hideLoadMore();

  void renderList(M model);

  void loadMoreError(Throwable exception);

  void showNoMore();
}
