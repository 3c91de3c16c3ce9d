/*
 * Public-field record whose iLeagueGrade is a String despite its i prefix.
 */
package com.ixsario.nqc.entity;

public class JoinInRankEntity {
    public String sName;
    public String iLeagueGrade;
    public double dMoney;
}
