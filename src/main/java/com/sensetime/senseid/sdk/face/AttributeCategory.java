/*
 * Value object pairing an attribute label with its integer value, compared and hashed over both
 * fields.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 人脸属性类型。
 */
final class AttributeCategory {

    private final String mLabel;
    private final int mValue;

    AttributeCategory(String label, int value) {
        mLabel = label;
        mValue = value;
    }

    /**
     * 获取类型标签。
     * @return 标签。
     */
    public String getLabel() {
        return mLabel;
    }

    /**
     * 获取类型值。
     * @return 值。
     */
    public int getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "AttributeCategory(label=" + mLabel + ", value=" + mValue + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AttributeCategory) {
            // Equal only when the labels match by String.equals and the values match; the label
            // must be non-null, since this method and hashCode dereference it.
            return ((AttributeCategory) obj).mLabel.equals(mLabel)
                    && ((AttributeCategory) obj).mValue == mValue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the label hash and the value, the same fields that equals compares.
        int result = 17;
        result = 31 * result + mLabel.hashCode();
        return 31 * result + mValue;
    }
}
