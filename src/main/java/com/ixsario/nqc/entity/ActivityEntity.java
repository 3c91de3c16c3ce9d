/*
 * Plain holder of three public string fields, with no behaviour or checks.
 */
package com.ixsario.nqc.entity;

public class ActivityEntity {
    public String ID,sImg,sName;
}
