/*
 * Adds nothing to BaseViewModel; FaceVerifyActivity holds it to post result events.
 */
package com.elmelix.next.verify.face;

import com.elmelix.unite.arch.base.BaseViewModel;

public class FaceVerifyVM extends BaseViewModel {
    public FaceVerifyVM() {
    }
}
