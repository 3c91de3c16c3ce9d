package com.ixsario.nqc.ui;

/**
 * 专题商品列表
 */
public class SpecialGoodsListActy extends BaseActivity {
}
