package com.ixsario.nqc.ui;

// Intent target only for now; its screen comes with the work on the wallet area.
public class FrozenActivity extends BaseActivity {
}
