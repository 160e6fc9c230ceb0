package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2;

/**
 * One rights entry of the mine page: its id, name and the page it opens.
 */
public class Rights {

    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
