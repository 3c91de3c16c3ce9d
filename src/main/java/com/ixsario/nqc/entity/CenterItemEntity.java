/*
 * Public-field record whose only constructor needs all three values, so there is no no-argument
 * form.
 */
package com.ixsario.nqc.entity;

public class CenterItemEntity {
    public String itemName;
    public int img;
    public int num;

    public CenterItemEntity(String itemName, int img, int num) {
        this.itemName = itemName;
        this.img = img;
        this.num = num;
    }
}
