/*
 * Data-binding string field whose get() never returns null: a null value reads as "", and other
 * values come back trimmed, so "  ab " reads as "ab".
 */
package com.elmelix.unite.business.base.databinding;

import androidx.databinding.ObservableField;

public class TextObservableField extends ObservableField<String> {

    public TextObservableField() {
        super();
    }

    public TextObservableField(String value) {
        super(value);
    }

    @Override
    public String get() {
        String str = super.get();
        return str == null ? "" : str.trim();
    }
}
