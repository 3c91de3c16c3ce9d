package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.ClassOneAdapter;
import com.ixsario.nqc.entity.ClassTypeEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.GoodsListActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.MessageListActivity;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Category screen. A list of top-level categories sits beside mFrameLayout, which holds one child
 * fragment per category; these are hidden or shown as the selection changes.
 */
public class FindFragment extends BaseFragment implements OkHttpUtils.OkHttpListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener{
    @BindView(R.id.msgRead)
    ImageView msgRead;
    @BindView(R.id.searchGoodsName)
    EditText searchGoodsName;
    @BindView(R.id.classList)
    ListView classList;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    Unbinder unbinder;
    private OkHttpUtils okHttpUtils;
    /**
     * The adapter shares this list, so it is changed in place and followed by
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<ClassTypeEntity> allList=new ArrayList<>();
    private ClassOneAdapter adapter;
    /**
     * Must stay a valid index into allList whenever the list is non-empty, because it is used to
     * read the selected entry.
     */
    private int itemAction=0;   //当前标签
    private FindTabFactory tabFactory;
    /**
     * The tab shown last. It is passed back to the factory so it can be hidden when another tab is
     * shown.
     */
    private BaseFragment currentTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_find,container,false);
        inintView(view);
        return view;
    }

    private void inintView(View view) {
        // Paired with unregister in onDestroyView. The subscriber methods touch bound views, so
        // they must only run while the view exists.
        EventBus.getDefault().register(this);
        // Views must be bound before the adapter and listeners below are attached to them.
        unbinder= ButterKnife.bind(this,view);
        okHttpUtils=new OkHttpUtils(this,getActivity());
        adapter=new ClassOneAdapter(getActivity(),allList);
        classList.setAdapter(adapter);
        searchGoodsName.setOnEditorActionListener(this);
        // Uses the child fragment manager, so the category tabs belong to this fragment rather
        // than to the activity.
        tabFactory=new FindTabFactory(R.id.mFrameLayout,getChildFragmentManager());
        classList.setOnItemClickListener(this);
        // Both requests go out together. Their responses are told apart by requestCode 0 and 1 in
        // success.
        getData();
        getMsgCount();
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_CLASSTYPE")
    void refreshTab(String classId){
        refresh(classId);
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_CLASS_DATE")
    void refreshData(Object o){
        getData();
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_FIND_MESSAGE")
    void onRefreshMessge(int count){
        if (count>0) {
            msgRead.setVisibility(View.VISIBLE);
        }else{
            msgRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.msgAction)
    public void onViewClicked() {
        // Messages need a signed-in user. Without one, the login screen opens instead.
        if (StringUtils.isLogin(getActivity())) {
            startActivity(new Intent(getContext(), MessageListActivity.class));
        }else{
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing, so no fragment transaction is
        // issued.
        if (position==itemAction) return;
        // The old row is cleared before itemAction moves, so only one row stays marked.
        allList.get(itemAction).isSelect=false;
        allList.get(position).isSelect=true;
        itemAction=position;
        adapter.notifyDataSetChanged();
        // The child string is used only if no tab exists yet at this position.
        currentTab= tabFactory.getInstanceByIndex(position,allList.get(position).child,currentTab);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action opens the goods list. The method still returns true for every
        // action, so the editor treats all of them as handled.
        if (actionId==EditorInfo.IME_ACTION_SEARCH){
            if (StringUtils.isLogin(getActivity())) {
                String keyWords=v.getText().toString();
                // Keywords that StringUtils.isEmpty reports as empty are sent as "".
                startActivity(new Intent(getContext(), GoodsListActivity.class)
                        .putExtra("sKeyWords",StringUtils.isEmpty(keyWords)?"":keyWords)
                );
            }else{
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
        return true;
    }

    /**
     * 刷新所有数据
     * @param classId
     */
    private void refresh(String classId) {
        // An empty class id is ignored, and the current selection is left as it is.
        if (StringUtils.isEmpty(classId)) return;
        // Marks the row whose ID matches and clears all others. With no match, every row is
        // cleared and itemAction keeps its old index.
        for (int i=0;i<allList.size();i++){
            if(classId.equals(allList.get(i).ID)){
                allList.get(i).isSelect=true;
                itemAction=i;
            }else{
                allList.get(i).isSelect=false;
            }
        }
        adapter.notifyDataSetChanged();
        if (allList!=null&&allList.size()>0) {
            currentTab= tabFactory.getInstanceByIndex(itemAction,allList.get(itemAction).child,currentTab);
        }
    }

    private void getData() {
        try {
            showLoading();
            JSONObject mJsonObject=new JSONObject();
            mJsonObject.put("uMemberId",StringUtils.getUserId(getActivity()));
            okHttpUtils.okHttpPostAction(0,"app.GetCategorys",mJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void getMsgCount() {
        try {
            // No request is sent without a user id, so the unread marker keeps its current state.
            if (StringUtils.isEmpty(StringUtils.getUserId(getActivity()))) return;
            JSONObject mJsonObject=new JSONObject();
            mJsonObject.put("uMemberId",StringUtils.getUserId(getActivity()));
            okHttpUtils.okHttpPostAction(1,"app.GetMsgCount",mJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject=new JSONObject(result);
            // A response with success false only shows its message. The list and the marker are
            // not touched.
            if (!jsonObject.getBoolean("success")){
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (requestCode){
                case 0: //商品分类
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    // Each category load replaces the whole list rather than appending to it.
                    allList.clear();
                    for (int i=0;i<jsonArray.length();i++){
                        allList.add(
                                new ClassTypeEntity(
                                        jsonArray.getJSONObject(i).getString("ID"),
                                        "",
                                        jsonArray.getJSONObject(i).getString("sName"),
                                        jsonArray.getJSONObject(i).getString("child"),
                                        false)
                        );
                        // With no MainActivity.classId, the row at itemAction (the first row on the
                        // first load) is selected. Otherwise the row with that ID is selected and
                        // becomes itemAction.
                        if (StringUtils.isEmpty(MainActivity.classId)) {
                            if (i==itemAction) {
                                allList.get(i).isSelect=true;
                            }
                        }else{
                            if (allList.get(i).ID.equals(MainActivity.classId)) {
                                allList.get(i).isSelect=true;
                                itemAction=i;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // A tab is shown only when at least one category arrived. An empty response
                    // leaves the frame unchanged.
                    if (allList!=null&&allList.size()>0) {
                        currentTab= tabFactory.getInstanceByIndex(itemAction,allList.get(itemAction).child,currentTab);
                    }
                    break;
                case 1:  //未读消息
                    // Same rule as onRefreshMessge: a count above zero shows the marker.
                    if (jsonObject.getInt("data")>0) {
                        msgRead.setVisibility(View.VISIBLE);
                    }else{
                        msgRead.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestCode, String errResult) {
        dismissLoading();
        if (getActivity() == null) return;
        showToast(errResult);
    }
}
