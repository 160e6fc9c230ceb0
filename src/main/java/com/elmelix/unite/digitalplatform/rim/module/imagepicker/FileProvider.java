/*
 * Subclasses the AndroidX FileProvider without changes, which gives this package its own provider
 * class.
 */
package com.elmelix.unite.digitalplatform.rim.module.imagepicker;

public class FileProvider extends androidx.core.content.FileProvider {
}
