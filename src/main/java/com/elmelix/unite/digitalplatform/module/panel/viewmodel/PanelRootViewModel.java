/*
 * Panel root view model that adds nothing beyond BaseViewModel.
 */
package com.elmelix.unite.digitalplatform.module.panel.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;

public class PanelRootViewModel extends BaseViewModel {

    public PanelRootViewModel() {
        super();
    }
}
