/*
 * Builds the ordered list of ITemplate print jobs for one pickup from the flags on a
 * PrintPickupBean. assembleOneTask first checks three exclusive modes: carton barcodes, self-send
 * small labels, and the package label alone. It returns as soon as one of them applies. Otherwise
 * it adjusts the bean's template id list for the isHmt and isMainlandToIntel cases and then emits
 * signed-back labels, a client stub, or the full run of mom, son, stub, other, barcode and package
 * labels. Static state set by init supplies the context and account id, and barcodes are read from
 * the PrinterManage singleton and then cleared there.
 */
package com.elmelix.printer.template;

import android.content.Context;

import com.elmelix.printer.PrinterManage;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.bean.SelfSendingCodeBean;
import com.elmelix.printer.template.newtemp.OtherTemplate;
import com.elmelix.printer.template.newtemp.StubTemplate;
import com.elmelix.printer.template.newtemp.TemplateFactoryUtil;
import com.elmelix.printer.template.sp.ParentComponentPkgTemplate;
import com.elmelix.printer.template.sp.SpCartonCodingTemplate;
import com.elmelix.printer.template.sp.SpSelfSendingCodeTemplate;
import com.elmelix.printer.template.sp.SpTemplate;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateFactory {

    /**
     * Both fields stay null until init runs; getContext fails fast in that case, and getAccountId
     * returns an empty string instead.
     */
    private static Context mContext;
    private static String mAccountId;

    public static String mCurrentUserCityCode;
    public static final String CONVENIENT_COD_DEFAULT_NO = "0000000033";

    public static void init(Context context, String currentUserCityCode, String currentUserAccountId) {
        // Stores the application-wide context, so the static field does not keep the passed-in
        // component alive.
        mContext = context.getApplicationContext();
        mCurrentUserCityCode = currentUserCityCode;
        mAccountId = currentUserAccountId;
    }

    public static Context getContext() {
        if (mContext == null) {
            // Any caller that reaches this before init gets an unchecked exception rather than a
            // null context.
            throw new RuntimeException("Context Can't be empty");
        }
        return mContext;
    }

    /**
     * 组装打印数据
     */
    public static List<ITemplate> assembleOneTask(PrintPickupBean pickupBean) {
        // The three early modes are tested in priority order: barcodes win over self-send, and
        // self-send wins over package-only. Each one returns at once, so none of the later
        // template-list edits happen in those modes.
        List<ITemplate> printDatas = new ArrayList<>();

        //条码打印
        if(pickupBean != null && pickupBean.isPrintBarcodes()) {
            List<ITemplate> printCartonCodings = getCartonCoding(pickupBean);
            if(printCartonCodings != null && !printCartonCodings.isEmpty()) {
                printDatas.addAll(printCartonCodings);
            }
            return  printDatas;
        }

        //自寄小标签打印
        if(pickupBean != null && pickupBean.isPrintSelfSendPage()) {
            List<SelfSendingCodeBean> codeBeans = pickupBean.getCodeBeans();
            if (codeBeans != null && !codeBeans.isEmpty()) {
                for (int i = 0; i < codeBeans.size(); i++) {
                    // The loop index i goes to the small-label template, while the wrapper always
                    // uses son index 0 and the mom, not-signed-back settings.
                    SpSelfSendingCodeTemplate pkgTemplate = new SpSelfSendingCodeTemplate(pickupBean, codeBeans.get(i), i);
                    Template.Builder builder = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(0)
                            .setMomWaybill(true)
                            .setmIsSignedBack(false);
                    printDatas.add(builder.create(pkgTemplate.getPrintTemplateText()));
                }
            }
            return  printDatas;
        }

        //单独打印包裹标签
        if(pickupBean != null && pickupBean.isPrintPkgOnly()) {
            SpTemplate pkgTemplate = new ParentComponentPkgTemplate(pickupBean, true, false, 0, CommandUtil.COMMAND_DATA);
            Template.Builder builder = new Template.Builder()
                    .setPrintPickupBean(pickupBean)
                    .setCurrSonIndex(0)
                    .setMomWaybill(true)
                    .setmIsSignedBack(false);
            printDatas.add(builder.create(pkgTemplate.getPrintTemplateText()));

            return printDatas;
        }

        //港澳台优先判断
        setHmtPrintTemplate(pickupBean);
        //国际优先判断
        setIntelPrintTemplate(pickupBean);

        if (pickupBean.isWhetherToNewTemplate() && pickupBean.getTemplateList()!=null) {
            // A fresh copy is stored, so the ids 4 and 5 that the next steps may append do not
            // show up in the saved old list.
            List<Integer> integerList = new ArrayList<>();
            integerList.addAll(pickupBean.getTemplateList());
            pickupBean.setTemplateListOld(integerList);
        }

        //是否需要改单
        if (TemplateData.hasRemake(pickupBean)) {
            pickupBean.getTemplateList().add(4);
        }

        //是否需要补打存根
        if (TemplateData.isNeedAddStub(pickupBean)) {
            pickupBean.getTemplateList().add(5);
        }

        //签回单标签
        if (pickupBean.isSignBack()) {
            printDatas.addAll(doPrinterSignedBack(pickupBean));
            return printDatas;
        }

        //客户存根
        if(pickupBean.isClientStub()) {
            //派通金刚标签不用存根
            if (!pickupBean.isTsGuardExpressFlag()) {
                printDatas.addAll(new StubTemplate(pickupBean, true, false, 0).getTemplate());
            }
            return printDatas;
        }

        //母单
        if (!pickupBean.isPrintChildWaybillInfo() && pickupBean.isPrintMomNumber()) {
            printDatas.addAll(doPrinterMom(pickupBean));
        }

        //子单
        if(pickupBean.getSubWaybillNos() != null && !pickupBean.getSubWaybillNos().isEmpty() && !pickupBean.isPrintMoWaybillInfo()) {
            int size = pickupBean.getSubWaybillNos().size();
            // The position i, not the waybill number, goes to the son template. In child-only mode
            // a son is printed only if its number is in getPrintChildWaybillNoList. For example,
            // with sons [A, B, C] and a list [B], only index 1 is emitted.
            for(int i = 0; i < size; i++) {
                if(pickupBean.isPrintChildWaybillInfo()) {
                    String subWaybillNo = pickupBean.getSubWaybillNos().get(i);
                    if (!pickupBean.getPrintChildWaybillNoList().isEmpty() && pickupBean.getPrintChildWaybillNoList().contains(subWaybillNo)) {
                        printDatas.addAll(doPrinterSon(pickupBean, i));
                    }
                } else {
                    printDatas.addAll(doPrinterSon(pickupBean, i));
                }
            }
        }

        //共同父件包裹标签-客户存根
        if(pickupBean.isWhetherToNewTemplate()) {
            // This returns null unless the template list contains 5 and the TsGuard flag is off,
            // so the null check is needed.
            List<ITemplate> iTemplateList = getClientStub(pickupBean, true, false, 0);
            if(iTemplateList != null && !iTemplateList.isEmpty()) {
                printDatas.addAll(iTemplateList);
            }
        }

        //组装其余下端相关内容
        List<ITemplate> otherTemplateList = new OtherTemplate(pickupBean, false, false, 0).getTemplate();
        if(otherTemplateList != null && !otherTemplateList.isEmpty()) {
            printDatas.addAll(otherTemplateList);
        }
        //条码打印
        List<ITemplate> printCartonCodings = getCartonCoding(pickupBean);
        if(printCartonCodings != null && !printCartonCodings.isEmpty()) {
            printDatas.addAll(printCartonCodings);
        }
        //包裹层
        if(pickupBean.isPrintPkg()) {
            SpTemplate pkgTemplate = new ParentComponentPkgTemplate(pickupBean, true, false, 0, CommandUtil.COMMAND_DATA);
            Template.Builder builder = new Template.Builder()
                    .setPrintPickupBean(pickupBean)
                    .setCurrSonIndex(0)
                    .setMomWaybill(true)
                    .setmIsSignedBack(false);
            printDatas.add(builder.create(pkgTemplate.getPrintTemplateText()));
        }

        return printDatas;
    }


    /**
     * The three public entry points differ only in the flags passed: mom is (true, false, 0), son
     * is (false, false, index) and signed back is (true, true, 0).
     */
    public static List<ITemplate> doPrinterMom(PrintPickupBean pickupBean) {
        return createPrintTemplateData(pickupBean, true ,false, 0);
    }


    public static List<ITemplate> doPrinterSon(PrintPickupBean pickupBean, int currSonIndex) {
        return createPrintTemplateData(pickupBean, false ,false, currSonIndex);
    }

    public static List<ITemplate> doPrinterSignedBack(PrintPickupBean pickupBean) {
        return createPrintTemplateData(pickupBean, true ,true, 0);
    }

    private static List<ITemplate> createPrintTemplateData(PrintPickupBean pickupBean, boolean isMomWaybill , boolean isSignedBack, int currSonIndex) {
        // TemplateFactoryUtil picks the template object for these flags, and its getTemplate
        // supplies the labels.
        return TemplateFactoryUtil.getTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();

    }

    /**
     * 客户存根
     */
    private static List<ITemplate> getClientStub(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        List<Integer> templateList = pickupBean.getTemplateList();
        if(templateList == null || templateList.isEmpty()) {
            return null;
        }
        //派通金刚标签不用存根
        if (pickupBean.isTsGuardExpressFlag()) return null;
        boolean isPrintClientStub = templateList.contains(5);
        if(!isPrintClientStub) return null;

        return new StubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
    }

    /**
     * 外箱条码
     */
    private static List<ITemplate> getCartonCoding(PrintPickupBean mPickupBean) {
        // Barcodes queued on the PrinterManage singleton take precedence, and the bean's own list
        // is used only when that queue is null or empty.
        List<String> barCodeNumbers = PrinterManage.getInstance().getPrintBarcodes();
        if(barCodeNumbers == null || barCodeNumbers.isEmpty()) {
            barCodeNumbers = mPickupBean.getPrintBarcodes();
        }
        if(barCodeNumbers == null || barCodeNumbers.isEmpty()) return null;

        List<ITemplate> list = new ArrayList<>();
        Template.Builder build = new Template.Builder().setPrintPickupBean(mPickupBean);
        for(String barCode : barCodeNumbers) {
            list.add(build.create(SpCartonCodingTemplate.getPrintData(barCode)));
        }
        // The singleton queue is cleared whichever source was used, so a later call falls back to
        // the bean's barcodes.
        PrinterManage.getInstance().clearPrintBarcodes();
        return list;
    }

    //电子签收、电子化签收
    public static boolean isElecSignFlagTemplate(PrintPickupBean pickupBean) {
        if (pickupBean != null) {
            return pickupBean.isElecSignFlag();
        }
        return false;
    }


    //获取账号
    public static String getAccountId() {
        // Never returns null, so callers can concatenate or compare the result directly.
        if (PrintStringUtil.isEmpty(mAccountId)) {
            return "";
        }
        return mAccountId;
    }


    /**
     * Marks the bean for the new template and makes sure id 4 is present exactly once, creating
     * the list if needed.
     */
    private static void setHmtPrintTemplate(PrintPickupBean pickupBean) {
        if(!pickupBean.isHmt()) {
            return;
        }
        pickupBean.setWhetherToNewTemplate(true);
        if(pickupBean.getTemplateList() == null) {
            pickupBean.setTemplateList(new ArrayList<>());
        }
        if(!pickupBean.getTemplateList().contains(4)) {
            pickupBean.getTemplateList().add(4);
        }
    }

    /**
     * Marks the bean for the new template, adds ids 0 and 4 if they are missing, and takes id 5
     * out.
     */
    private static void setIntelPrintTemplate(PrintPickupBean pickupBean) {
        if(!pickupBean.isMainlandToIntel()) {
            return;
        }
        pickupBean.setWhetherToNewTemplate(true);
        if(pickupBean.getTemplateList() == null) {
            pickupBean.setTemplateList(new ArrayList<>());
        }
        if(!pickupBean.getTemplateList().contains(0)) {
            pickupBean.getTemplateList().add(0);
        }
        if(!pickupBean.getTemplateList().contains(4)) {
            pickupBean.getTemplateList().add(4);
        }
        //大陆到国际标签无存根
        if (pickupBean.getTemplateList().contains(5)) {
            // The loop keeps the index of the last 5 it finds. remove(int) then deletes by
            // position rather than by value, so only that one element goes.
            int index = -1;
            for (int i = 0; i < pickupBean.getTemplateList().size(); i++) {
                if (5 == pickupBean.getTemplateList().get(i)) {
                    index = i;
                }
            }
            if (index != -1) {
                pickupBean.getTemplateList().remove(index);
            }
        }
    }
}
