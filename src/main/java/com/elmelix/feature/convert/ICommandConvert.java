/*
 * Builds one printer command string from a template by walking its items in order, turning some
 * items into other items first, then dispatching each one to a per-type method that a subclass
 * implements. Subclasses append their output to wholeSB, or to imgSB for images deferred to the
 * tail. build then joins start(), wholeSB, imgSB and end() into the result. The template is held
 * in a static field, so every instance shares it and whichever constructor ran last sets it.
 */
package com.elmelix.feature.convert;

import android.text.TextUtils;

import com.elmelix.cloudprint.InnerCloudPrintManager;
import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.utils.ImageUtils;
import com.elmelix.utils.StringUtils;
import com.elmelix.utils.TableUtils;

import java.util.List;

public abstract class ICommandConvert {
    /**
     * Main command buffer: build appends start() first, the subclass handlers append per item, and
     * imgSB and end() go on last.
     */
    protected StringBuilder wholeSB;
    /**
     * Holds image commands routed to the tail; they are emitted after every item and just before
     * end().
     */
    protected StringBuilder imgSB;

    protected static TemplateContent templateContent;

    protected String parentPath;
    protected String templateType;

    public ICommandConvert(TemplateContent templateContent, String parentPath, String templateType) {
        this.wholeSB = new StringBuilder();
        this.imgSB = new StringBuilder();
        // Assigns the static field, so constructing another converter also replaces the template
        // seen by this one.
        ICommandConvert.templateContent = templateContent;
        this.parentPath = parentPath;
        this.templateType = templateType;
    }

    protected boolean shouldAppendImageTail(TemplateItem item) {
        // True only when the print service enables tail images and the item itself asks for it.
        return InnerCloudPrintManager.getInstance().getPrintService().shouldCloudPrintImageCommandToTail() && item.shouldAppendImageTail();
    }

    /**
     * 开始编写打印点
     */
    public String build() {
        wholeSB.append(start());
        for (TemplateItem item : templateContent.getItems()) {
            //表格和行文字转换成图片
            if (TextUtils.equals(item.getType(), "table")) {
                // A table item is expanded by TableUtils into a list of items, each converted in
                // turn; the table item itself is never dispatched.
                List<TemplateItem> templateItems = TableUtils.changeTable(item);
                for (TemplateItem templateItem : templateItems) {
                    convertItem(templateItem);
                }
            } else if (TextUtils.equals(item.getType(), "text")
                    && item.getMinorLanguage() == 1) {
                // Text with minorLanguage 1 is replaced by the item that ImageUtils.textChangeImg
                // returns.
                TemplateItem templateItem = ImageUtils.textChangeImg(item);
                convertItem(templateItem);
            } else if (!StringUtils.isEmpty(item.getValue()) &&
                    TextUtils.equals(item.getType(), "barcode") &&
                    item.getScale() == 1 &&
                    (templateContent.getPage().getCmdLvel() > 0 || item.getQrcodeCmdLevel() > 0)
            ) {
                // Reached only for a non-empty barcode with scale 1 when the page or the item has
                // a command level above 0. code128Auto and qrcode are then swapped for ImageUtils
                // items; other code types pass through unchanged.
                if ("code128Auto".equalsIgnoreCase(item.getCodeType())) {
                    TemplateItem templateItem = ImageUtils.code128AutoChangeImg(item);
                    convertItem(templateItem);
                } else if ("qrcode".equalsIgnoreCase(item.getCodeType())) {
                    TemplateItem templateItem = ImageUtils.qrcodeChangeImg(item);
                    convertItem(templateItem);
                } else {
                    convertItem(item);
                }
            } else {
                convertItem(item);
            }
        }
        // Deferred image commands sit after all item output and before end().
        return wholeSB.append(imgSB.toString()).append(end()).toString();
    }

    protected void convertItem(TemplateItem item) {
        // Types other than these five, including table, produce nothing.
        switch (item.getType()) {
            case "text":
                text(item);
                break;
            case "line":
                line(item);
                break;
            case "image":
                image(item);
                break;
            case "barcode":
                barcode(item);
                break;
            case "rectangle":
                rectangle(item);
                break;
            default:
                break;
        }
    }

    abstract String start();

    abstract String end();

    abstract void text(TemplateItem item);

    abstract void line(TemplateItem item);

    abstract void image(TemplateItem item);

    abstract void barcode(TemplateItem item);

    abstract void rectangle(TemplateItem item);

    abstract String getIconContent(TemplateItem item);
}
