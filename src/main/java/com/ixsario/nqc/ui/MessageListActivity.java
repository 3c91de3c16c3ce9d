package com.ixsario.nqc.ui;

// Intent target only for now; its screen comes with the work on the messages area.
public class MessageListActivity extends BaseActivity {
}
