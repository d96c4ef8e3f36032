/*
 * Holds a school's id, name, district name and district code as strings and a modelCode as a
 * primitive long; each accessor reads or writes one field with no checks.
 */
package com.galvorix.mobile.yoomath.bean.user;

import java.io.Serializable;

/**
 * 
 * 学校类
 *
 */
public class School implements Serializable {
    
    private String id;
    private long modelCode;
    private String name;
    private String districtName;
    private String districtCode;
    
    public String getDistrictCode() {
        return districtCode;
    }
    public String getDistrictName() {
        return districtName;
    }
    public String getId() {
        return id;
    }
    /**
     * modelCode cannot be null, so an unset school reports 0 here.
     */
    public long getModelCode() {
        return modelCode;
    }
    public String getName() {
        return name;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setModelCode(long modelCode) {
        this.modelCode = modelCode;
    }
    public void setName(String name) {
        this.name = name;
    }

}
