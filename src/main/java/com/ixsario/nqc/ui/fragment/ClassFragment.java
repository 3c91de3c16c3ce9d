/*
 * Shows a three-column vertical grid of categories parsed from a JSON array string passed in the
 * fragment arguments under "str". onCreateView inflates the layout and calls inintView, which
 * binds the views, attaches a ClassAdapter built on allList, and then calls getData. getData fills
 * that same list in place and notifies the adapter. The view binding is released in onDestroyView.
 */
package com.ixsario.nqc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.ClassAdapter;
import com.ixsario.nqc.entity.ClassTypeEntity;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClassFragment extends BaseFragment {


    @BindView(R.id.classList)
    RecyclerView classList;
    /**
     * Set in inintView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<ClassTypeEntity> allList = new ArrayList<>();
    private ClassAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_class, container, false);
        inintView(inflate);
        return inflate;
    }


    /**
     * The adapter must be attached before getData runs, because getData calls notifyDataSetChanged
     * on it.
     */
    private void inintView(View inflate) {
        unbinder = ButterKnife.bind(this, inflate);
        String string = getArguments().getString("str");
        GridLayoutManager grid = new GridLayoutManager(getActivity(), 3);
        grid.setOrientation(GridLayoutManager.VERTICAL);
        classList.setLayoutManager(grid);
        adapter = new ClassAdapter(allList, getActivity());
        classList.setAdapter(adapter);
        getData(string);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData(String string) {
        try {
            // A null or empty argument returns early and leaves the grid empty.
            if (StringUtils.isEmpty(string)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(string);
            // Clearing first makes a repeated call replace the items instead of appending to them.
            allList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must have ID, sImg, sName and child. A missing key throws
                // JSONException, which the catch logs, and then items already added stay in the
                // list while notifyDataSetChanged is skipped.
                allList.add(new ClassTypeEntity(jsonArray.getJSONObject(i).getString("ID"),
                        jsonArray.getJSONObject(i).getString("sImg"),
                        jsonArray.getJSONObject(i).getString("sName"),
                        jsonArray.getJSONObject(i).getString("child"),
                        false
                ));
                // Only the first item starts selected; with three elements, index 0 gets isSelect
                // true and indexes 1 and 2 stay false.
                if (i == 0) {
                    allList.get(i).isSelect = true;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
