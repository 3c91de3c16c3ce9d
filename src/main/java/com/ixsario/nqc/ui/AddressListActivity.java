/*
 * Shows the member's pickup addresses fetched from the server and lets the user edit, delete or
 * set a default address, or pick one when started in select mode. Each server call goes through
 * okHttpUtils with a request type of 0 (list), 1 (delete) or 2 (set default), and success()
 * branches on that type to update allList in place. iEditItem carries the row being acted on from
 * the adapter callback to the server reply. iMoRen tracks which row is the default. EventBus posts
 * under fixed tags trigger a reload here, hand a chosen address back to its caller, and report a
 * list left empty after a delete.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.AddressAdapter;
import com.ixsario.nqc.entity.AddressEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddressListActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, AddressAdapter.OnClickAddressListener, AdapterView.OnItemClickListener {

    /****************************widget*****************************/
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.addressList)
    ListView addressList;

    /****************************network****************************/
    private OkHttpUtils okHttpUtils;

    /****************************variable***************************/
    private AddressAdapter addressAdapter;
    /**
     * Shared with the adapter and only cleared and refilled, never replaced, so
     * notifyDataSetChanged always refers to the list the adapter holds.
     */
    private List<AddressEntity> allList = new ArrayList<>();
    /**
     * Position in allList of the entry whose bDefault is true, or -1 when there is none; every
     * success branch keeps it in step so a new default can clear the old flag without scanning the
     * list.
     */
    private int iMoRen = -1;
    /**
     * Set by delAction or setMORenAction and read again in success for request 1 or 2, so it must
     * still point at the same row when the reply arrives.
     */
    private int iEditItem;
    /**
     * When true, tapping a row returns that address to the caller instead of doing nothing.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        // 初始化黄油刀控件绑定框架
        ButterKnife.bind(this);

        // 初始化组件
        ininitView();
    }

    /**
     * @desc   初始化组件
     */
    private void ininitView() {
        titleName.setText("提货信息");
        setTitleBar(R.color.d51f28);

        // A missing extra means browse-only mode.
        isSelect = getIntent().getBooleanExtra("isSelect", false);

        // 收货地址
        addressList.setOnItemClickListener(this);
        // The activity is passed twice: once as the context and once as the listener that receives
        // the edit, delete and set-default callbacks.
        addressAdapter = new AddressAdapter(this, this, allList);
        addressList.setAdapter(addressAdapter);

        // 网络回调
        okHttpUtils = new OkHttpUtils(this, this);

        // okHttpUtils must already exist here, because the request is sent through it.
        getAddressList();
    }

    @OnClick({R.id.backAction, R.id.newAddressAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                // 返回
                finish();
                break;
            case R.id.newAddressAction:
                // 新建地址
                startActivity(new Intent(this, EditAddressActivity.class));
                break;
        }
    }

    /**
     * Any post with this tag reloads the whole list from the server; the payload is ignored.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_ADDRESSLIST")
    void refreshData(Object object) {
        getAddressList();
    }

    /**
     * @desc   编辑自提站点
     */
    @Override
    public void editAction(int position) {
        Intent intent = new Intent(this, EditAddressActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires AddressEntity to implement Serializable.
        bundle.putSerializable("address", allList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @desc   删除自提站点
     */
    @Override
    public void delAction(int position) {
        iEditItem = position;
        new AlertDialog(this).builder().setMsg("确认删除该自提站点？").
                setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads iEditItem when the user confirms, not the position captured when the
                // dialog opened.
                deleteAddress(allList.get(iEditItem).ID);
            }
        }).show();
    }

    /**
     * @desc   设置默认
     */
    @Override
    public void setMORenAction(int position) {
        // Choosing the entry that is already the default sends no request.
        if (!allList.get(position).bDefault) {
            iEditItem = position;
            setDefault(allList.get(position).ID);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isSelect) {
            return;
        }
        // Subscribers to this tag receive the chosen AddressEntity, and the activity then closes.
        EventBus.getDefault().post(allList.get(position), "SUBSCRIBER_SELECT_ADDRESS");
        finish();
    }

    /**
     * @desc   获取自提点列表
     */
    private void getAddressList() {
        try {
            // Balanced by dismissLoading in success or error, or in the catch below if the request
            // could not be built.
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetAddressList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * @desc   删除
     */
    private void deleteAddress(String addressId) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uAddressId", addressId);
            okHttpUtils.okHttpPostAction(1, "app.DeleteAddress", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * @desc   设置默认
     */
    private void setDefault(String addressId) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uAddressId", addressId);
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(2, "app.SetDefault", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int requestType, String object) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(object);
            // A reply with success false only shows the server message and leaves the list and
            // both indexes untouched.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (requestType) {
                case 0:
                    allList.clear();
                    // Reset so a list without a default leaves -1; if several entries have
                    // bDefault set, the last one wins.
                    iMoRen = -1;
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        // index equals the position in allList because the list was cleared just
                        // before the loop.
                        allList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(index), AddressEntity.class));
                        if (allList.get(index).bDefault) {
                            iMoRen = index;
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // The default index is adjusted before removal because removing a row shifts
                    // every later row down by one. For example, with the default at 3 and row 1
                    // deleted, iMoRen becomes 2.
                    if (allList.get(iEditItem).bDefault) {
                        iMoRen = -1;
                    } else if (iEditItem < iMoRen) {
                        // 删除默认项之前的条目后，默认项下标前移
                        iMoRen--;
                    }
                    allList.remove(iEditItem);
                    addressAdapter.notifyDataSetChanged();
                    showToast(jsonObject.getString("message"));
                    if (allList.size() == 0) {
                        // Posted only when the last address is gone, to notify the confirm-order
                        // subscriber.
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CONFIRMORDER");
                    }
                    break;
                case 2:
                    // Updates the flags locally instead of reloading, clearing the old default
                    // before marking the new one.
                    if (iMoRen != -1) {
                        allList.get(iMoRen).bDefault = false;
                    }
                    allList.get(iEditItem).bDefault = true;
                    iMoRen = iEditItem;
                    addressAdapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Refreshes the adapter even after a parse failure, so it shows whatever rows were
            // added before the exception.
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(int requestType, String error) {
        // A network failure only closes the loading indicator and shows the error; the list and
        // indexes stay as they were.
        dismissLoading();
        showToast(error);
    }
}
