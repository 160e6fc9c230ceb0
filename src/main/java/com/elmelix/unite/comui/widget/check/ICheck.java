package com.elmelix.unite.comui.widget.check;

/**
 * 输入内容校验
 */
public interface ICheck {
    boolean check(String input);
}
