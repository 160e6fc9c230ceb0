package com.elmelix.unite.digitalplatform.module.map.vm;

import com.elmelix.unite.arch.base.BaseModel;

/**
 * Extends BaseModel without adding any state or behavior.
 */
public class AreaBusinessVM extends BaseModel {
}
