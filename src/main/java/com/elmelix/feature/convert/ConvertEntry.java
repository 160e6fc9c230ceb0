/*
 * Converts templates into printer command contents, one for each template returned by
 * TableUtils.splitable. The token's command type picks the converter: "2" gives ZPL, "3" gives
 * BPLA, and anything else, including null, gives the offset-aware CPCL converter. The built string
 * and the template's area are stored in a CommandContent.
 */
package com.elmelix.feature.convert;

import android.text.TextUtils;

import com.elmelix.common.bean.CommandContent;
import com.elmelix.feature.BizDataToken;
import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.utils.TableUtils;

import java.util.ArrayList;
import java.util.List;

public class ConvertEntry {

    public static List<CommandContent> convert(List<TemplateContent> templateContents, BizDataToken bizDataToken) {
        List<CommandContent> result = new ArrayList<>();
        List<TemplateContent> list = TableUtils.splitable(templateContents);
        for (TemplateContent templateContent : list) {
            result.add(convert(templateContent, bizDataToken));
        }

        return result;
    }

    private static CommandContent convert(TemplateContent templateContent, BizDataToken bizDataToken) {
        ICommandConvert convertStrategy;
        if (TextUtils.equals(bizDataToken.getCommandType(), "2")) {
            convertStrategy = new ZPLConvert(templateContent, bizDataToken.getImgParentPath(), bizDataToken.getPrinterType(), templateContent.getTemplateType());
        } else if (TextUtils.equals(bizDataToken.getCommandType(), "3")) {
            convertStrategy = new BPLAConvert(templateContent, bizDataToken.getImgParentPath(), templateContent.getTemplateType(), templateContent.getTemplateType());
        } else {
            // Only the CPCL branch receives the SF print setting from the token.
            convertStrategy = new CPCLOffsetConvert(templateContent, bizDataToken.getImgParentPath(), templateContent.getTemplateType(), bizDataToken.isSFPrint());
        }

        // build() produces the complete command text for this one template.
        String content = convertStrategy.build();
        CommandContent commandContent = new CommandContent();
        commandContent.setContent(content);
        commandContent.setArea(templateContent.getArea());
        return commandContent;
    }
}
