/*
 * Public-field record holding account strings, int codes, balance and freeze amounts as doubles,
 * and a list of BankEntity entries that starts empty.
 */
package com.ixsario.nqc.entity;

import java.util.ArrayList;
import java.util.List;

public class UserEntity {
    public String ID,sDrawPassWord,sGradeName, sName,sNickName,sHeadImg,uTutorID,sPassWord,sPayPassWord,sPhone,sAddress,sProvinces,sCity,sCounty;
    public int iGrade,iCancel,iState;
    public double dBalance,    //可提现余额
   dFreeze,      //总冻结
    dFreezeGainMoney,    //账户欠款
    dIncome;   //总收益
    //明细
    public double dProfitFreezeMoney;   //分销商冻结
    /**
     * These breakdown fields are independent doubles; no code here adds them up into dFreeze.
     */
    public double dGuidanceFreezeMoney;  //导购员冻结
    public double dGainAgencyFeeFreezeMoney;   //获得维管费冻结
    public double dRechargeFreezeMoney;         //充值码的金额
    public double dDirectFreezeMoney;  //直接收益的冻结金额
    public double dUnDirectFreezeMoney; //间接收益的冻结金额



    public boolean bInviter,bTutor;

    /**
     * Starts as an empty list, not null, and is the only field initialized by this class.
     */
    public List<BankEntity> bankEntities = new ArrayList<>();
}
