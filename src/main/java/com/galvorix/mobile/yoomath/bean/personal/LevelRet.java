/*
 * Carries a code string and a list of LevelBean entries.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;
import java.util.ArrayList;

public class LevelRet implements Serializable {
    private String code;
    /**
     * Starts empty and is returned by reference from getList.
     */
    private ArrayList<LevelBean> list = new ArrayList<>();

    public String getCode() {
        return this.code;
    }

    public ArrayList<LevelBean> getList() {
        return this.list;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(ArrayList<LevelBean> list) {
        this.list = list;
    }
}
