/*
 * Callback that delivers the chosen images as a Uri list alongside a list of path strings.
 */
package com.elmelix.matisse.listener;

import android.net.Uri;

import java.util.List;

/**
 * 选择之后回调的Image的url
 */

public interface OnSelectedListener {

    void onSelected(List<Uri> uriList, List<String> pathList);

}
