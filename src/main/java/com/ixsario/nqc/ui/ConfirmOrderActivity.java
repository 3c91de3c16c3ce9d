package com.ixsario.nqc.ui;

// Intent target only for now; its screen comes with the work on the orders area.
public class ConfirmOrderActivity extends BaseActivity {
}
