/*
 * Home search screen. On first start it shows the agreement dialog once. It keeps past search
 * terms in its own SharedPreferences file, separate from checkFragment's, shows them deduplicated
 * in a grid, and passes a typed term to TradeMarkActivity. A search appends the term, saves the
 * full list as a count plus numbered entries, and reloads and deduplicates the list through
 * getHistoryData and getData. Grid taps refill the search box, and three tiles open article pages
 * in NewsActivity.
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
import com.ixrazo.huas.ui.activity.NewsActivity;
import com.ixrazo.huas.ui.activity.TradeMarkActivity;
import com.ixrazo.huas.ui.activity.TreatyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class homeFragment extends Fragment {


    Unbinder unbinder;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.home_bt1)
    LinearLayout bt1;
    @BindView(R.id.home_bt2)
    LinearLayout bt2;
    @BindView(R.id.home_bt3)
    LinearLayout bt3;
    @BindView(R.id.gv_home_history)
    GridView gvHistory;

    private SimpleAdapter simpleAdapter;
    private SharedPreferences histPre;
    List<String> listHistory = new ArrayList<String>();

    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();


    /**
     * Mirrors the stored flag, which stays true until the dialog has been shown once.
     */
    private boolean isFirstD = true;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // The flag lives in its own preferences file, which is also named "isFirstDl". A missing
        // value counts as a first run.
        preferences = getActivity().getSharedPreferences("isFirstDl", getActivity().MODE_PRIVATE);
        isFirstD = preferences.getBoolean("isFirstDl", true);
        if (isFirstD) {
            dialog();
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is written as false as soon as the dialog is shown, whichever button is
            // later pressed, so the dialog appears only once until the app's data is cleared.
            editor.putBoolean("isFirstDl", false);
            editor.commit();
        }
        getHistoryData();

        return rootView;
    }

    private void getHistoryData() {
        histPre = getActivity().getSharedPreferences("HistoryDataList", getActivity().MODE_PRIVATE);

        // The count is written by the search branch. The default of 0 means no history, which
        // leaves the grid empty.
        int historyNums = histPre.getInt("HistoryNums", 0);
        for (int i = 0; i < historyNums; i++) {
            // Missing keys give null, and deduplication treats nulls as equal to each other.
            String historyItem = histPre.getString("item_" + i, null);
            listHistory.add(historyItem);
        }

        // getData hands back the same list object after refilling it, so the listener below
        // indexes the rows the adapter shows.
        list = getData();

        Log.d("获取的list", list + "....................................");

        // Each row maps the key "history" to R.id.history_tv in item_history.
        simpleAdapter = new SimpleAdapter(getActivity(), list, R.layout.item_history, new String[]{"history"},
                new int[]{R.id.history_tv});

        gvHistory.setAdapter(simpleAdapter);

        //设置点击事件
        gvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Setting the text fires the watcher, which enables the search button when the
                // entry is not empty.
                etQuery.setText( list.get(position).get("history"));

            }
        });


    }

    private void dialog() {

        // The activity is the context the dialog's links start new screens from.
        TreatyDialog td = new TreatyDialog(getActivity(), R.style.CustomDialog);
        td.show();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are invalid after this; onCreateView binds them afresh if the view is
        // created again.
        unbinder.unbind();
    }

    private void initView() {
        etQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The button is disabled on each edit, and onTextChanged then decides. An empty
                // box therefore always leaves it disabled, for example after the box is cleared
                // following a search.
                btnQuery.setBackground(getResources().getDrawable(R.mipmap.btn_unselected));
                btnQuery.setTextColor(getResources().getColor(R.color.white));
                btnQuery.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etQuery.getText().length() > 0) {
                    btnQuery.setBackground(getResources().getDrawable(R.mipmap.btn_login));
                    btnQuery.setTextColor(getResources().getColor(R.color.white));
                    btnQuery.setEnabled(true);
                } else {
                    btnQuery.setBackground(getResources().getDrawable(R.mipmap.btn_unselected));
                    btnQuery.setTextColor(getResources().getColor(R.color.white));
                    btnQuery.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.btn_query, R.id.home_bt1, R.id.home_bt2, R.id.home_bt3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query:

                // The term is added even when it is already present. The duplicate is saved and
                // removed on reload, so the term keeps its earlier place.
                listHistory.add(etQuery.getText().toString());
                //存储历史搜索记录
                SharedPreferences preferences = getActivity().getSharedPreferences("HistoryDataList", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Stored as a count plus item_0 to item_(n-1). Reads stop at the count, so any
                // stale higher keys are ignored.
                editor.putInt("HistoryNums", listHistory.size());
                for (int i = 0; i < listHistory.size(); i++) {
                    editor.putString("item_" + i, listHistory.get(i));
                }
                // commit is synchronous, so the reload on the next line sees the saved list.
                // Example: with ["x"] in memory, searching "y" gives ["x","y"], which is saved
                // with a count of 2. The reload appends both to make ["x","y","x","y"], and
                // deduplication yields ["x","y"].
                editor.commit();
                getHistoryData();
                Intent intent = new Intent(getActivity(), TradeMarkActivity.class);
                // The term is taken before the box is cleared below. The cleared box then disables
                // the button through the watcher.
                intent.putExtra("bankName", etQuery.getText().toString());
                etQuery.setText("");
                startActivity(intent);

                break;
            case R.id.home_bt1:

                Intent intent1 = new Intent(getActivity(), NewsActivity.class);
                // Each tile passes a page address to NewsActivity under the "new" extra.
                intent1.putExtra("new", "https://baike.sogou.com/m/v496635.htm");
                startActivity(intent1);
                break;
            case R.id.home_bt2:

                Intent intent2 = new Intent(getActivity(), NewsActivity.class);
                intent2.putExtra("new", "https://zhuanlan.zhihu.com/p/61727664");
                startActivity(intent2);

                break;
            case R.id.home_bt3:

                Intent intent3 = new Intent(getActivity(), NewsActivity.class);
                intent3.putExtra("new", "https://zhinan.sogou.com/guide/detail/?id=1610040475");
                startActivity(intent3);
                break;

            default:
                break;

        }
    }

    /**
     * Deduplicates listHistory in place, keeping each term's first occurrence, then refills list
     * with one map per term. The inner loop counts down from the end to i+1, so a removal never
     * shifts an index still to be checked. For example, ["b","a","b","b"] gives ["b","a"].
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

        // Emptied first because list is the adapter's backing object; otherwise every reload would
        // append another copy of the rows.
        list.clear();

        for (int i = 0; i < listHistory.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("history", listHistory.get(i));
            list.add(map);
        }
        return list;

    }


}
