package com.elmelix.unite.digitalplatform.module.mine.model;

import java.util.List;

/**
 * One page of the help and feedback menus: its id, its title and its entries.
 */
public class CommFuncsContainer {
    private final String id;
    private final String title;
    private final List<HelpAndFeedbackModel> helpAndFeedbackModels;

    public CommFuncsContainer(String id, String title, List<HelpAndFeedbackModel> helpAndFeedbackModels) {
        this.id = id;
        this.title = title;
        this.helpAndFeedbackModels = helpAndFeedbackModels;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<HelpAndFeedbackModel> getHelpAndFeedbackModels() {
        return helpAndFeedbackModels;
    }
}
