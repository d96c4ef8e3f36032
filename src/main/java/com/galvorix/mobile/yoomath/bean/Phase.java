/*
 * A serializable bean holding only a name string, set through a plain setter and read through a
 * plain getter; it is null until set.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;

/**
 * 学段 (初中 or 高中).
 */
public class Phase implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
