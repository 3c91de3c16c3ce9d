/*
 * Creates and caches one fragment per tab id, and switches tabs by hiding the current fragment and
 * showing the chosen one in a single transaction. getInstanceByIndex checks the map first. Only on
 * a miss does it build the fragment and add it to the container id given at construction. The
 * caller passes the returned fragment back as currentFragment on its next call. removeFragment and
 * removeAll only drop map entries, so a later call for that id builds and adds a new fragment.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ixsario.nqc.R;

import java.util.HashMap;
import java.util.Map;

public class MainTabFactory {

    private FragmentManager fragmentManager;
    /**
     * Cache keyed by the tab's view id; an entry means the fragment has already been added to the
     * container.
     */
    private Map<Integer, BaseFragment> map = new HashMap<>();
    private Context context;
    /**
     * Container view id that every new fragment is added into.
     */
    private int resouceId; //id容器

    public MainTabFactory(int resouceId, AppCompatActivity context) {
        this.resouceId = resouceId;
        fragmentManager = context.getSupportFragmentManager();
        this.context = context;
    }


    // 采用隐藏和显示不是采用销毁和重新创建的方式，能有效的提高fragment显示的效率
    public BaseFragment getInstanceByIndex(int index, BaseFragment currentFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment = map.get(index);
        if (fragment == null) {
            switch (index) {
                case R.id.mIndex:
                    fragment = new HomeFragment();
                    break;
                case R.id.mCarList://购物车
                    fragment = new CarFragment();
                    Bundle bundle = new Bundle();
                    // The cart tab is created with isDisplay set to false.
                    bundle.putBoolean("isDisplay",false);
                    fragment.setArguments(bundle);
                    break;
                case R.id.mLookList:
                    fragment = new FindFragment();
                    break;
                case R.id.mAboutMe://个人中心
                    fragment = new CenterFragment();
                    break;
            }
            transaction.add(resouceId, fragment);
            map.put(index, fragment);
        }
        // On the first call there is no current fragment, so nothing is hidden.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        // Unlike commit(), this does not throw when called after the activity's state is saved,
        // but the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    // 销毁
    public void removeFragment(int index) {
        map.remove(index);
    }

    //销毁所有
    public void removeAll() {

        map.clear();

    }

}
