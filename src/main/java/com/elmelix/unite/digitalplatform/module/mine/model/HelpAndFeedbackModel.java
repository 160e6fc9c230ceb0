package com.elmelix.unite.digitalplatform.module.mine.model;

/**
 * One entry of the help and feedback menus: the id its click dispatches on and the name shown.
 */
public class HelpAndFeedbackModel {
    private final String id;
    private final String name;

    public HelpAndFeedbackModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
