package com.evsatro.model;

import java.io.Serializable;

/**
 * One custom field of an order: type "1" text, "2" address (value is JSON), "3" pictures (comma list).
 * Java, because callers read it both as properties and through getType()/getName()/getValue().
 */
public class ExpandInfo<T> implements Serializable {
    private String type;
    private String name;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
