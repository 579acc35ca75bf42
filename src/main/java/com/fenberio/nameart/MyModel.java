/*
 * Holds an entry's id and url strings; the shown code only writes them.
 */
package com.fenberio.nameart;

/**
 * One {"id", "url"} entry of the downloads list read by Calligraphy_Bg_Selection.readFromFile.
 */
public class MyModel {

    private String id;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
