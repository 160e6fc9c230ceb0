package com.sf.appUpdater.utils;

import androidx.core.content.FileProvider;

/**
 * 升级SDK自己的FileProvider，对应 &lt;包名&gt;.updateprovider
 */
public class UpdateFileProvider extends FileProvider {
}
