package com.example.weight.alertview;

/**
 * AlertView 的点击回调
 */
public interface OnItemClickListener {
    /**
     * @param o        点击的 AlertView
     * @param position 按钮序号（先 destructive 后 others，从 0 开始），取消为 -1
     */
    void onItemClick(Object o, int position);
}
