/*
 * Switches one container between tab fragments. It creates a ClassFragment the first time an index
 * is asked for and reuses it after that. Each call commits a single transaction that hides the
 * current tab and shows the requested one. The caller should pass the returned fragment back as
 * currentTab on the next call.
 */
package com.ixsario.nqc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class FindTabFactory {
    private Map<Integer,BaseFragment> map=new HashMap<>();
    private FragmentManager fragmentManager;
    private int resouceId;

    public FindTabFactory(int resouceId, FragmentManager fragmentManager){
        this.resouceId=resouceId;
        this.fragmentManager= fragmentManager;
    }

    public BaseFragment getInstanceByIndex(int index,String str,BaseFragment currentTab){
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        BaseFragment baseFragment = map.get(index);
        // str is stored only on the first call for an index, so later calls with other text keep
        // the first value.
        if (null==baseFragment){
            baseFragment=new ClassFragment();
            Bundle bundle=new Bundle();
            bundle.putString("str",str);
            baseFragment.setArguments(bundle);
            fragmentTransaction.add(resouceId,baseFragment);
            map.put(index,baseFragment);
        }
        if (null != currentTab) {
            fragmentTransaction.hide(currentTab);
        }
        fragmentTransaction.show(baseFragment);
        fragmentTransaction.commitAllowingStateLoss();
        return baseFragment;
    }
}
