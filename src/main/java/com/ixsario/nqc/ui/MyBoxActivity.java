package com.ixsario.nqc.ui;

// Intent target only for now; its screen comes with the work on the boxes area.
public class MyBoxActivity extends BaseActivity {
}
