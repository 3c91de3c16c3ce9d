/*
 * Switches between team tabs in one container and keeps each fragment it creates for reuse.
 * getInstanceByIndex looks up the clicked view id in map. On first use, it creates the matching
 * fragment and adds it to the container id given to the constructor. In the same transaction, it
 * hides current and shows the chosen fragment, and it returns that fragment for the caller to pass
 * back as current next time.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ixsario.nqc.R;

import java.util.HashMap;
import java.util.Map;

public class TeamTabFactory {

    private Context context;
    private FragmentManager fragmentManager;
    private int resouceId;

    public TeamTabFactory(int resouceId, AppCompatActivity activity) {
        this.resouceId = resouceId;
        fragmentManager = activity.getSupportFragmentManager();
        this.context = activity;
    }

    public BaseFragment getInstanceByIndex(int index, BaseFragment current) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // map is keyed by the tab's view id, so each tab's fragment is added once and is only
        // hidden or shown after that.
        BaseFragment baseFragment = map.get(index);
        if (baseFragment == null) {
            switch (index) {
                case R.id.directTeam://直属团队
                    baseFragment = new DirectTeamFragment();
                    break;
                case R.id.indirectTeam://间接团队
                    baseFragment = new IndirectTeamFragment();
                    break;

            }
            transaction.add(resouceId, baseFragment);
            map.put(index, baseFragment);
        }

        if (current != null) {
            transaction.hide(current);
        }

        transaction.show(baseFragment);
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
        return baseFragment;
    }

    private Map<Integer, BaseFragment> map = new HashMap<>();
}
