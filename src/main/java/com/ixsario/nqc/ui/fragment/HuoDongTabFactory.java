/*
 * Switches a container view between two child fragments, creating each one lazily and caching it
 * by the tab view id that was clicked. getInstanceByIndex does its work in one transaction: it
 * adds the fragment on first request, hides the fragment passed in, shows the requested one and
 * commits. The caller must remember which fragment is shown and pass it back as hideFragment on
 * the next call.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ixsario.nqc.R;

import java.util.HashMap;
import java.util.Map;

public class HuoDongTabFactory {
    //FragmentManager
    private FragmentManager fragmentManager;
    //容器ID
    private int resouceId;
    private Context context;

    //存放fragment
    private Map<Integer,BaseFragment> map = new HashMap<>();

    public HuoDongTabFactory(int resouceId, AppCompatActivity context){
        this.resouceId = resouceId;
        fragmentManager = context.getSupportFragmentManager();
        this.context = context;
    }

    public BaseFragment getInstanceByIndex(int index,BaseFragment hideFragment){
        FragmentTransaction fragmentManager = this.fragmentManager.beginTransaction();
        // Because the map is keyed by tab view id, a repeat request for the same tab reuses the
        // added fragment and only toggles visibility.
        BaseFragment fragment = map.get(index);
        if (fragment == null){
            switch (index){
                case R.id.huoDong1:
                    fragment = new JuBanFragment();
                    break;
                case R.id.huoDong2:
                    fragment = new ZhiDaoFragment();
                    break;
            }
            fragmentManager.add(resouceId, fragment);
            map.put(index,fragment);
        }
        if (hideFragment != null){
            fragmentManager.hide(hideFragment);
        }
        fragmentManager.show(fragment);
        // commitAllowingStateLoss lets the switch happen even after the activity has saved its
        // state, at the cost that the change can be lost on restore.
        fragmentManager.commitAllowingStateLoss();
        return fragment;
    }
}
