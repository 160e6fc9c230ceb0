/*
 * Picks the frame parser for a scanned device by the start of its name. It chooses among the three
 * parsers that the constructor registers.
 */
package com.elmelix.vehicle.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameParseManager {
    List<IFrameParse> frameParseList = new ArrayList<>();

    public FrameParseManager() {
        register(new DefaultFrameParse());
        register(new T3FrameParse());
        register(new T2FrameParse());
    }

    private void register(IFrameParse iFrameParse) {
        frameParseList.add(iFrameParse);
    }

    public IFrameParse getParserByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Parsers are tried in registration order, so the first header that prefixes the name
        // wins. A null, empty or unmatched name gives null.
        for (IFrameParse frameParse : frameParseList) {
            String nameHeader = frameParse.getNameHeader();
            if (name.startsWith(nameHeader)) {
                return frameParse;
            }
        }
        return null;
    }

}
