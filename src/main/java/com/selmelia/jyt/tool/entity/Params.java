package com.selmelia.jyt.tool.entity;

import java.util.Map;

/**
 * One argument of BaseHttpTask: the first carries the url, the second the form fields.
 */
public class Params {
    private String url;
    private Map<String, String> map;

    public Params(String url) {
        this.url = url;
    }

    public Params(Map<String, String> map) {
        this.map = map;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
