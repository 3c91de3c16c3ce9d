package com.ixsario.nqc.ui;

// Intent target only for now; its screen comes with the work on the tutor area.
public class ThawActivity extends BaseActivity {
}
