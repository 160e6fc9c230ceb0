/*
 * Reduces an array of labeled attribute categories to one mask flag at construction time.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 人脸属性。
 */
public final class FaceAttribute {
    /**
     * 口罩属性标签。
     */
    private static final String MASK = "mask";

    private AttributeCategory[] mAttributeArray;

    private boolean mMask;

    private int mCategoryCount;

    FaceAttribute(AttributeCategory[] attributeArray, int categoryCount) {
        mAttributeArray = attributeArray;
        if (null != mAttributeArray) {
            // Each entry labeled "mask" overwrites the flag, so the last one wins; value 1 means
            // true and any other value false, while a null array or no such label leaves it false.
            for (AttributeCategory attribute : mAttributeArray) {
                if (MASK.equals(attribute.getLabel())) {
                    mMask = 1 == attribute.getValue();
                }
            }
        }
        mCategoryCount = categoryCount;
    }

    /**
     * 获取预测是否有口罩。
     *
     * @return 含有口罩返回true, 否则返回false。
     */
    public boolean getMask() {
        return mMask;
    }

    @Override
    public String toString() {
        return "FaceAttribute(Mask=" + mMask + ")";
    }
}
