/*
 * Shows the basic information page of a goods detail screen: it loads one goods record from the
 * server by the type and ID held in static GoodsActivity fields, then fills the picture pager,
 * name, prices, stock, spec tags and comment list, and lets the user choose a quantity. getData
 * sends one of three POST requests, all with action code 0; success parses the reply into
 * goodsEntity, rebuilds its picture, comment and spec lists and calls setValues, which fills the
 * views and, for every type but 0, calls setTagColor to apply the selected spec. goodsEntity is
 * shared and updated in place (buyNum, totalAmount, dPrice, sStandardsId), and it is posted over
 * EventBus with tag "SUBSCRIBER_GOODS" when the quantity or spec changes. The quantity buttons and
 * text watcher return early until a load has succeeded.
 */
package com.ixsario.nqc.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.CommentsAdapter;
import com.ixsario.nqc.adapter.GoodsImgAdapter;
import com.ixsario.nqc.entity.CommentEntity;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.entity.StandardEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.GoodsActivity;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商品详情里面的基本页面
 */

public class GoodsIndexFragment extends BaseFragment implements OkHttpUtils.OkHttpListener, OnRefreshListener {
    /**
     * Tag row for specs; when filled from "Standards", tag i matches standardEntities entry i, so
     * tag clicks index that list directly.
     */
    @BindView(R.id.tagList)
    TagContainerLayout tagList;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.jian)
    TextView tvJian;
    @BindView(R.id.buyNum)
    EditText buyNum;
    @BindView(R.id.jia)
    TextView tvJia;
    @BindView(R.id.mRollPagerView)
    RollPagerView mRollPagerView;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.kunCun)
    TextView kunCun;
    @BindView(R.id.dlzs)
    TextView dlzs;
    @BindView(R.id.goodsReserve)
    TextView goodsReserve;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;
    @BindView(R.id.goodsXiaoLiang)
    TextView goodsXiaoLiang;
    @BindView(R.id.llGuiGe)
    LinearLayout llGuiGe;
    @BindView(R.id.pingLunList)
    ListInScrollView pingLunList;
    @BindView(R.id.morePingLun)
    Button morePingLun;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ivZwt)
    ImageView ivZwt;
    @BindView(R.id.llZwt)
    LinearLayout llZwt;

    /**
     * Root view kept between calls so onCreateView inflates and initialises only the first time.
     */
    private View view;
    private CommentsAdapter commentsAdapter;
    private OkHttpUtils okHttpUtils;
    private GoodsImgAdapter goodsImgAdapter;
    private GoodsEntity goodsEntity;
    /**
     * Scratch quantity, read again from buyNum's text on each plus or minus click.
     */
    private int goodsNum = 1;
    /**
     * Texts shown in tagList; success fills them from the spec names, and type 1 replaces them
     * with a single name in setValues.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Index of the selected spec in tags and standardEntities; success resets it to 0 only when it
     * falls outside the new spec list, so a refresh keeps the selection.
     */
    private int iTags = 0;
    /**
     * Set by setTagColor; while false, tag clicks are ignored and no tag is highlighted.
     */
    private boolean isSeTagColor = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is reused, so registration, binding and the first load run once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods_index, container, false);
            inintView(view);
        }
        return view;

    }

    private void inintView(View view) {
        // Registers the @Subscriber methods below; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        refresh.setOnRefreshListener(this);//刷新方式监听
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // The pager cycles every 4000 ms; the next two lines give the pager and the overlay the
        // same height, the first value from getScreenHW times 21 / 28 in integer math, so 1080
        // gives 810.
        mRollPagerView.setPlayDelay(4000);
        ((RelativeLayout.LayoutParams) mRollPagerView.getLayoutParams()).height = AppUtils.getScreenHW(getActivity())[0] * 21 / 28;
        ((RelativeLayout.LayoutParams) llZwt.getLayoutParams()).height = AppUtils.getScreenHW(getActivity())[0] * 21 / 28;
        okHttpUtils = new OkHttpUtils(this, getActivity());
        // Type 3 loads through the type 2 request (getGoodsDetail), while setValues still lays out
        // the page by goodsType 3.
        int typeId = GoodsActivity.goodsType == 3 ? 2 : GoodsActivity.goodsType;
        getData(typeId, GoodsActivity.goodsID);
        tagList.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // A click is ignored while specs are locked, on the tag already selected, or on a
                // spec with zero stock; otherwise setTagColor redraws, which also resets the
                // quantity to 1.
                if (!isSeTagColor) {
                    return;
                }
                if (position == iTags) {
                    return;
                }
                if (goodsEntity.standardEntities.get(position).iTotalStockAmount == 0) {
                    return;
                }
                iTags = position;
                setTagColor();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        /**
         * 不能修改数量大于库存
         */
        buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first load there is no entity to update.
                if (goodsEntity == null) {
                    return;
                }
                // Empty text stores quantity 0 and posts it; non-empty text is capped at iCount
                // for type 1 and at totalAmount for the other types.
                if (StringUtils.isEmpty(s.toString())) {
                    goodsEntity.buyNum = 0;
                    EventBus.getDefault().post(goodsEntity, "SUBSCRIBER_GOODS");
                } else {
                    if (GoodsActivity.goodsType == 1) {
                        if (Integer.parseInt(s.toString().trim()) > goodsEntity.iCount) {
                            // setText runs this watcher again with the capped value, which is not
                            // above the cap, so the second pass only stores it; for example a cap
                            // of 5 and typed "12" end as text "5" and buyNum 5, posted once.
                            buyNum.setText(goodsEntity.iCount + "");
                            goodsEntity.buyNum = goodsEntity.iCount;
                            EventBus.getDefault().post(goodsEntity, "SUBSCRIBER_GOODS");
                        } else {
                            // Values within the cap are stored without a post.
                            goodsEntity.buyNum = Integer.parseInt(s.toString().trim());
                        }
                    } else {
                        if (Integer.parseInt(s.toString().trim()) > goodsEntity.totalAmount) {
                            buyNum.setText(goodsEntity.totalAmount + "");
                            goodsEntity.buyNum = goodsEntity.totalAmount;
                            EventBus.getDefault().post(goodsEntity, "SUBSCRIBER_GOODS");
                        } else {
                            goodsEntity.buyNum = Integer.parseInt(s.toString().trim());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exceptions from unregistering or unbinding are swallowed so view teardown continues.
        try {
            EventBus.getDefault().unregister(this);
            unbinder.unbind();
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.jia, R.id.jian, R.id.morePingLun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jia:
                if (goodsEntity == null) {
                    return;
                }
                // bSpecifyBuy goods stay at one; the plus button only shows a message.
                if (goodsEntity.bSpecifyBuy) {//限制商品，不可多加
                    showToast("该商品只能购买一件");
                    return;
                }
                // Empty text counts as 0, so plus on an empty field gives 1.
                goodsNum = StringUtils.isEmpty(buyNum.getText().toString()) ? 0 : Integer.parseInt(buyNum.getText().toString());
                // Increments only below totalAmount; with totalAmount 3 and text "3", the else
                // branch rewrites "3", sets buyNum to 3 and shows the stock message without a
                // post.
                if (goodsNum < goodsEntity.totalAmount) {
                    goodsNum++;
                    goodsEntity.buyNum = goodsNum;
                    buyNum.setText(goodsNum + "");
                    EventBus.getDefault().post(goodsEntity, "SUBSCRIBER_GOODS");
                } else {
                    buyNum.setText(goodsNum + "");
                    goodsEntity.buyNum = goodsEntity.totalAmount;
                    showToast("购买数量已超过库存");
                    return;

                }


                break;
            case R.id.jian:
                if (goodsEntity == null) {
                    return;
                }
                goodsNum = StringUtils.isEmpty(buyNum.getText().toString()) ? 0 : Integer.parseInt(buyNum.getText().toString());
                // The minimum is 1; minus on "1" or on an empty field changes nothing.
                if (goodsNum > 1) {
                    goodsNum--;
                    goodsEntity.buyNum = goodsNum;
                    buyNum.setText(goodsNum + "");
                    EventBus.getDefault().post(goodsEntity, "SUBSCRIBER_GOODS");
                }
                break;
            case R.id.morePingLun:
                // The tag alone carries the meaning; the posted object is an empty placeholder.
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_TO_GOODSPINGLUN");
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Subscriber(tag = "SUBSCRIBER_GOODS_DETAILS_REFRESH")
    void refreshData(Object o) {
        // Reloads with the same type mapping as the first load, 3 loaded as 2.
        getData(GoodsActivity.goodsType == 3 ? 2 : GoodsActivity.goodsType, GoodsActivity.goodsID);
    }

    /**
     * 是否是收藏的商品
     *
     * @param bFavorite
     */
    @Subscriber(tag = "SUBSCRIBER_BFAVORITE")
    void setFavorite(boolean bFavorite) {
        // Writes into the currently loaded entity; a later successful load replaces that entity.
        goodsEntity.bFavorite = bFavorite;

    }

    /**
     * 商品状态
     *
     * @param state 1为已下架，2为未开售，3商品券已完，4已售罄
     */
    @Subscriber(tag = "SUBSCRIBER_GOODS_STATE")
    void setGoodsState(int state) {
        // States 1 to 4 show the overlay image and disable the buttons and quantity input. Other
        // values hide the overlay and restore the normal button images and text colour; setValues,
        // the only caller with such a value, then sets the quantity input by bSpecifyBuy.
        switch (state) {
            case 1://已下架
                llZwt.setVisibility(View.VISIBLE);
                ivZwt.setImageResource(R.mipmap.img_yxj);
                tvJia.setBackgroundResource(R.mipmap.jia_no);
                tvJian.setBackgroundResource(R.mipmap.jian_no);
                buyNum.setTextColor(getResources().getColor(R.color.tv_9f9f9f));
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                buyNum.setFocusable(false);
                break;
            case 2://未开售
                llZwt.setVisibility(View.VISIBLE);
                ivZwt.setImageResource(R.mipmap.img_wqx);
                tvJia.setBackgroundResource(R.mipmap.jia_no);
                tvJian.setBackgroundResource(R.mipmap.jian_no);
                buyNum.setTextColor(getResources().getColor(R.color.tv_9f9f9f));
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                buyNum.setFocusable(false);
                break;
            case 3://商品以抢完
                llZwt.setVisibility(View.VISIBLE);
                ivZwt.setImageResource(R.mipmap.img_yqw);
                tvJia.setBackgroundResource(R.mipmap.jia_no);
                tvJian.setBackgroundResource(R.mipmap.jian_no);
                buyNum.setTextColor(getResources().getColor(R.color.tv_9f9f9f));
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                buyNum.setFocusable(false);
                break;
            case 4://商品已售罄
                llZwt.setVisibility(View.VISIBLE);
                ivZwt.setImageResource(R.mipmap.img_ysq);
                tvJia.setBackgroundResource(R.mipmap.jia_no);
                tvJian.setBackgroundResource(R.mipmap.jian_no);
                buyNum.setTextColor(getResources().getColor(R.color.tv_9f9f9f));
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                buyNum.setFocusable(false);
                break;
            default://正常
                llZwt.setVisibility(View.GONE);
                tvJia.setBackgroundResource(R.mipmap.jia);
                tvJian.setBackgroundResource(R.mipmap.jian);
                buyNum.setTextColor(getResources().getColor(R.color.tv_6a6a6a));
                tvJia.setClickable(true);
                tvJian.setClickable(true);
                break;
        }
    }

    //刷新方式监听
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull to refresh; success and error both call finishRefresh to end the spinner.
        getData(GoodsActivity.goodsType == 3 ? 2 : GoodsActivity.goodsType, GoodsActivity.goodsID);
    }

    /**
     * Called only from success with the freshly parsed entity; it posts the detail text, the
     * entity and the comment refresh key, then lays out the price area by goodsType.
     */
    private void setValues(GoodsEntity goodsEntity1) {
        if (goodsEntity1 == null) {
            return;
        }
        // Clears the state of the previous load; GoodsActivity posts 1 to 4 again if one applies.
        setGoodsState(0);
        // bSpecifyBuy also locks the quantity field against typing, matching the plus button
        // check.
        if (goodsEntity1.bSpecifyBuy) {
            buyNum.setFocusable(false);
            buyNum.setFocusableInTouchMode(false);
            buyNum.setClickable(false);
        } else {
            buyNum.setFocusable(true);
            buyNum.setFocusableInTouchMode(true);
            buyNum.setClickable(true);
        }

        EventBus.getDefault().post(goodsEntity1.sDetails, "SUBSCRIBER_GOODS_DETAILS");
        //刷新活动列表
        EventBus.getDefault().post(goodsEntity1, "SUBSCRIBER_GOODS");
        //刷新评价列表
        if (GoodsActivity.goodsType == 1) {
            // For type 1, goodsID is the flash-sale ID sent as uLimitId, so comments are refreshed
            // by the entity's own uGoodsID.
            EventBus.getDefault().post(goodsEntity1.uGoodsID, "SUBSCRIBER_REFRESH_GOODSEVALUATE");
        } else {
            EventBus.getDefault().post(GoodsActivity.goodsID, "SUBSCRIBER_REFRESH_GOODSEVALUATE");
        }
        // The more-comments button appears only with two or more comments; INVISIBLE still keeps
        // its space in the layout.
        if (goodsEntity1.commentEntities == null || goodsEntity1.commentEntities.size() < 2) {
            morePingLun.setVisibility(View.INVISIBLE);
        } else {
            morePingLun.setVisibility(View.VISIBLE);
        }

        // Both adapters are created anew on every load, with the lists success just rebuilt.
        goodsImgAdapter = new GoodsImgAdapter(goodsEntity1.imgUrl, getActivity());
        mRollPagerView.setAdapter(goodsImgAdapter);
        commentsAdapter = new CommentsAdapter(getActivity(), getActivity(), goodsEntity1.commentEntities);
        pingLunList.setAdapter(commentsAdapter);
        goodsName.setText(goodsEntity1.sName);
        kunCun.setText(goodsEntity1.iAmount + "");
        // Type 0 shows no spec row and never calls setTagColor, so totalAmount stays at iAmount as
        // set in success.
        if (GoodsActivity.goodsType == 0) {//普通商品
            goodsReserve.setVisibility(View.GONE);
            goodsPrice2.setVisibility(View.GONE);
            llGuiGe.setVisibility(View.GONE);
            goodsXiaoLiang.setText("销量:" + goodsEntity1.iSale);
            goodsPrice.setText(Html.fromHtml("<small>¥</small>" + StringUtils.doubleTwo(goodsEntity1.dPrice)));
        } else if (GoodsActivity.goodsType == 1) {//抢购商品
            dlzs.setVisibility(View.GONE);
            goodsReserve.setText("（促销价）");
            goodsPrice.setText(Html.fromHtml("<small>¥</small>" + StringUtils.doubleTwo(goodsEntity1.dPrice)));
            goodsPrice2.setText("¥" + StringUtils.doubleTwo(goodsEntity1.dOriginalPrice));
            goodsXiaoLiang.setText(Html.fromHtml("销量:" + goodsEntity1.iSale));
            // setFlags replaces every paint flag with strike-through alone.
            goodsPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodsReserve.setVisibility(View.VISIBLE);
            goodsPrice2.setVisibility(View.VISIBLE);
            llGuiGe.setVisibility(View.VISIBLE);
            tags.clear();
            tags.add(goodsEntity1.sStandardsName);
            setTagColor();
        } else if (GoodsActivity.goodsType == 2) {//积分商城
            dlzs.setVisibility(View.GONE);
            goodsReserve.setText("折后价");
            goodsXiaoLiang.setText("销量:" + goodsEntity1.iSale);
            goodsReserve.setVisibility(View.VISIBLE);
            goodsPrice2.setVisibility(View.VISIBLE);
            llGuiGe.setVisibility(View.VISIBLE);
            goodsPrice.setVisibility(View.VISIBLE);
            goodsReserve.setVisibility(View.VISIBLE);
            setTagColor();
        } else {
            dlzs.setVisibility(View.GONE);
            goodsReserve.setText("（特价）");
            goodsXiaoLiang.setText("销量:" + goodsEntity1.iSale);
            goodsReserve.setVisibility(View.VISIBLE);
            goodsPrice2.setVisibility(View.VISIBLE);
            llGuiGe.setVisibility(View.VISIBLE);
            if (StringUtils.getUserGrade(getActivity()).equals("1") || StringUtils.getUserGrade(getActivity()).equals("2")) {//会员或者亲友
                goodsPrice.setVisibility(View.GONE);
                goodsReserve.setVisibility(View.GONE);
            } else {//普通用户
                goodsPrice.setVisibility(View.VISIBLE);
                goodsReserve.setVisibility(View.VISIBLE);
                goodsPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            setTagColor();
        }


    }

    /**
     * 设置标签颜色
     */
    private void setTagColor() {
        // Specs are locked when: bState is false outside type 1, bBuy is false, type 0 has iCount
        // 0, or iAmount is 0; otherwise they can be selected.
        if (!goodsEntity.bState && GoodsActivity.goodsType != 1) {
            isSeTagColor = false;
        } else if (!goodsEntity.bBuy) {
            isSeTagColor = false;
        } else {
            if (GoodsActivity.goodsType == 0 && goodsEntity.iCount == 0) {
                isSeTagColor = false;
            } else {
                if (goodsEntity.iAmount == 0) {
                    isSeTagColor = false;
                } else {
                    isSeTagColor = true;
                }
            }
        }
        // Tags are rebuilt on each call, so every colour below starts from default.
        tagList.removeAllTags();
        tagList.setTags(tags);
        // With no specs only the tag texts are drawn; price, stock and quantity keep their values.
        if (goodsEntity.standardEntities.isEmpty()) {
            return;
        }
        // The selected tag is highlighted only when specs are unlocked; other tags are grey for
        // zero stock and plain otherwise.
        for (int i = 0; i < tags.size(); i++) {
            if (i == iTags && isSeTagColor) {
                tagList.getTagView(i).setTagTextColor(getResources().getColor(R.color.tv_white));
                tagList.getTagView(i).setTagBackgroundColor(getResources().getColor(R.color.E8B868));
                tagList.getTagView(i).setTagBorderColor(getResources().getColor(R.color.E8B868));
            } else {
                if (goodsEntity.standardEntities.get(i).iTotalStockAmount == 0) {
                    tagList.getTagView(i).setTagTextColor(getResources().getColor(R.color.tv_9f9f9f));
                    tagList.getTagView(i).setTagBackgroundColor(getResources().getColor(R.color.E5E5E5));
                    tagList.getTagView(i).setTagBorderColor(getResources().getColor(R.color.E5E5E5));
                } else {
                    tagList.getTagView(i).setTagTextColor(getResources().getColor(R.color.tv_6a6a6a));
                    tagList.getTagView(i).setTagBackgroundColor(getResources().getColor(R.color.eee));
                    tagList.getTagView(i).setTagBorderColor(getResources().getColor(R.color.eee));
                }
            }
        }
        // The selected spec's rebate price becomes the shown price and the entity's dPrice; for
        // rebate 80 and price 100 both prices show, while equal values hide the discounted price
        // and label, leaving only goodsPrice2.
        goodsPrice.setText(Html.fromHtml("<small>¥</small>" + StringUtils.doubleTwo(goodsEntity.standardEntities.get(iTags).dRebatePrice)));
        goodsEntity.dPrice = goodsEntity.standardEntities.get(iTags).dRebatePrice;
        if (goodsEntity.standardEntities.get(iTags).dRebatePrice == goodsEntity.standardEntities.get(iTags).dPrice) {//折扣价与商品标准价相同
            goodsPrice.setVisibility(View.GONE);
            goodsReserve.setVisibility(View.GONE);
        } else {
            goodsPrice.setVisibility(View.VISIBLE);
            goodsReserve.setVisibility(View.VISIBLE);
        }
        goodsPrice2.setText("¥" + StringUtils.doubleTwo(goodsEntity.standardEntities.get(iTags).dPrice));
        // Stock, spec ID and the quantity cap come from the selected spec, and the quantity
        // restarts at 1 and is posted, so each spec change or reload begins at one item.
        kunCun.setText(goodsEntity.standardEntities.get(iTags).iTotalStockAmount + "");//库存
        goodsEntity.sStandardsId = goodsEntity.standardEntities.get(iTags).ID;
        goodsEntity.totalAmount = goodsEntity.standardEntities.get(iTags).iTotalStockAmount;
        buyNum.setText("1");
        goodsEntity.buyNum = 1;
        EventBus.getDefault().post(goodsEntity, "SUBSCRIBER_GOODS");
    }

    private void getData(int type, String goodsID) {
        // Callers map type 3 to 2; any other value sends no request, and type 0 sends no goods ID.
        switch (type) {
            case 0:
                getAgentGoodsDetail(StringUtils.getUserId(getActivity()));
                break;
            case 1:
                getGetFlashSaleGoodsDetail(StringUtils.getUserId(getActivity()), goodsID);
                break;
            case 2:
                getGoodsDetail(StringUtils.getUserId(getActivity()), goodsID);
                break;
        }
    }

    /**
     * 代理商商品详情
     */
    private void getAgentGoodsDetail(String token) {
        // All three requests use action 0, so success treats their replies alike; the loading view
        // is closed here only when building or sending the request throws.
        try {
            showLoading();
            JSONObject js = new JSONObject();
            js.put("uMemberId", token);
            okHttpUtils.okHttpPostAction(0, "app.GetAgentGoodsDetail", js);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 获取抢购商品详情
     *
     * @param token
     * @param uLimitID
     */
    private void getGetFlashSaleGoodsDetail(String token, String uLimitID) {
        // The goods ID is sent as uLimitId for flash-sale goods.
        try {
            showLoading();
            JSONObject js = new JSONObject();
            js.put("uMemberId", token);
            js.put("uLimitId", uLimitID);
            okHttpUtils.okHttpPostAction(0, "app.GetGetFlashSaleGoodsDetail", js);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 查询商品详情
     *
     * @param token
     * @param uGoodsId
     */
    private void getGoodsDetail(String token, String uGoodsId) {
        // Serves types 2 and 3.
        try {
            showLoading();
            JSONObject js = new JSONObject();
            js.put("uMemberId", token);
            js.put("uGoodsId", uGoodsId);
            okHttpUtils.okHttpPostAction(0, "app.GetGoodsDetail", js);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    //成功回调
    @Override
    public void success(int action, String result) {
        // Loading and refresh are ended before parsing, so both end even when the reply cannot be
        // parsed.
        try {
            dismissLoading();
            refresh.finishRefresh();
            JSONObject jsonObject = new JSONObject(result);
            // A reply with success false shows its message and leaves the page unchanged.
            if (jsonObject.getBoolean("success")) {
                if (action == 0) {//商品详情
                    goodsEntity = UtilJSONHelper.getSingleBean(jsonObject.getString("data"), GoodsEntity.class);
                    // Quantity starts at 1 and the cap starts at iAmount until a spec is selected.
                    goodsEntity.buyNum = 1;
                    goodsEntity.totalAmount = goodsEntity.iAmount;
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("GoodsPictureses");
                    // Pictures and comments are cleared and refilled from the raw data arrays.
                    goodsEntity.imgUrl.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        goodsEntity.imgUrl.add(jsonArray.getJSONObject(i).getString("sPicUrl"));
                    }
                    JSONArray jsonArray1 = jsonObject.getJSONObject("data").getJSONArray("Comments");
                    goodsEntity.commentEntities.clear();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        goodsEntity.commentEntities.add(UtilJSONHelper.getSingleBean(jsonArray1.getString(i), CommentEntity.class));
                    }
                    // Specs and tags are rebuilt only when the reply has a "Standards" array;
                    // otherwise tags keeps its earlier entries.
                    if (jsonObject.getJSONObject("data").has("Standards")) {
                        goodsEntity.standardEntities.clear();
                        tags.clear();
                        JSONArray jsonArray2 = jsonObject.getJSONObject("data").getJSONArray("Standards");
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            goodsEntity.standardEntities.add(UtilJSONHelper.getSingleBean(jsonArray2.getString(i), StandardEntity.class));
                            tags.add(goodsEntity.standardEntities.get(i).sStandardsName);
                        }
                    }
                    // An out-of-range selection resets to the first spec; with index 2 selected
                    // and a new list of 2 specs it becomes 0.
                    if (iTags >= goodsEntity.standardEntities.size()) {
                        iTags = 0;
                    }
                    setValues(goodsEntity);
                }
            } else {
                showToast(jsonObject.getString("message"));
            }

        } catch (Exception e) {
            // Parse failures are only logged.
            e.printStackTrace();
        }
    }

    //失败回调
    @Override
    public void error(int action, String result) {
        // Same cleanup as success, with no message shown.
        dismissLoading();
        refresh.finishRefresh();
    }


}
