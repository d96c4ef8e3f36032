/*
 * Wraps a reply whose ret field is a list of Ret entries, alongside the ret_code and ret_msg pair,
 * all kept private behind getters and setters.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StageAndBookChooseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Ret> ret = new ArrayList<Ret>();
    private int ret_code;
    private String ret_msg;

    public List<Ret> getRet() {
        // Returns the held list itself, so changes made through it show in the bean.
        return ret;
    }

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }


    public void setRet (List<Ret> ret) {
        this.ret = ret;
    }
    public void setRet_code (int ret_code) {
        this.ret_code = ret_code;
    }
    public void setRet_msg (String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
