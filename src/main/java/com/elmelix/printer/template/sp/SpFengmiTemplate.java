/*
 * Builds the printer command text for one waybill label, either the mother copy or a single son
 * copy. assemblyCommand joins the template command lines into one text. It then has TemplateData
 * fill a map of placeholder values shared across templates, and has the setters below add the
 * values specific to this layout. Finally it substitutes the map into the text. Every setter
 * writes into that same map, and most leave a key out when its condition fails. setBarCode runs
 * last because it reads a value that the TemplateData calls placed in the map.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

import com.elmelix.printer.bluetooth.StringUtil;
import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

/**
 * Layout for this template variant. It holds no fields of its own and reads the pickup bean and
 * copy flags kept by SpTemplate.
 */
public class SpFengmiTemplate extends SpTemplate {

    /**
     * Hands every argument to SpTemplate unchanged, so the bean, mother/son flag, signed-back
     * flag, son index and command lines are all kept there.
     */
    public SpFengmiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    /**
     * Produces the final command string in three stages: join the template lines, build the value
     * map, then substitute the map into the joined text.
     */
    @Override
    protected String assemblyCommand() {
        // This is the same list object the template holds, not a copy, so the empty entry added
        // next stays in templateCommand. Each further call to assemblyCommand adds another one.
        List<String> tempSenderCommands = templateCommand;
        // The empty last element means the joined text ends with the separator after the real last
        // command line. For example, ["A", "B", ""] joined with "\n" becomes "A\nB\n".
        tempSenderCommands.add("");

        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        // These calls must run before getTemplateMap is read, because setBarCode later depends on
        // the waybill number entry found in that map. Only son copies set the son number, and the
        // phone logo is skipped when the new product code is printed.
        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setAccountId(mIsSignedBack);
        if (!mPickupBean.isPrintNewProCode()) {
            templateData.setPhoneLogo(mPickupBean);
        }
        templateData.getPayMethodAndMoney(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // All the setters below write into this map. Keys they leave out stay at whatever the
        // TemplateData calls put there, or stay absent.
        Map<String, Object> map = templateData.getTemplateMap();

        setCOD(map, mPickupBean);
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);

        setAddrs(map, mPickupBean);
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setProductNames(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setPrintTimes(map, mPickupBean);

        setSourceTransferCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        setCompleteTime(map, mPickupBean);
        setImgCollect(map);
        setHint(map, mPickupBean);
        setQrData(map, mPickupBean);
        setInspection(map, mPickupBean);
        setRealName(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setCodingMappingOut(map, mPickupBean);
        setStoreGoods(map, mPickupBean);
        setPayMentX(map, mPickupBean);
        setBarCode(map, mPickupBean);

        // Replaces placeholders in the joined command text with the collected map values to
        // produce the command sent to the printer.
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }


    /**
     * 设置面单差异信息
     */
    protected void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {

        // The consign line is assembled from up to three pieces: a carrier label or extra info, a
        // page count, and a self-pickup mark.
        StringBuilder sb = new StringBuilder();
        final String productType = mPickupBean.getProductType();
        // Product types SE0096 and SE0097 always get the rail text. Only other types may show
        // extraPrintInfo, and only on a copy that is not signed-back.
        if ("SE0096".equalsIgnoreCase(productType) ||
                "SE0097".equalsIgnoreCase(productType)) {
            sb.append("中铁快运   ");
        } else if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo()) && !mIsSignedBack) {
            sb.append(pickupBean.getExtraPrintInfo() + "   ");
        }
        // The page count is "1/1", or "1/2" when the template list contains 4. For example, a list
        // of [1, 4] appends "1/2". contains(4) matches the boxed Integer value 4.
        if (pickupBean.isWhetherToNewTemplate()) {
            List<Integer> list = pickupBean.getTemplateList();
            int count = 1;
            if (list.contains(4)) {
                count = 2;
            }
            sb.append("1/" + count);
        }

        if (pickupBean.isSelfPickFlag()) {
            sb.append("  自取");
        }

        // When no piece applied, the key "count" is not written at all, so no empty string is
        // stored.
        if (!PrintStringUtil.isEmpty(sb.toString())) {
            map.put("count", sb.toString());
        }
    }

    /**
     * Always stores the same fixed hex bitmap string under imgflagCollect, whatever the pickup
     * data.
     */
    protected void setImgCollect(Map<String, Object> map) {
        map.put("imgflagCollect", "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000");
    }


    /**
     * Adds the storeGoods image command only when the bean is flagged as store goods; otherwise
     * the key is absent.
     */
    protected void setStoreGoods(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (mPickupBean.isStoreGoods()) {
            map.put("storeGoods", SpTemplateUtil.img("12", "69", 350, 0, PicUtil.getImg("sp", "HIGH")));
        }
    }


