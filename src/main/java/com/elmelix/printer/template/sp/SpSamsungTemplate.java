/*
 * Builds a fixed two-page handwritten repair confirmation form as printer commands and substitutes
 * it into the template lines. assemblyCommand joins templateCommand, then setData composes both
 * pages with SpTemplateUtil calls and stores them under the data key, and formatFromMap fills the
 * template. setData reads nothing from the pickup bean, so the form's content does not depend on
 * it. Layout is tracked by two cursors, surHeight for y and mar for x, often advanced with
 * compound assignments inside call arguments.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三星模板  标签打印
 */
public class SpSamsungTemplate extends SpTemplate {

    public SpSamsungTemplate(PrintPickupBean printPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(printPickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {

        // Same list object the base class holds; the added blank element makes the joined text end
        // with a newline.
        List<String> tempSenderCommands = templateCommand;
        tempSenderCommands.add("");

        String tempCommands = PrintStringUtil.join(tempSenderCommands, "\n");

        Map<String, Object> map = new HashMap<>();
        setData(map);

        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    private void setData(Map<String, Object> map) {

        // Page 1 y cursor; each page is framed by start("800", "576") and end().
        int surHeight = 30;
        StringBuilder topPlaying = new StringBuilder();
        topPlaying.append(SpTemplateUtil.start("800", "576"));
        topPlaying.append(SpTemplateUtil.center());
        topPlaying.append(SpTemplateUtil.text("24", "0", 0, 0, "1/2"));
        // Only the title is drawn zoomed and bold; both settings are reset before the left-aligned
        // body.
        topPlaying.append(SpTemplateUtil.zoom("2"));
        topPlaying.append(SpTemplateUtil.setBold("1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", 0, surHeight, "顾客寄修确认函"));
        topPlaying.append(SpTemplateUtil.setBold("0"));
        topPlaying.append(SpTemplateUtil.zoom("1"));
        topPlaying.append(SpTemplateUtil.left());

        surHeight += 80;
        topPlaying.append(SpTemplateUtil.text("24", "0", 20, surHeight, "1.串号(IMEI号)核对(填写后四位) _ _ _ _"));
        topPlaying.append(SpTemplateUtil.text("24", "0", 20, surHeight + 40, "(在拨号界面按  *#06#  获取串号)"));

        surHeight += 80;
        topPlaying.append(SpTemplateUtil.text("24", "0", 20, surHeight, "* 能否验证手机串码(*#06#)"));
        int mar = 350;
        // Java evaluates arguments left to right, so mar is read and then raised: the box spans
        // 350 to 370 and its label sits at 380. The next box spans 450 to 470 with its label at
        // 480.
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "是"));

        topPlaying.append(SpTemplateUtil.box(mar += 70, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "否"));

        surHeight += 80;
        topPlaying.append(SpTemplateUtil.text("24", "0", 20, surHeight, "2.凭证附件(如有请打勾):"));

        surHeight += 40;
        mar = 20;
        // Same pattern along the row: boxes start at 20, 240, 340 and 470, each label 30 to the
        // right of its box's start.
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "发票/购机协议"));

        topPlaying.append(SpTemplateUtil.box(mar += 190, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "耳机"));

        topPlaying.append(SpTemplateUtil.box(mar += 70, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "充电头"));

        topPlaying.append(SpTemplateUtil.box(mar += 100, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "数据线"));

        mar = 20;
        surHeight += 30 + 20;
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "手写笔(仅限NOTE系列)"));

        surHeight += 80;
        topPlaying.append(SpTemplateUtil.text("24", "0", 20, surHeight, "3.屏幕解锁图形(请连续画出解锁路径):"));
        surHeight += 40;
        mar = 150;
        // surHeight is 480 here, so the 250-dot square spans x 150 to 400 and y 480 to 730, inside
        // the 800-dot page.
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar + 250, surHeight + 250, "1"));

        mar += 37;
        surHeight += 37;
        // A 3 by 3 dot grid 80 apart, starting 37 inside the square: x 187, 267, 347 and y 517,
        // 597, 677.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                topPlaying.append(SpTemplateUtil.img("4", "12", 80 * j + mar, surHeight + 80 * i, PicUtil.getImg("sp", "BLACKSPOTS")));
            }
        }

        topPlaying.append(SpTemplateUtil.end());

        topPlaying.append(SpTemplateUtil.start("800", "576"));
        // Page 2 restarts the y cursor at 0.
        surHeight = 0;
        topPlaying.append(SpTemplateUtil.center());
        topPlaying.append(SpTemplateUtil.text("24", "0", 0, 0, "2/2"));
        topPlaying.append(SpTemplateUtil.left());
        surHeight += 30;
        topPlaying.append(SpTemplateUtil.text("24", "0", 20, surHeight, "4.手机外观确认:"));

        surHeight += 40;
        mar = 20;
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "外观完好"));

        surHeight += 40;
        mar = 20;
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "外观有问题("));

        // After the previous label mar is 50, so this box starts at 180.
        topPlaying.append(SpTemplateUtil.box(mar += 130, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "碎屏"));

        topPlaying.append(SpTemplateUtil.box(mar += 70, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "后壳裂"));

        topPlaying.append(SpTemplateUtil.box(mar += 100, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "边框裂"));

        mar = 20;
        surHeight += 40;
        topPlaying.append(SpTemplateUtil.box(mar, surHeight, mar += 20, surHeight + 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", mar += 10, surHeight, "无SIM卡槽;详细问题部位，请在下图中画圈标注)"));

        surHeight += 40;
        mar = 20;
        // Two images side by side at x 20 and x 320 on the same y.
        topPlaying.append(SpTemplateUtil.img("20", "240", mar, surHeight, PicUtil.getImg("sp", "SAMSUNG_IMG2")));
        topPlaying.append(SpTemplateUtil.img("24", "240", mar + 300, surHeight, PicUtil.getImg("sp", "SAMSUNG_IMG1")));

        surHeight += 320;
        topPlaying.append(SpTemplateUtil.center());
        topPlaying.append(SpTemplateUtil.text("24", "0", 0, surHeight, "------------以上信息由物流人员填写------------"));
        topPlaying.append(SpTemplateUtil.left());

        surHeight += 40;
        // The += 20 in the box's last argument is undone by -= 20 in the next call, so box and
        // text share one y and the cursor ends unchanged.
        topPlaying.append(SpTemplateUtil.box(30, surHeight, 50, surHeight += 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", 70, surHeight -= 20, "我已确认手机外观状态与本确认函描述一致"));

        surHeight += 40;
        topPlaying.append(SpTemplateUtil.box(30, surHeight, 50, surHeight += 20, "1"));
        topPlaying.append(SpTemplateUtil.text("24", "0", 70, surHeight -= 20, "我已了解维修过程中可能无法保留手机数据"));

        surHeight += 50;
        topPlaying.append(SpTemplateUtil.text("24", "0", 40, surHeight, "顾客签字:"));

        surHeight += 50;
        topPlaying.append(SpTemplateUtil.text("24", "0", 40, surHeight, "日   期:        年    月    日"));


        topPlaying.append(SpTemplateUtil.end());

        // The finished two-page body is the only value put in the map, under the data key.
        map.put("data", PrintStringUtil.formatFromMap(map, topPlaying.toString()));
    }
}
