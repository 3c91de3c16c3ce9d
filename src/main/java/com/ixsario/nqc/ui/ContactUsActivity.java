package com.ixsario.nqc.ui;

// Intent target only for now; its screen comes with the work on the account area.
public class ContactUsActivity extends BaseActivity {
}