    /**
     * Returns without writing anything when the map or the bean is null. Otherwise it stores the
     * company text chosen by TemplateData, which may itself be empty or null.
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }
        String mCompany = TemplateData.getConsigneeCompany(mPickupBean);
        map.put("consigneeCompany", mCompany);
    }


    /**
     * The COD image command is added only when TemplateData decides COD must be printed; otherwise
     * codCode is absent.
     */
    protected void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            map.put("codCode", SpTemplateUtil.img("16", "46", 385, 340, PicUtil.getImg("sp", "COD")));
        }
    }

    /**
     * 主运单号位置调整
     */
    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // Stores an Integer, not a String: 185 for the mother copy and 220 for a son copy.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 185 : 220);
    }

    /**
     * Stores the contact name exactly as TemplateData returns it, with no null check or length
     * limit here.
     */
    protected void setConsigneeContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String mContact = TemplateData.getConsigneeContact(mPickupBean);
        map.put("consigneeName", mContact);

    }


    /**
     * Like the contact name, the phone text is stored as returned, with no masking or trimming in
     * this class.
     */
    protected void setConsigneePhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempTel = TemplateData.getConsigneePhone(mPickupBean);
        map.put("consigneeTel", tempTel);
    }


    /**
     * Runs only when printTimes is non-empty. The count is inserted into the localized print_times
     * format string from the app context.
     */
    protected void setPrintTimes(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (!PrintStringUtil.isEmpty(pickupBean.getPrintTimes())) {
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times), pickupBean.getPrintTimes()));
        }
    }

    /**
     * The address is split into a list by stringToList with arguments 3 and 20, and then laid out
     * as text commands by dynamicLoading. addrsize is always "1", whatever the address length.
     */
    protected void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String addr = TemplateData.getConsigneeAddr(pickupBean);
        List<String> list = PrintStringUtil.stringToList(addr, 3, 20);
        String addrsize = "1";
        String addrs = TemplateData.dynamicLoading(list, 420, 30, 10, 24, 510);
        map.put("addrs", addrs);
        map.put("addrsize", addrsize);
    }

    /**
     * The destination code is cut to at most 17 characters before storing. For example, a
     * 20-character code keeps its first 17.
     */
    protected void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String tempDestDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        if (!StringUtil.isEmpty(tempDestDeptCode) && tempDestDeptCode.length() > 17) {
            tempDestDeptCode = tempDestDeptCode.substring(0, 17);
        }
        map.put("destDeptCode", tempDestDeptCode);
        // Codes shorter than 11 characters get zoom 2 with size 4, and longer ones get zoom 3 with
        // size 24. For example, a 5-character code gets 2/4, while a 12-character code gets 3/24.
        if (tempDestDeptCode.length() < 11) {
            map.put("destDeptCodeZoomIn", 2);
            map.put("destDeptTextSize", 4);
        } else {
            map.put("destDeptCodeZoomIn", 3);
            map.put("destDeptTextSize", 24);
        }
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        // A team ID is prefixed with a fixed BKT command and coordinates. With no team ID,
        // destTeamId stays out of the map.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            String destcode = "BKT 4 3 200 410 " + destTeamId;
            map.put("destTeamId", destcode);
        }
    }

    /**
     * Picks at most one hint graphic, as either an inline EG bitmap or an image command, and
     * always stores the result under "hints", even when it is empty.
     */
    protected void setHint(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String hint = TemplateData.abFlag(mPickupBean);
        String newAbFlag1 = TemplateData.newAbFlag(mPickupBean);
        String hintImg = "";
        String eg1 = "";
        String eg2 = "";
        String x = "";
        String y = "";
        StringBuilder sb = new StringBuilder();
        // newAbFlag is checked before abFlag. When it is "A" or "RE", the abFlag value is never
        // considered. Each branch sets the four EG numbers that go with its bitmap.
        if ("A".equalsIgnoreCase(newAbFlag1)) {
            eg1 = "20";
            eg2 = "140";
            x = "420";
            y = "525";
            hintImg = "0000000000000003fffe0000000000000000000000000000000001fffffff80000000000000000000000000000001fffffffff800000000000000000000000000000fffffffffff00000000000000000000000000007fffffffffffe000000000000000000000000001ffff80000ffffc00000000000000000000000007ffe00000007fff0000000000000000000000001fff0000000007ffc000000000000000000000007ff80000000000fff00000000000000000000001ffc000000000001ff80000000000000000000007ff00000000000007fe000000000000000000000ff800000000000001ff800000000000000000003fe0000000000000007fc00000000000000000007fc0000000000000001ff0000000000000000001ff00000000000000000ff8000000000000000003fc000000000000000003fc000000000000000007f8000000000000000001fe00000000000000000ff00000000000000000007f80000000000000001fc00000000000000000003fc0000000000000003f800000000000000000001fe0000000000000007f0000000000000000000007f000000000000000fe00000000000000003ffc03f800000000000001fc0000000000000000ffff81fc00000000000003f80000000000000003ffffe0fe00000000000007f0000000000000000ffffff07e0000000000000fe0000000000000001ffffff83f0000000000001fc0000000000000003ffffffe1f8000000000001f80000000000000007800000e0fc000000000003f0000000000000000f00000070fe000000000007e0000000000000001f04fd38787e00000000000fc0000000000000001f1ffffc7c3f00000000000fc0000000000000003f1fe3fc7c1f80000000001f80000000000000003f1fe3fc7e1f80000000003f00000000000000007f1fe3fc7e0fc0000000003f00000000000000007f18000c7f07e0000000007e00000000000000007f18000c7f07e0000000007c000000fe0001f000ff1fe3fc7f03f000000000fc000000fe0001f800ff1fe3fc7f01f000000000f8000000fe0003f800ff1fe3fc7f01f800000001f8000000fe0003f800ff1fe3fc7f00f800000001f0000000fe0003f800ff1c003c7f80fc00000003f0000000fe0003f000ff1c001c7f807c00000003e0000000fe0007f000ff1c7f1c7f007e00000007e0000000fe0007f000ff1cff1c7f003e00000007c0000000fe0007fff0ff1cff1c7f003e00000007c0000000fe0007fffeff1cff1c7f001f0000000f80000000fe080fffff7f1cff1c7f001f0000000f80000000fe1e0fffff7f1c001c7f001f8000000f80000000fe1f8fffff7f1c001c7e000f8000001f00000000fe3f9fffff3f1ffffc7e000f8000001f00000030fe3f9fc07f3f1ffffc7c000f8000001f000003f8fe7f1fc07f1f0000007c0007c000003e000003f8fe7f3f807f0f000000780007c000003e000001f8fe7e3f80fe0f1ffffc700007c000003e000001f8fefe3f80ffff7ffffde00003e000003e000001f8fefc7f00ffffffffffc00003e000007c000001f8fffc7f30ffffffffff800003e000007c000001f8fffc7f79ffffffffff000003e000007c000001f8fff8fe7ffffffffffe000003e000007c000001f8fff8fefffc07fffff8000001e000007c000001fcfff1fefffc07f9ffc0000001f000007c000001fcfff1fcfffc07f80000000001f0000078000001fcffe3fc3ff80ff80000000001f00000f8000001fcfe63f81ff80ffc0000000001f00000f8000000fcfe07f807f80ffc0000000001f00000f8000000fcfe07f007f00ffc0000000001f00000f8000000fcfe0ff207f01ffc0000000001f00000f8000000fcfe0fe70ff01ffe0000000001f00000f8000000fcfe1fefcfe01ffe0000000001f00000f8000000fcfe0fcfffe03ffe0000000001f00000f8000000fcfe03dfffc03fff0000000001f00000f8000000fcfe019fffc03fff0000000001f00000f8000000c0fe000fffc07fbf8000000001f00000f800000000fe0003ff807f3f8000000001f00000f800000000fe0000ff80ff3fc000000001f00000f800000000fe0000ff00fe1fc000000001f00000f800000000fe0000ff01fe1fe000000001f000007800000001fe0001fe03fc0fe000000001f000007c00000001fc0003fc03fc0ff000000001f000007c00000001fc0003fc07f807f000000001f000007c00000001fe0007f80ff807f800000001e000007c00000001fe000ff80ff003fc00000003e000007c00000001ff001ff01fe003fe00000003e000007c00000001ff801fe03fe001fe00000003e000003e00000001ff803fe07fc001ff00000003e000003e00000003ffc07fc07f8000ff80000007c000003e00000003ffe07f803f80007e00000007c000003e00000003ffe03f001f00007c00000007c000001f00000003fff01e000e00003800000007c000001f00000007fff00c00040000100000000f8000001f00000007f7f80800000000000000000f8000000f80000007f3fc0000000000000000000f8000000f80000007f3fc1800000000000000001f8000000f8000000ff1fe1e00600300f80000001f00000007c000000fe1ff1fc7f03f83f80000001f00000007c000001fe0ff3fcff07f83f80000003e00000007e000001fe07f3f87f03f83fc0000003e00000003e000001fc07e7f87f03f83fc0000007e00000003f000003fc0387f87f03f81fc0000007c00000001f000003fc0307f07f83fc1fc000000fc00000001f800007f8000ff03f81fc1fc000000f800000000f800007f8000fe03f81fc1fe000001f800000000fc0000ff0000fe03f81fc0fe000001f0000000007c0000ff0001fe03fc1fe0fe000003f0000000007e0001fe0001fc01fc0fe0fe000007e0000000003f0003fe0001fc01fc0fe0ff000007e0000000003f0001fc0003fc01fc0fe07f00000fc0000000001f8000fc0003f801fe0ff07f00001f80000000000fc000380000f800fc07c07e00001f80000000000fc0001000001800c006006000003f000000000007e00000000000000000000000007e000000000003f0000000000000000000000000fe000000000001f8000000000000000000000000fc000000000001fc000000000000000000000001f8000000000000fe000000000000000000000003f00000000000007f000000000000000000000007e00000000000003f80000000000000000000000fe00000000000001fc0000000000000000000001fc00000000000000fe0000000000000000000003f8000000000000007f0000000000000000000007f0000000000000003f800000000000000000001fe0000000000000001fc00000000000000000003fc0000000000000000ff00000000000000000007f000000000000000007f8000000000000000001fe000000000000000003fe000000000000000003fc000000000000000000ff00000000000000000ff80000000000000000007fc0000000000000001ff00000000000000000003ff0000000000000007fc00000000000000000000ff800000000000001ff8000000000000000000007ff00000000000007fe0000000000000000000001ffc000000000003ff800000000000000000000007ff80000000000fff000000000000000000000001fff0000000007ffc0000000000000000000000007ffe00000007fff00000000000000000000000001ffff80001ffff8000000000000000000000000007fffffffffffe0000000000000000000000000000fffffffffff000000000000000000000000000001fffffffff80000000000000000000000000000000fffffff80000000000000000000000000000000003fffc00000000000000000000";
        } else if ("RE".equalsIgnoreCase(newAbFlag1)) {
            eg1 = "20";
            eg2 = "140";
            x = "420";
            y = "525";
            hintImg = "0000000000000003fffc0000000000000000000000000000000001fffffff80000000000000000000000000000001fffffffff800000000000000000000000000000fffffffffff00000000000000000000000000007fffffffffffe000000000000000000000000001ffff00000ffff80000000000000000000000000fffe00000007fff0000000000000000000000003ffe0000000007ffc000000000000000000000007ff00000000000ffe00000000000000000000001ffc000000000003ff80000000000000000000007fe00000000000007fe000000000000000000000ff800000000000001ff000000000000000000003fe0000000000000007fc00000000000000000007fc0000000000000003fe0000000000000000001ff00000000000000000ff8000000000000000003fc000000000000000003fc000000000000000007f8000000000000000001fe00000000000000000fe00000000000000000007f00000000000000001fc00000000000000000003f80000000000000003f800000000000000000001fc0000000000000007f000000000000000000000fe000000000000000fe00000000000000003ffc07f000000000000001f80000000000000000ffff03f800000000000003f00000000000000003ffffc0fc00000000000007e0000000000000000ffffff07e0000000000000fc0000000000000001ffffff87f0000000000001fc0000000000000003ffffffc3f8000000000003f80000000000000007ffffffe1f8000000000003f0000000000000000e3ffc7ff0fc000000000007e0000000000000001e3ffc7ff87e00000000000fc0000000000000001f180000783f00000000000f80000000000000003f8800003c3f00000000001f80000000000000003f9ffffffc1f80000000003f00000000000000007fff9c7ffe0fc0000000003e00000000000000007fff1c7ffe07c0000000007e0000000000000000ff7f1cfffe07e0000000007c000000fe0001f000fe7e3800ff03e000000000fc000000fe0003f800fe3e38007f03f000000000f8000000fe0003f800ff1c71fcff01f000000001f0000000fe0003f800ff8c319cff01f800000001f0000000fe0003f800ff982198ff00f800000003e0000000fe0003f000fff06088ff00fc00000003e0000000fe0007f000fff04489ff007c00000007e0000000fe0007f000fff22cf1ff007e00000007c0000000fe0007fff0ff9e3c63ff003e00000007c0000000fe000ffffeff8e3e63ff003e0000000f80000000fe180ffffe7f8e3e07fe001f0000000f80000000fe1e0fffff7f1e3f0ffe001f0000001f80000000fe1f8fffff7f1e3f0ffe001f0000001f00000000fe3f9fffff3f3e7e07fc000f8000001f00000030fe3f9fc07f3e3e7c03fc000f8000001f000003f8fe7f1fc07f1e3e70e0f8000f8000003e000003f8fe7f3f80fe1e7e61f0780007c000003e000003f8fefe3f80fe0e7e23fc700007c000003e000001f8fefe3f80ffffffffffe00007c000003e000001f8fefc7f00ffffffffffc00007c000007c000001f8fffc7f31ffffffffff800003e000007c000001f8fff8ff79ffffffffff000003e000007c000001f8fff8fe7ffffffffffc000003e000007c000001f8fff1fefffc0ffffff0000003e000007c000001f8fff1fdfffc07f9ff80000003e0000078000001fcffe1fcfff80ff80000000003e0000078000001fcffe3fc3ff80ff80000000001e00000f8000001fcfe63f81ff80ff80000000001e00000f8000001fcfe07f807f00ffc0000000001f00000f8000001fcfe07f007f01ffc0000000001f00000f8000000fcfe0ff40ff01ffc0000000001f00000f8000000fcfe1fe70fe01ffe0000000001f00000f8000000fcfe1fefcfe03ffe0000000001f00000f8000000fcfe0fcfffe03ffe0000000001f00000f8000000fcfe039fffc03fff0000000001f00000f8000000fcfe019fffc07fff0000000001f00000f800000080fe000fff807f7f0000000001f00000f800000000fe0003ff80ff3f8000000001f00000f800000000fe0001ff00ff3f8000000001f00000f800000001fc0000ff01fe3fc000000001f00000f800000001fc0001fe01fe1fc000000001e000007800000001fc0001fe03fc1fe000000001e000007800000001fc0003fc03fc0ff000000003e000007c00000001fc0003fc07f80ff000000003e000007c00000001fe0007f80ff007f800000003e000007c00000001fe000ff01ff007fc00000003e000007c00000001ff001ff03fe003fc00000003e000007c00000001ff003fe03fe003fe00000003e000003e00000003ff807fc07fc001ff00000007c000003e00000003ffc0ffc0ff8000ff00000007c000003e00000003ffc07f803f0000fe00000007c000003e00000003ffe07f001e00007c00000007c000001f00000003fff03e000e0000380000000f8000001f00000007fff01c00040000100000000f8000001f00000007f7f80800000000000000000f8000001f80000007f3fc0000000000000000001f0000000f8000000ff3fc1800000000000000001f0000000f8000000ff1fe1e00600700f80000001f00000007c000000fe1fe3fc7e03f07f80000003e00000007c000001fe0ff3f8ff07f83f80000003e00000007e000001fe0ff3f8ff07f83f80000007e00000003e000001fc07e7f87f03f83f80000007c00000003f000003fc0387f07f03f83fc000000fc00000001f000003f80307f07f83f81fc000000f800000001f800007f8000ff07f83fc1fc000001f800000000f800007f8000fe03f81fc1fc000001f000000000fc0000ff0001fe03f81fc1fe000003f0000000007c0000ff0001fe03f81fc0fe000003e0000000007e0001fe0001fc03fc1fe0fe000007e0000000003e0003fe0003fc01fc0fe0fe00000fc0000000003f0001fc0003f801fc0fe0ff00000fc0000000001f8000f80003f801fe0fe07f00001f80000000000fc000380000f801f80fc07c00003f00000000000fc00010000010008004006000003f000000000007e00000000000000000000000007e000000000003f0000000000000000000000000fc000000000001f8000000000000000000000001f8000000000001fc000000000000000000000003f8000000000000fe000000000000000000000007f00000000000007f00000000000000000000000fe00000000000003f80000000000000000000001fc00000000000001fc0000000000000000000003f800000000000000fe0000000000000000000007f0000000000000007f000000000000000000000fe0000000000000003f800000000000000000001fc0000000000000001fc00000000000000000003f80000000000000000ff0000000000000000000ff000000000000000007f8000000000000000001fe000000000000000003fc000000000000000007fc000000000000000001ff00000000000000000ff00000000000000000007fc0000000000000003fe00000000000000000003fe000000000000000ffc00000000000000000000ff800000000000003ff0000000000000000000007ff0000000000000ffe0000000000000000000001ffc000000000003ff800000000000000000000007ff80000000001ffe000000000000000000000001fff000000000fff80000000000000000000000007fff0000000fffe00000000000000000000000001ffff80001ffff8000000000000000000000000007fffffffffffc0000000000000000000000000000fffffffffff000000000000000000000000000000fffffffff00000000000000000000000000000000fffffff00000000000000000000000000000000001fff800000000000000000000";
        } else if ("A".equalsIgnoreCase(hint) || "A1".equalsIgnoreCase(hint)) {
            eg1 = "12";
            eg2 = "94";
            x = "420";
            y = "545";
            hintImg = "00000000000000000000000000000001ffffc0000000000000000001ffffe0000000000000000003ffffe0000000000000000003ffffe0000000000000000003fffff0000000000000000007fffff0000000000000000007fffff0000000000000000007fffff000000000000000000ffffff800000000000000000ffffff800000000000000000ffffff800000000000000001ffffffc00000000000000001ffffffc00000000000000001ffffffc00000000000000003ffffffe00000000000000003fff7ffe00000000000000003ffe7ffe00000000000000007ffe7fff00000000000000007ffe7fff00000000000000007ffe3fff0000000000000000fffc3fff8000000000000000fffc3fff8000000000000000fffc1fff8000000000000001fff81fffc000000000000001fff81fffc000000000000001fff81fffc000000000000003fff00fffe000000000000003fff00fffe000000000000003fff00fffe000000000000007fff00ffff000000000000007ffe007fff000000000000007ffe007fff00000000000000fffe007fff00000000000000fffc003fff80000000000000fffc003fff80000000000001fffc003fff80000000000001fffc003fffc0000000000001fff8001fffc0000000000003fff8001fffc0000000000003fff8001fffe0000000000003fff0001fffe0000000000007fff0000fffe0000000000007fff0000ffff0000000000007ffe0000ffff000000000000fffe00007fff000000000000fffe00007fff800000000000fffe00007fff800000000001fffc00007fff800000000001fffc00003fffc00000000000000000003fffc00000000000000000003fffc00000000000000000003fffe00000000000000000001fffe00000000000000000001fffe00000000000000000001ffff00000000000000000000ffff00000000000000000000ffff0000000000fffffffe00ffff8000000001fffffffe00ffff8000000001fffffffe007fff8000000001ffffffff007fff8000000003ffffffff007fffc000000003ffffffff003fffc000000003ffffffff803fffc000000007ffffffff803fffe000000007ffffffff803fffe000000007ffffffff801fffe00000000fffffffffc01ffff00000000fffffffffc01ffff00000000fffffffffc01ffff00000001ffff00000000ffff80000001fffe00000000ffff80000001fffe00000000ffff80000003fffe000000007fffc0000003fffe000000007fffc0000003fffc000000007fffc0000007fffc000000007fffe0000007fffc000000003fffe0000007fff8000000003fffe000000ffff8000000003ffff000000ffff8000000001ffff000000ffff0000000001ffff000001ffff0000000001ffff800001ffff0000000000ffff800001ffff0000000000ffff800003fffe0000000000ffff800003fffe0000000000ffffc00003fffe00000000007fffc00007fffc00000000007fffc00007fffc00000000007fffe00007fffc00000000003fffe0000ffff800000000003fffe0000ffff800000000003ffff0000";
        } else if ("B".equalsIgnoreCase(hint)) {
            eg1 = "8";
            eg2 = "95";
            x = "430";
            y = "545";
            hintImg = "ffffffff00000000fffffffffe000000ffffffffffc00000fffffffffff80000fffffffffffc0000ffffffffffff0000ffffffffffff8000ffffffffffffc000ffffffffffffe000fffffffffffff000fffffffffffff000fffffffffffff800fffffffffffff80000000007fffffc0000000000fffffc00000000003ffffc00000000001ffffe00000000000ffffe000000000007fffe000000000007fffe000000000003fffe000000000003fffe007fff800003fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800003fffe007fff800003fffe007fff800003fffc007fff800007fffc007fff800007fffc007fff80000ffff8007fff80001ffff8007fff80003ffff0007fff80007fffe0007fff8001ffffe0007fffc00fffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007ffffffffff000007fffffffffc000007fffffffffc000007ffffffffff800007ffffffffffe00007fffffffffff80007fffffffffffc0007fffffffffffe0007ffffffffffff00000000001fffff800000000007ffffc00000000001ffffc000000000007fffe000000000003ffff000000000003ffff000000000001ffff000000000001ffff800000000000ffff807fff800000ffff807fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff800000ffffc07fff800000ffffc07fff800000ffffc07fff800001ffffc07fff800001ffffc07fff800003ffff807fff800007ffff807fff80000fffff807fff80001fffff007fff80007fffff007fffc003fffffe007ffffffffffffe007ffffffffffffc007ffffffffffff8007ffffffffffff8007ffffffffffff0007fffffffffffe0007fffffffffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007fffffffffe000007fffffffff0000007ffffffff00000000000000000000000";
        } else if ("D".equalsIgnoreCase(hint)) {
            eg1 = "12";
            eg2 = "94";
            x = "425";
            y = "545";
            hintImg = "000000000000000000000000fffffffff000000000000000ffffffffff80000000000000fffffffffff0000000000000fffffffffffc000000000000ffffffffffff000000000000ffffffffffffc00000000000fffffffffffff00000000000fffffffffffff80000000000fffffffffffffe0000000000ffffffffffffff0000000000ffffffffffffff8000000000ffffffffffffffc000000000ffffffffffffffe00000000000000003fffffff000000000000000003ffffff000000000000000000ffffff8000000000000000003fffffc000000000000000000fffffc0000000000000000007ffffe0000000000000000003ffffe0000000000000000001fffff0000000000000000000fffff00000000ffff8000000fffff80000000ffff80000007ffff80000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000001ffffc0000000ffff80000001ffffe0000000ffff80000001ffffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff800000007fffe0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007fffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff80000001ffffe0000000ffff80000001ffffc0000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000007ffff80000000ffff80000007ffff80000000ffff8000000fffff00000000ffff8000001fffff00000000ffff8000003ffffe00000000ffff8000007ffffe00000000ffff800001fffffc00000000ffff800003fffffc00000000ffff80000ffffff800000000ffff80007ffffff000000000ffff8003ffffffe000000000ffffffffffffffe000000000ffffffffffffffc000000000ffffffffffffff8000000000fffffffffffffe0000000000fffffffffffffc0000000000fffffffffffff80000000000fffffffffffff00000000000ffffffffffffc00000000000ffffffffffff000000000000fffffffffffc000000000000fffffffffff0000000000000ffffffffffc0000000000000fffffffffc00000000000000ffffffff8000000000000000";
        }

        // The inline bitmap is emitted as one line: "EG", the four numbers set by the matching
        // branch, then the hex data, followed by a newline.
        if (!PrintStringUtil.isEmpty(hintImg)) {
            sb.append("EG " + eg1 + " " + eg2 + " " + x + " " + y + " " + hintImg);
            sb.append("\n");
        } else {
            String consignTag = TemplateData.consignTag(mPickupBean);
            TemplateData.getNewAbFlag(mPickupBean);
            int startX = 420;
            int startY = 525;
            if ("C1".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "YRYB")));
            } else if ("C2".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "139", startX, startY, PicUtil.getImg("sp", "GJFC")));
            } else if ("C3".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "YSQF")));
            } else if ("C4".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "LD")));
            } else if ("C5".equals(consignTag)) {
                sb.append(SpTemplateUtil.img("20", "140", startX, startY, PicUtil.getImg("sp", "XIAN")));
            }
        }
        map.put("hints", sb.toString());
    }


    /**
     * Delegates the whole QR command to TemplateData, passing fixed coordinates plus the copy type
     * and son index so the content matches this copy.
     */
    protected void setQrData(Map<String, Object> map, PrintPickupBean mPickupBean) {
        map.put("qrData", TemplateData.getQRContentForSp(mPickupBean, "195", "530", mIsMomWaybill, mCurrSonIndex, true));
    }

    /**
     * Chooses one of several layouts for the product name and records its zoom size in
     * productNameZoomIn.
     */
    protected void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        String productNames;
        String size;
        // With a product code and the new-code flag set, and when TemplateData reports the rls
        // product code empty, only the code is printed, right-aligned between alignment commands,
        // at zoom "2". This returns before any name logic.
        if (!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode()) {
            if (TemplateData.rlsProCodeIsEmpty(mPickupBean)) {
                map.put("productNames", SpTemplateUtil.right() + SpTemplateUtil.text("24", "0", 0, 0, productCode) + SpTemplateUtil.left());
                map.put("productNameZoomIn", "2");
                return;
            }
        }

        // SE0096 always prints its fixed rail product name, replacing whatever name TemplateData
        // returned.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }
        // With no name, nothing is written, so productNames and productNameZoomIn stay unset.
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        // The fixed 5-character name is split after its second character into two TEXT lines at
        // zoom "2": "高铁" on the first line and "极速达" on the second.
        if ("SE0096".equalsIgnoreCase(productType)) {
            String one = productName.substring(0, 2);
            String two = productName.substring(2);
            String s = "TEXT 24 0 456 109 " + one;
            String s1 = "TEXT 24 0 437 169 " + two;
            productNames = s + "\n" + s1 + "\n";
            size = "2";
        } else if (TemplateData.isSPLimitTime(productCode)) {
            productNames = TemplateData.productNameImg(productCode, 430, 89);
            size = "1";
        } else if (productName.length() <= 2) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.dynamicLoading(list, 89, 80, 456, 24, 250);
            size = "3";
        } else if (productName.length() <= 4) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productNames = TemplateData.dynamicLoading(list, 109, 60, 436, 24, 250);
            size = "2";
        } else if (productName.length() <= 6) {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.dynamicLoading(list, 109, 60, 436, 24, 250);
            size = "2";
        } else {
            List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.dynamicLoading(list, 99, 30, 436, 24, 250);
            size = "1";
        }
        map.put("productNames", productNames);
        map.put("productNameZoomIn", size);
    }


    /**
     * 原转单号
     */
    protected void setSourceTransferCode(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Without a GIS result there is no source transfer code, so all three related keys stay
        // unset.
        if (mPickupBean.getGisResult() == null) {
            return;
        }
        String sourceTransferCode = mPickupBean.getGisResult().getSourceTransferCode();
        // Only codes of 1 to 5 characters are printed. For example, a 6-character code returns
        // here and writes nothing.
        if (PrintStringUtil.isEmpty(sourceTransferCode) || sourceTransferCode.length() > 5) {
            return;
        }
        // At this point the length is at most 5, so the margin and size entries are always written
        // together with the code.
        if (sourceTransferCode.length() <= 5) {
            map.put("sourceTransferCodeMarginTop", "680");
            map.put("transferCodeCodeSize", "3");
        }
        map.put("sourceTransferCode", sourceTransferCode);
    }


    /**
     * 交件完成时间
     */
    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Any exception while reading or formatting is logged and swallowed, and "now" is then
        // left unset.
        try {
            if (null != map) {
                // A completion time of zero or less is replaced by the current time. This value is
                // written back into the bean, so later reads of getCompleteTime see it too.
                if (pickupBean.getCompleteTime() <= 0) {
                    pickupBean.setCompleteTime(System.currentTimeMillis());
                }
                String time = PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_8);
                map.put("now", time);
            }
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
    }


    /**
     * For inspected pickups, three BKT lines with localized characters are stacked at x 490 and y
     * 440, 490 and 540. Otherwise inspectionView is absent.
     */
    protected void setInspection(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (pickupBean.isInspection()) {
            String s = "BKT 24 0 490 440 " + TemplateFactory.getContext().getString(R.string.print_yi);
            String s1 = "BKT 24 0 490 490 " + TemplateFactory.getContext().getString(R.string.print_yan);
            String s2 = "BKT 24 0 490 540 " + TemplateFactory.getContext().getString(R.string.print_shi);
            map.put("inspectionView", s + "\n" + s1 + "\n" + s2 + "\n");
        }

    }


    /**
     * The label and its x position depend on two flags. Inspected pickups use a localized string
     * at x 440, chosen by isNextApp. Other pickups use the literal "Next" or "Unite" at x 480.
     */
    protected void setRealName(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (pickupBean.isInspection()) {
            if (pickupBean.isNextApp()) {
                map.put("realName", TemplateFactory.getContext().getString(R.string.print_next_real_name));
            } else {
                map.put("realName", TemplateFactory.getContext().getString(R.string.print_real_name));
            }
            map.put("realNameX", 440);
        } else {
            if (pickupBean.isNextApp()) {
                map.put("realName", "Next");
            } else {
                map.put("realName", "Unite");
            }
            map.put("realNameX", 480);
        }


    }


    /**
     * 面单定位码
     */
    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Needs a GIS result with a mapping code of 1 to 3 characters. Longer or empty codes
        // return without writing codingMapping.
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (printGisResult == null) {
            return;
        }
        String mappingCode = printGisResult.getCodingMapping();
        if (PrintStringUtil.isEmpty(mappingCode) || mappingCode.length() > 3) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        // Always true once the guard above passes. The code is emitted at zoom "2" as a text
        // command at (10, 560).
        if (mappingCode.length() <= 3) {
            sb.append(SpTemplateUtil.zoom("2"));
            sb.append(SpTemplateUtil.text("4", "0", 10, 560, mappingCode));
        }

        map.put("codingMapping", sb.toString());
    }



    /**
     * gis 面单上的出口新版站点映射码
     */
    protected void setCodingMappingOut(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Unlike the inbound mapping code, the outbound code has no length limit. Any non-empty
        // value is stored raw.
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (printGisResult == null) {
            return;
        }
        String mappingCodeOut = printGisResult.getCodingMappingOut();
        if (PrintStringUtil.isEmpty(mappingCodeOut)) {
            return;
        } else {

            map.put("codingMappingOut", mappingCodeOut);
        }

    }


    /**
     * The x position is 10 in both branches. Only the size changes: "55" for special freight and
     * "24" otherwise.
     */
    protected void setPayMentX(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (mPickupBean.isSpecialFreight()) {
            map.put("paymentx", 10);
            map.put("paymentSize", "55");
        } else {
            map.put("paymentx", 10);
            map.put("paymentSize", "24");
        }

    }


    /**
     * Private, unlike the other setters, so subclasses cannot replace it. It reads
     * sonOrMomBillnumber from the map, an entry no setter in this class writes, so it depends on
     * the TemplateData calls having filled it.
     */
    private void setBarCode(Map<String, Object> map, PrintPickupBean mPickupBean) {
        String waybillNo = String.valueOf(map.get("sonOrMomBillnumber"));
        String h = "2";
        String u = "1";

        // A 15-character number uses "1" instead of "2" for the first size argument. The second
        // stays "1" either way. For example, a 12-character number keeps "2".
        if (!PrintStringUtil.isEmpty(waybillNo) && waybillNo.length() == 15) {
            h = "1";
            u = "1";
        }
        // Builds a Code 128 barcode command at fixed position (72, 80) with the chosen size
        // arguments and the waybill number as data.
        String barcode = SpTemplateUtil.barcode("B", "128", h, u, "85", 72, 80, waybillNo);
        map.put("waybillNoBarCode", barcode);
    }


}
