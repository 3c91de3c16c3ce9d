/*
 * Pairs a string label with a double; the only constructor sets both fields.
 */
package com.ixsario.nqc.entity;

public class FrozenEntity {
    public String strFrozenName;
    public double dFozen;

    public FrozenEntity(String str, double dFozen) {
        this.strFrozenName = str;
        this.dFozen = dFozen;
    }
}
