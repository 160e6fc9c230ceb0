package com.elmelix.next.verify.face.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 处理结果
 *
 */
public class FaceHandleResultVM extends BaseViewModel {

}
