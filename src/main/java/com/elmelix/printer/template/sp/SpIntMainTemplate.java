/*
 * Builds the printer commands for an international main waybill label. assemblyCommand joins the
 * command lines with a trailing empty entry and seeds a TemplateData map with the waybill number
 * and product name. Setters then add country, company, address, post code, contact, phone,
 * declared price, page count, cargo contents, hotline, English product name and barcode width
 * before formatFromMap merges them. Unlike the invoice template, this one prints contact and phone
 * unmasked. setBarcodeWidth runs last and reads the "sonOrMomBillnumber" entry from the map. Cargo
 * text comes either from the HMT cargo list for IBS shipments or from a JSON string parsed with
 * Gson.
 */
package com.elmelix.printer.template.sp;

import com.google.gson.Gson;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintContentAndNumBean;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpIntMainTemplate extends SpTemplate {

    public SpIntMainTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    /**
     * 组装模板的命令
     */
    @Override
    protected String assemblyCommand() {
        //1.添加模板指令
        List<String> tempSenderCommands = templateCommand;
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");
        //2.组装模板的数据
        TemplateData templateData = new TemplateData();
        templateData.setSonOrMomWaybillNoForFormatInt(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setProductName(mPickupBean);
        Map<String, Object> map = templateData.getTemplateMap();
        setImg(map);
        setCountry(map, mPickupBean);
        setCompany(map, mPickupBean);
        setAddrs(map, mPickupBean);
        setCountryCode(map, mPickupBean);
        // These two protected setters do no null checks of their own, so the guard sits here at
        // the call site.
        if (map != null && mPickupBean != null) {
            setConsigneeContact(map, mPickupBean);
            setConsigneePhone(map, mPickupBean);
        }
        setPriceAndUnit(map, mPickupBean);
        setPage(map, mPickupBean);
        setContentAndNum(map, mPickupBean);
        setHotline(map, mPickupBean);
        setProductNameInt(map, mPickupBean);
        setBarcodeWidth(map, mPickupBean);
        //3.模板数据合成打印指令
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    private void setBarcodeWidth(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String waybillNo = String.valueOf(map.get("sonOrMomBillnumber"));
        // String.valueOf turns a missing entry into "null", which is four characters and so gets
        // 2; a 15-character number gets 1, and a 12-character one gets 2.
        map.put("sonOrMomBillnumberBarcodeWidth", (PrintStringUtil.isEmpty(waybillNo) || waybillNo.length() != 15 ? 2 : 1));
    }

    /**
     * 设置图片
     *
     * @param map
     */
    private void setImg(Map<String, Object> map) {
        if (map != null) {
            // A fixed printer graphic command line stored unchanged under "img".
            String img = "EG 8 56 35 330 000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n";
            map.put("img", img);
        }
    }

    /**
     * 填充国家
     *
     * @param map
     * @param printPickupBean
     */
    private void setCountry(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null && printPickupBean.getPrintInterEleBean() != null) {
            String cityCode;
            if (printPickupBean.getReceiverCityCode() == null) {
                cityCode = "";
            } else {
                cityCode = printPickupBean.getReceiverCityCode();
            }
            // Produces "country destCityCode receiverCityCode"; a null receiver city code becomes
            // "", which leaves a trailing space after the destination code.
            map.put("country", printPickupBean.getPrintInterEleBean().getReceiverCountry() + " " + printPickupBean.getDestCityCode() + " " + cityCode);
        }
    }

    /**
     * 填充公司名称
     *
     * @param map
     * @param printPickupBean
     */
    private void setCompany(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null) {
            // The company is put as is, without the 18-character shortening that the invoice
            // template applies.
            map.put("company", printPickupBean.getConsigneeCompany());
        }
    }

    /**
     * 设置收件方电话
     *
     * @param map
     */
    protected void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Mobile is preferred with landline as fallback, and the number is printed unmasked; when
        // both are empty, "consigneeTel" stays unset.
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(tempTel)) {
            return;
        }
        map.put("consigneeTel", tempTel);
    }

    /**
     * 设置收件方名称
     *
     * @param map
     */
    protected void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact = mPickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(mContact)) {
            map.put("consigneeName", mContact);
        }
    }

    /**
     * 填充收件方地址
     *
     * @param map
     */
    private void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null && pickupBean != null) {
            // Wrapped with stringToList(addr, 3, 18), which takes different arguments from the
            // invoice template's 28.
            List<String> list = PrintStringUtil.stringToList(pickupBean.getConsigneeAddr(), 3, 18);
            String addrs = TemplateData.dynamicLoading(list, 380, 30, 135, 24, 450);
            map.put("addrs", addrs);
        }
    }

    /**
     * 填充国家和邮编
     *
     * @param map
     * @param printPickupBean
     */
    private void setCountryCode(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null && printPickupBean.getPrintInterEleBean() != null) {
            // Receiver country and consignee post code, separated by one space.
            map.put("mailcode", printPickupBean.getPrintInterEleBean().getReceiverCountry() + " " + printPickupBean.getAddresseePostCode());
        }
    }

    /**
     * 填充金额和物品价格
     *
     * @param map
     * @param printPickupBean
     */
    private void setPriceAndUnit(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null && printPickupBean.getPrintInterEleBean() != null) {
            // Value first, then currency: a declared value of "100" in "USD" prints as "100 USD".
            map.put("price", printPickupBean.getPrintInterEleBean().getDeclaredValue() + " " + printPickupBean.getPrintInterEleBean().getDeclaredcurrency());
        }
    }

    /**
     * 填充页数信息
     *
     * @param map
     * @param printPickupBean
     */
    private void setPage(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null) {
            int subWaybillNum = 0;
            if (printPickupBean.getSubWaybillNos() != null) {
                subWaybillNum = printPickupBean.getSubWaybillNos().size();
            }
            // The total counts the mother waybill plus every sub-waybill, while the mother is
            // always page 1 and sub-waybill i is page i+2. With two sub-waybills the mother prints
            // "1/3" and the sub-waybill at index 0 prints "2/3".
            int all = subWaybillNum + 1;
            int index = 1;
            if (!mIsMomWaybill && printPickupBean.getSubWaybillNos() != null) {
                index = mCurrSonIndex + 2;
            }

            map.put("page", String.valueOf(index) + "/" + all);
        }
    }

    /**
     * 填充内容和数量
     *
     * @param map
     * @param printPickupBean {
     *                        "cargos":[
     *                        {
     *                        "name":"手表",
     *                        "material":"不锈钢",
     *                        "amount":"2"
     *                        },{
     *                        "name":"手机",
     *                        "material":"安卓",
     *                        "amount":"1"
     *                        }
     *                        ]
     *                        }
     */
    private void setContentAndNum(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null) {
            if (printPickupBean.isIBS()) {
                List<PrintHmtCargoInfo> printHmtCargoInfoList = printPickupBean.getHmtCargoList();
                if (printHmtCargoInfoList != null && !printHmtCargoInfoList.isEmpty()) {
                    int size = printHmtCargoInfoList.size();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each pass appends one cargo entry and re-renders the entire accumulated
                    // text, overwriting "contentandamount", so the value left in the map covers
                    // every cargo.
                    for (int i = 0; i < size; i++) {
                        String material = printHmtCargoInfoList.get(i).getName();
                        String entrustedName = printHmtCargoInfoList.get(i).getEnglishName();
                        String quantity = printHmtCargoInfoList.get(i).getQuantity();
                        // Entries read englishName(name)quantity and are appended back to back,
                        // with no separator between cargos in this branch.
                        stringBuilder.append(entrustedName + "(" + material + ")" + quantity);
                        List<String> list = PrintStringUtil.stringToList(stringBuilder.toString(), 4, 16);
                        String contentToPrint = TemplateData.dynamicLoading(list, 600, 30, 10, 24, 720);
                        map.put("contentandamount", contentToPrint);
                    }
                }

            } else {
                if (map != null && printPickupBean != null && printPickupBean.getPrintInterEleBean() != null) {
                    String content = printPickupBean.getPrintInterEleBean().getConsignInfo();
                    Gson gson = new Gson();
                    // consignInfo is expected to be JSON shaped like the javadoc example; a null
                    // string makes Gson return null, which skips the block.
                    PrintContentAndNumBean printContentAndNumBean = gson.fromJson(content, PrintContentAndNumBean.class);
                    if (printContentAndNumBean != null && printContentAndNumBean.getCargos() != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < printContentAndNumBean.getCargos().size(); i++) {
                            String name = printContentAndNumBean.getCargos().get(i).getName();
                            // abortChinese treats null input as empty text.
                            name = abortChinese(name); //如遇中文物品名去掉
                            String material = printContentAndNumBean.getCargos().get(i).getMaterial();
                            material = abortChinese(material);
                            String amount = printContentAndNumBean.getCargos().get(i).getAmount();
                            // A comma goes before every entry except the first. Stripping the
                            // javadoc sample's Chinese names and materials turns it into
                            // "()2,()1".
                            if (i != 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append((name + "(" + material + ")" + amount));
                            List<String> list = PrintStringUtil.stringToList(stringBuilder.toString(), 4, 16);
                            String contentToPrint = TemplateData.dynamicLoading(list, 600, 30, 10, 24, 720);
                            map.put("contentandamount", contentToPrint);
                        }
                    }
                }

            }
        }
    }

    private String abortChinese(String s) {
        if (s == null) {
            return "";
        }
        // The character class covers U+4E00 to U+9FA5 of the CJK Unified Ideographs block;
        // characters outside it, including Latin letters and digits, are kept.
        String reg = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(s);
        return mat.replaceAll("");
    }


    /**
     * 填充热线
     *
     * @param map
     * @param printPickupBean
     */
    private void setHotline(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // A null hotline list leaves "hotline" unset; any other list is rendered by dynamicLoading
        // with its own layout numbers.
        List<String> list = TemplateData.getIntHotline(printPickupBean);
        if (list == null) {
            return;
        }
        String hotline = TemplateData.dynamicLoading(list, 140, 30, 390, 24, 210);
        map.put("hotline", hotline);
    }

    private void setProductNameInt(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // The English product name is put only when non-empty, so the template may receive no
        // "productNameInt" key.
        String productNameInt = printPickupBean.getEnProductName();
        if (PrintStringUtil.isEmpty(productNameInt)) {
            return;
        }
        map.put("productNameInt", productNameInt);
    }


}
