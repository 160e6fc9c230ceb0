/*
 * Extends the CPCL converter so that an alignment command comes before each element. Every
 * override writes CENTER, RIGHT or LEFT, chosen from the item's horizontal alignment, and then
 * hands off to the parent. For centered or right-aligned items the left is set to 0 first, so the
 * parent computes x from 0.
 */
package com.elmelix.feature.convert;

import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.log.PrintLogger;

/**
 * Description : CPCL 偏移的打印
 */
public class CPCLOffsetConvert extends CPCLConvert {
    private static final String TAG = "CPCLOffsetConvert-";

    public CPCLOffsetConvert(TemplateContent templateContent, String parentPath, String templateType, String isSFPrint) {
        super(templateContent, parentPath, templateType, isSFPrint);
    }

    @Override
    public void text(TemplateItem item) {
        addOffset(item, wholeSB);
        super.text(item);
    }

    @Override
    public void line(TemplateItem item) {
        addOffset(item, wholeSB);
        super.line(item);
    }

    @Override
    public void image(TemplateItem item) {
        // The alignment line goes to the same buffer as the image data, imgSB or wholeSB, so it
        // stays directly in front of that image.
        if (shouldAppendImageTail(item)) {
            PrintLogger.d(TAG + "[imageToTail]");
            addOffset(item, imgSB);
        } else {
            addOffset(item, wholeSB);
        }
        super.image(item);
    }

    @Override
    public void barcode(TemplateItem item) {
        addOffset(item, wholeSB);
        super.barcode(item);
    }

    @Override
    public void rectangle(TemplateItem item) {
        addOffset(item, wholeSB);
        super.rectangle(item);
    }

    private void addOffset(TemplateItem item, StringBuilder target) {
        // Alignment 1 is center, 2 is right, and any other value, including 0, is left.
        switch (item.getHalignment()) {
            case 1:
                target.append(center());
                break;
            case 2:
                target.append(right());
                break;
            default:
                target.append(left());
                break;
        }

        // 非左对齐时横坐标由对齐指令决定
        if (item.getHalignment() != 0) {
            item.setLeft(0.0d);
        }
    }


    private static String center() {
        return "CENTER\n";
    }

    private static String left() {
        return "LEFT\n";
    }

    private static String right() {
        return "RIGHT\n";
    }
}
