/*
 * Abstract base for desk-printer label templates: it holds the pickup bean, the mom and
 * signed-back flags, the son index and the head, body and end command lists, all set once in the
 * constructor, for a subclass's assemblyCommand to read.
 */
package com.elmelix.printer.template.desk;

import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.List;

/**
 * 桌面打印机模板
 */
public abstract class DeskTopTemplate {
    /**
     * The three lists keep the references the caller passed, not copies, so later changes the
     * caller makes to them show up in the assembled text.
     */
    protected List<String> templateCommand;
    protected List<String> headTemplateCommand;
    protected List<String> endTemplateCommand;

    protected PrintPickupBean mPickupBean; //订单信息
    protected boolean mIsMomWaybill;                    //是否母单
    protected boolean mIsSignedBack;                    //是否回单
    protected int mCurrSonIndex;                        //当前子单序号

    /**
     * 构造方法
     *  @param pickupBean
     * @param isMomWaybill
     * @param isSignedBack
     * @param currSonIndex
     * @param headTemplateCommand
     * @param templateCommand
     * @param endTemplateCommand
     */
    public DeskTopTemplate(PrintPickupBean pickupBean,
                           boolean isMomWaybill,
                           boolean isSignedBack,
                           int currSonIndex,
                           List<String> headTemplateCommand,
                           List<String> templateCommand,
                           List<String> endTemplateCommand) {
        this.templateCommand = templateCommand;
        this.headTemplateCommand = headTemplateCommand;
        this.endTemplateCommand = endTemplateCommand;

        mPickupBean = pickupBean;
        mIsMomWaybill = isMomWaybill;
        mIsSignedBack = isSignedBack;
        mCurrSonIndex = currSonIndex;
    }

    /**
     * Delegates to the subclass's assemblyCommand and turns a null result into an empty string.
     */
    public String getPrintTemplateText() {
        StringBuilder stringBuilder = new StringBuilder();
        String assemblyCommand = assemblyCommand();
        if (assemblyCommand != null) {
            stringBuilder.append(assemblyCommand);
        }
        return stringBuilder.toString();
    }

    protected abstract String assemblyCommand();

}
