package com.elmelix.unite.digitalplatform.module.map.vm;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * The screen's view model; it adds no state or behaviour of its own.
 */
public class AreaBusinessVM extends BaseViewModel {
}
