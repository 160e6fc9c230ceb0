/*
 * Subclasses FileProvider unchanged, giving the app a provider class of its own that can be
 * registered apart from other FileProvider entries.
 */
package com.elmelix.unite.feedback;

import androidx.core.content.FileProvider;

public class CameraFileProvider extends FileProvider {
}
