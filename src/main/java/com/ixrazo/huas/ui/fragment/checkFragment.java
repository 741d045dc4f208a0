/*
 * Search screen that keeps past search terms in a private SharedPreferences file, shows them
 * without duplicates in a grid, and opens CompanyQueryActivity with the typed term. Each search
 * appends the term and saves the whole list as a count plus numbered entries. It then reloads and
 * deduplicates the list through getHistoryData and getData before the grid is rebuilt. Tapping a
 * grid entry copies it back into the search box. Three fixed tiles open article pages in
 * NewsTwoActivity.
 */
package com.ixrazo.huas.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrazo.huas.R;
import com.ixrazo.huas.ui.activity.CompanyQueryActivity;
import com.ixrazo.huas.ui.activity.NewsTwoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class checkFragment extends Fragment {


    /**
     * Released in onDestroyView, after which the bound views must not be used.
     */
    Unbinder unbinder;
    @BindView(R.id.et_cb_query)
    EditText etCbQuery;
    @BindView(R.id.btn_cb_query)
    Button btnCbQuery;
    @BindView(R.id.check_bt1)
    LinearLayout bt1;
    @BindView(R.id.check_bt2)
    LinearLayout bt2;
    @BindView(R.id.check_bt3)
    LinearLayout bt3;
    @BindView(R.id.gv_cb_history)
    GridView gvCbHistory;

    private SimpleAdapter simpleAdapter;
    private SharedPreferences histPre;
    /**
     * In-memory search terms. The list can hold duplicates between a new search and the next
     * getData call, which removes them and keeps the first occurrence of each.
     */
    List<String> listHistory = new ArrayList<String>();

    /**
     * Rows for the SimpleAdapter, each mapping "history" to one term. getData clears and refills
     * this same object, so the adapter and the grid click listener read the same rows.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_check_business, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView and getHistoryData touch the bound views, so they must run after
        // ButterKnife.bind.
        initView();
        getHistoryData();

        return rootView;
    }

    private void initView() {
        etCbQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit first disables the button, and onTextChanged then re-enables it only
                // if the box is not empty. For example, typing "a" enables it, and deleting back
                // to "" leaves it disabled.
                btnCbQuery.setBackground(getResources().getDrawable(R.mipmap.btn_unselected));
                btnCbQuery.setTextColor(getResources().getColor(R.color.white));
                btnCbQuery.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etCbQuery.getText().length() > 0) {
                    btnCbQuery.setBackground(getResources().getDrawable(R.mipmap.btn_login));
                    btnCbQuery.setTextColor(getResources().getColor(R.color.white));
                    btnCbQuery.setEnabled(true);
                } else {
                    btnCbQuery.setBackground(getResources().getDrawable(R.mipmap.btn_unselected));
                    btnCbQuery.setTextColor(getResources().getColor(R.color.white));
                    btnCbQuery.setEnabled(false);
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
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cb_query, R.id.check_bt1, R.id.check_bt2, R.id.check_bt3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cb_query:
                // The term is added even if it is already listed. The duplicate is saved and is
                // dropped only when getHistoryData deduplicates the list.
                listHistory.add(etCbQuery.getText().toString());
                //存储历史搜索记录
                SharedPreferences preferences = getActivity().getSharedPreferences("HistoryCheckDataList", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Saved as a count plus item_0 to item_(n-1). Readers stop at the count, so any
                // higher item_ keys left by a longer earlier save are ignored.
                editor.putInt("HistoryCheckNums", listHistory.size());
                for (int i = 0; i < listHistory.size(); i++) {
                    editor.putString("item_" + i, listHistory.get(i));
                }
                // commit writes synchronously, so getHistoryData on the next line reads the new
                // entries.
                editor.commit();
                // This appends the stored entries to listHistory again. Example: with ["a","b"] in
                // memory, searching "a" gives ["a","b","a"], which is saved with a count of 3. The
                // reload makes 6 entries, and deduplication yields ["a","b"], so a repeated term
                // keeps its old position.
                getHistoryData();

                Intent intent = new Intent(getActivity(), CompanyQueryActivity.class);
                // The term is read before the next line clears the box. Clearing the box also
                // fires the watcher, which disables the button.
                intent.putExtra("keyWord", etCbQuery.getText().toString());
                etCbQuery.setText("");
                startActivity(intent);
                break;

            case R.id.check_bt1:

                Intent intent1 = new Intent(getActivity(), NewsTwoActivity.class);
                // Each tile passes a page address to NewsTwoActivity under the "newTwo" extra.
                intent1.putExtra("newTwo", "http://www.gdcenn.cn/a/202102/498011.html");
                startActivity(intent1);
                break;
            case R.id.check_bt2:

                Intent intent2 = new Intent(getActivity(), NewsTwoActivity.class);
                intent2.putExtra("newTwo", "https://mparticle.uc.cn/article.html?pagetype=share&app=smds-iflow&title_type=2&uc_param_str=frdnsnpfvecpntnwprdssskt&wm_aid=c8b92d2bba84474f8999e698ac631d12&wm_id=2c485d4a97244b07ab174ba08be51c28&uc_share_depth=1");
                startActivity(intent2);

                break;
            case R.id.check_bt3:

                Intent intent3 = new Intent(getActivity(), NewsTwoActivity.class);
                intent3.putExtra("newTwo", "https://mparticle.uc.cn/article.html?pagetype=share&app=smds-iflow&uc_param_str=frdnsnpfvecpntnwprdssskt&wm_aid=aabd75e028f84b4d92703e52f44753c9&wm_id=f1e88d76e8de441c88831ab2dca51e5b&uc_share_depth=1");
                startActivity(intent3);
                break;

            default:
                break;

        }
    }


    private void getHistoryData() {
        histPre = getActivity().getSharedPreferences("HistoryCheckDataList", getActivity().MODE_PRIVATE);
        int historyNums = histPre.getInt("HistoryCheckNums", 0);
        for (int i = 0; i < historyNums; i++) {
            // A missing entry reads as null and is added as null. TextUtils.equals treats two
            // nulls as equal, so deduplication collapses them into one.
            String historyItem = histPre.getString("item_" + i, null);
            listHistory.add(historyItem);
        }
        // getData returns the same object it refilled, so this assignment leaves the click
        // listener reading the adapter's rows.
        list = getData();

        Log.d("获取的list", list + "....................................");
        simpleAdapter = new SimpleAdapter(getActivity(), list, R.layout.item_history, new String[]{"history"},
                new int[]{R.id.history_tv});
        // A new adapter is built on each call, so the grid picks up the refreshed rows.
        gvCbHistory.setAdapter(simpleAdapter);

        //设置点击事件
        gvCbHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly because the adapter was built over that list.
                etCbQuery.setText(list.get(position).get("history"));

            }
        });


    }

    /**
     * Removes later duplicates from listHistory in place, then rebuilds the adapter rows. j walks
     * down from the end to i+1, so removing index j never shifts an element that is still to be
     * compared. For example, ["a","b","a","c","b"] becomes ["a","b","c"].
     */
    private List<Map<String, String>> getData() {
        /*
         * 删除重复搜索数据
         * */
        //嵌套循环
        for (int i = 0; i < listHistory.size(); i++) {
            //遍历元素与集合后的每个元素比较,相同就删除
            for (int j = listHistory.size() - 1; j > i; j--) {
                if (TextUtils.equals(listHistory.get(i), listHistory.get(j))) {
                    //移除listHistory这个集合中的与listHistory.get(i)元素相同的元素
                    listHistory.remove(j);
                }

            }
        }
        // Cleared first because list is the adapter's backing object; otherwise rows would pile up
        // on every call.
        list.clear();
        for (int i = 0; i < listHistory.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("history", listHistory.get(i));
            list.add(map);
        }
        return list;
    }


}
