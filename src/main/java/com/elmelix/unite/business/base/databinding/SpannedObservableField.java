package com.elmelix.unite.business.base.databinding;

import android.text.Spanned;

import androidx.databinding.ObservableField;

/**
 * 绑定富文本的 ObservableField
 */
public class SpannedObservableField extends ObservableField<Spanned> {

    public SpannedObservableField() {
        super();
    }

    public SpannedObservableField(Spanned value) {
        super(value);
    }
}
