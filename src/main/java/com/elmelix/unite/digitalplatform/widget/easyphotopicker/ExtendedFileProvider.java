/*
 * Adds nothing to FileProvider; all behaviour is inherited from it.
 */
package com.elmelix.unite.digitalplatform.widget.easyphotopicker;

import androidx.core.content.FileProvider;

public class ExtendedFileProvider extends FileProvider {
}
