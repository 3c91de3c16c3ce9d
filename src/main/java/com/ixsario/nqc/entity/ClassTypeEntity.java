/*
 * Public-field record that can nest: allClass holds child instances of the same type and starts as
 * an empty list, not null.
 */
package com.ixsario.nqc.entity;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeEntity {
    public String ID,sName,sImg;
    public String child;
    public boolean isSelect=false;

    public List<ClassTypeEntity> allClass=new ArrayList<>();
    public ClassTypeEntity() {
    }

    /**
     * Takes ID, sImg, sName in that order, unlike the field declaration order, so the image string
     * goes second; allClass stays empty, and child is a plain string separate from that list.
     */
    public ClassTypeEntity(String ID, String sImg, String sName, String child, boolean isSelect) {
        this.ID = ID;
        this.sImg = sImg;
        this.sName = sName;
        this.child = child;
        this.isSelect = isSelect;
    }
}
