/*
 * Hosts the cart fragment inside the cartFragment container. If the fragment manager already holds
 * a BaseFragment in that container, for example after restored state brings it back, that instance
 * is reused. Otherwise a new CarFragment is created with isDisplay set to true and added.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.CarFragment;

public class CartActivity extends BaseActivity {

    @BindView(R.id.cartFragment)
    FrameLayout cartFragment;

    private FragmentManager fragmentManager;
    private BaseFragment baseFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);

        setTitleBar(R.color.d51f28);

        fragmentManager = getSupportFragmentManager();
        // Checking first keeps a recreated activity from stacking a second fragment in the same
        // container.
        if (fragmentManager.findFragmentById(R.id.cartFragment) instanceof BaseFragment) {
            baseFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.cartFragment);
            return;
        }
        baseFragment = new CarFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isDisplay", true);
        baseFragment.setArguments(bundle);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.cartFragment, baseFragment);
        transaction.show(baseFragment);
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost that this add may not be restored.
        transaction.commitAllowingStateLoss();
    }
}
