/*
 * Builds the print command for an SP same-city delivery label. assemblyCommand joins the template
 * command lines and gathers values into a placeholder map: the phone logo, the address laid out
 * three times, the task id, the destination code with size and offset hints, and a consignee
 * phone. It then resolves the joined text against that map. The setters only put entries into the
 * map, and a setter that returns early leaves its keys unset.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;

/**
 * SP的同城配打印模板
 */
public class SpCityPieceTemplate extends SpTemplate {

    public SpCityPieceTemplate(PrintPickupBean pickupBean,
                               boolean isMomWaybill,
                               boolean isSignedBack,
                               int currSonIndex,
                               List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        //第一步: 组装Sender的打印指令
        List<String> tempSenderCommands = templateCommand;
        // The empty entry is appended to the list held in templateCommand itself, so the joined
        // text ends with a newline.
        tempSenderCommands.add("");
        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        TemplateData templateData = new TemplateData();
        templateData.setPhoneLogo(mPickupBean);

        //第二步: 组装需要替换的数据
        Map<String, Object> map = templateData.getTemplateMap();
        setAddrs(map, mPickupBean);
        setCityPieceTaskId(map, mPickupBean);
        setDestDeptCode(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);

        //第三步: 组装完整的Sender的打印数据
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * One split address list is laid out three times under "addrs", "addrs2" and "addrs3", each
     * between its own start and maximum Y: 350 to 550, 980 to 1080, and 1435 to 1560.
     */
    private void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<String> list = PrintStringUtil.stringToList(pickupBean.getConsigneeAddr(), 3, 20);
        String addrs = TemplateData.dynamicLoading(list, 350, 30, 10, 8, 550);
        map.put("addrs", addrs);
        String addrs2 = TemplateData.dynamicLoading(list, 980, 30, 10, 8, 1080);
        map.put("addrs2", addrs2);
        String addrs3 = TemplateData.dynamicLoading(list, 1435, 30, 10, 8, 1560);
        map.put("addrs3", addrs3);
    }

    private void setCityPieceTaskId(Map<String, Object> map, PrintPickupBean pickupBean) {
        map.put("cityPieceTaskId", pickupBean.getCityPieceTaskId());
    }

    /**
     * An empty code returns before any key is set. Otherwise the code length picks the zoom and
     * top margin: 8 characters or fewer gives "4" and "240", up to 16 gives "2" and "250", and
     * longer codes give "1" and "265". For example, a 10-character code gets "2" and "250".
     */
    private void setDestDeptCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        String destDeptCode = pickupBean.getDestDeptCode();
        if (PrintStringUtil.isEmpty(destDeptCode)) {
            return;
        }

        if (destDeptCode.length() <= 8) {
            map.put("destDeptCodeZoomIn", "4");
            map.put("destDeptCodeMarginTop", "240");
        } else if(destDeptCode.length() <= 16) {
            map.put("destDeptCodeZoomIn", "2");
            map.put("destDeptCodeMarginTop", "250");
        } else {
            map.put("destDeptCodeZoomIn", "1");
            map.put("destDeptCodeMarginTop", "265");
        }
        map.put("destDeptCode", destDeptCode);
        List<String> list = PrintStringUtil.stringToList(destDeptCode, 3, 3);
        if (list == null || list.isEmpty()) {
            return;
        }

        // A single piece starts at 870. Two or more pieces start at 835 and are passed 43 in place
        // of 0.
        if (list.size() == 1) {
            map.put("destDeptCode1", TemplateData.dynamicLoading(list, 870, 0, 425, 24, 970));
        } else {
            map.put("destDeptCode1", TemplateData.dynamicLoading(list, 835, 43, 425, 24, 970));
        }
    }

    public void setConsigneePhone(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The mobile number is preferred. The landline is used only when the mobile is empty.
        String tempTel = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(tempTel)) {
            tempTel = mPickupBean.getConsigneeTel();
        }
        map.put("consigneeTel", tempTel);
    }
}
