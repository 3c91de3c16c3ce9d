/*
 * Public-field record of four strings, with dInsertTime kept as text.
 */
package com.ixsario.nqc.entity;

public class HelpEntity {
    public String ID,sTitle,sContent,dInsertTime;
}
