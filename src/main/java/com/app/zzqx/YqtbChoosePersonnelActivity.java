/*
 * Lists the family members returned by report/family_member and lets the user open a form for one
 * of them or for a new entry. The list is fetched during data setup and again on each resume once
 * the first response has arrived, so changes made in the opened form show on return. The isFirst
 * flag ties these together: it limits the loading popup to the first request and keeps onResume
 * from fetching before that response is handled. Both the add button and each row open
 * YqtbOthersActivity; a row also passes its member as JSON.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.FamilyMemberEt;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

//选择人员
public class YqtbChoosePersonnelActivity extends AppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.ll_not_data)
    View ll_not_data;

    @BindView(R.id.ll_add)
    View ll_add;

    private MyAdapter adapter;

    /**
     * True until the first response is handled; decides whether the loading popup is shown and
     * whether onResume refetches.
     */
    private boolean isFirst=true;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);


        //添加
        RxView.clicks(ll_add).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // No extra is passed, so the form opens without member data.
                Intent intent = new Intent(YqtbChoosePersonnelActivity.this, YqtbOthersActivity.class);
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        });


        // With nested scrolling off, the list scrolls together with its parent rather than on its
        // own.
        recycler_view.setNestedScrollingEnabled(false);
        adapter=new MyAdapter(R.layout.yqtb_choose_personnel_item);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void initDataM() {
        super.initDataM();
        apiReportFamilyMember();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Skipped while isFirst is true, so a resume before the first response starts no second
        // request.
        if (!isFirst){
            apiReportFamilyMember();
        }
    }


    //展示亲属成员列表
    private void apiReportFamilyMember(){
        if (isFirst){
            loadingPopup.setTitle("加载中...");
            loadingPopup.show();
        }
        // The request sends an empty parameter map.
        HashMap paramsMap=new HashMap<>();
        RxHtpp.INSTANCE.rxPost("report/family_member", paramsMap, new HtppCallBack<List<FamilyMemberEt>>() {

            @Override
            public BaseBean<List<FamilyMemberEt>> onTransition(String s) {
                // Parses the raw response into a BaseBean whose data is a list of members.
                return GsonUtils.fromJson(s,new TypeToken<BaseBean<List<FamilyMemberEt>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<FamilyMemberEt>> baseBean) {

                // A null list is replaced by an empty one, so the branch below treats it as no
                // data.
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }

                if (isFirst){
                    loadingPopup.dismiss();
                }




                //数据为空
                if (baseBean.getData() ==null || baseBean.getData().size()==0){
                    ll_not_data.setVisibility(View.VISIBLE);

                    // Clearing and notifying removes rows left from an earlier fetch when the new
                    // list is empty.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();

                }else {
                    //数据不为空
                    ll_not_data.setVisibility(View.GONE);

                    // Old rows are dropped before the new ones are added, so each fetch replaces
                    // the list instead of appending to it.
                    adapter.getData().clear();

                    adapter.addData(baseBean.getData());


                }
                // Set only after a response is handled, so later resumes refetch and later loads
                // run without the popup.
                isFirst=false;

            }
        });

    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String barTitleM() {
        return "家人填报";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public int initVariableIdM() {
        return R.layout.yqtb_choose_personnel_activity;
    }

    /**
     * Adapter over the fetched members, one row for each, showing the real name.
     */
    class MyAdapter extends BaseQuickAdapter<FamilyMemberEt, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FamilyMemberEt info) {
            TextView tv_name = helper.getView(R.id.tv_name);

            tv_name.setText(info.getReal_name());



            //点击
            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The row's member is serialised to JSON under the data extra, which
                    // YqtbOthersActivity parses back into a FamilyMemberEt.
                    Intent intent = new Intent(YqtbChoosePersonnelActivity.this, YqtbOthersActivity.class);

                    intent.putExtra("data",GsonUtils.toJson(info));
                    ActivityUtils.getTopActivity().startActivity(intent);


                }
            });
        }
    }
}
