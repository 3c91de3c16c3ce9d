/*
 * Switches between five detail fragments placed in one container. Each fragment is created lazily
 * on its first request and cached by index. Every call hides the fragment passed as current, shows
 * the chosen one and commits. It returns the chosen fragment so the caller can pass it back as
 * currentFragment on the next call.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class DetailsTabFactory {
    /**
     * Maps a tab index to its fragment so each fragment is added to the container only once.
     */
    private Map<Integer, BaseFragment> map = new HashMap<>();
    private FragmentManager fragmentManager;
    private int resouceId;
    private Context context;

    public DetailsTabFactory(int resouceID, AppCompatActivity activity) {
        this.resouceId = resouceID;
        fragmentManager = activity.getSupportFragmentManager();
        context = activity;
    }

    public BaseFragment getInstanceByIndex(int index, BaseFragment currentFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment = map.get(index);
        // For example, the first call with index 2 creates a TiXianDetailsFragment, adds it to the
        // container and caches it; a later call with 2 reuses it and only hides and shows.
        if (fragment == null) {
            switch (index) {
                case 0:
                    fragment = new IncomeDetailsFragment();
                    break;
                case 1:
                    fragment = new BalanceDetailsFragment();
                    break;
                case 2:
                    fragment = new TiXianDetailsFragment();
                    break;
                case 3:
                    fragment = new RechargeFragment();
                    break;
                case 4:
                    fragment = new FreezingAmountFragment();
                    break;
            }
            transaction.add(resouceId, fragment);
            map.put(index, fragment);
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, at the cost that the change may not survive a state restore.
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
