package com.elmelix.printer.template;

import java.util.List;

/**
 * The command texts of the label templates, a list of lines each, read from the raw resources
 * (res/raw/command_*) when the class is first used; TemplateFactory.init must have run.
 * Placeholders (PrintStringUtil.getFormat) are filled by the templates.
 */
public class CommandUtil {

    public static final List<String> COMMAND_DATA = load(R.raw.command_data);
    public static final List<String> COMMAND_PRT_BEGIN = load(R.raw.command_prt_begin);
    public static final List<String> COMMAND_PRT_END = load(R.raw.command_prt_end);
    public static final List<String> COMMAND_XBY_BEGIN = load(R.raw.command_xby_begin);
    public static final List<String> COMMAND_XBY_END = load(R.raw.command_xby_end);
    public static final List<String> COMMAND_SP_FENGMI2 = load(R.raw.command_sp_fengmi2);
    public static final List<String> COMMAND_DESK_FENGMI2 = load(R.raw.command_desk_fengmi2);
    public static final List<String> COMMAND_DESK_FENGMI150 = load(R.raw.command_desk150_fengmi);
    public static final List<String> COMMAND_DESK_STUB = load(R.raw.command_desk_stub);
    public static final List<String> COMMAND_ADDITION = load(R.raw.command_desk_addition);
    public static final List<String> COMMAND_ADDITION_ONLYPIC = load(R.raw.command_deskonlypic_addition);
    public static final List<String> COMMAND_SP_ADDITION = load(R.raw.command_sp_additional);
    public static final List<String> COMMAND_SP_ADDITION_ONLYPIC = load(R.raw.command_sponlypic_additional);
    public static final List<String> COMMAND_SP_INT_MAIN = load(R.raw.command_sp_int_main);
    public static final List<String> COMMAND_SP_INT_INVOICE = load(R.raw.command_sp_int_invoice);
    public static final List<String> COMMAND_SP_INT_INVOICE2 = load(R.raw.command_sp_int_invoice2);
    public static final List<String> COMMAND_SP_INT_TWINVOICE = load(R.raw.command_sp_int_twinvoice);
    public static final List<String> COMMAND_SP_INTERNATIONAL_2 = load(R.raw.command_sp_international_2);
    public static final List<String> COMMAND_SP_CITYPIECE = load(R.raw.command_sp_citypiece);
    public static final List<String> COMMAND_SP_LOTTERY = load(R.raw.command_sp_lottery);

    private static List<String> load(int rawId) {
        return RawFileLoader.loadRawFileContent(null, rawId);
    }
}
