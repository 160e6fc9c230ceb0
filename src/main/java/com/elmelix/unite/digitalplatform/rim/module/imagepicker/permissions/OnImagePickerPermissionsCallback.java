/*
 * Callback contract through which the image picker hands a React Native PermissionListener to
 * whatever implements it.
 */
package com.elmelix.unite.digitalplatform.rim.module.imagepicker.permissions;

import com.facebook.react.modules.core.PermissionListener;

public interface OnImagePickerPermissionsCallback {
    void setPermissionListener(PermissionListener listener);
}
