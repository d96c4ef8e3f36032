/*
 * Describes one level with a code, difficulty and name, plus a checked flag.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;

public class LevelBean implements Serializable {
    /**
     * Public with no accessor, so it is read and written directly; it defaults to false, unlike
     * the private fields, which default to null.
     */
    public boolean checked;
    private String code;
    private String difficulty;
    private String name;

    public String getCode() {
        return this.code;
    }

    public String getDifficulty() {
        return this.difficulty;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setName(String name) {
        this.name = name;
    }
}
