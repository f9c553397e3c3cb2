/*
 * Presents a health report form that a user fills in for themselves or, with pageType 1, for a
 * relative, and posts it to the server. onCreateView runs initView, initData and initEvent in that
 * order, which builds the popups, pickers and image adapter, configures the pickers, then attaches
 * their listeners. Server answers decide which form sections show, fill the province, city,
 * district and town lists in cascade, and mark past report dates. Submitting checks the inputs,
 * uploads pending files one at a time, then sends the record and resets the form.
 */
package com.app.zzqx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.YqtbChoosePersonnelActivity;
import com.app.zzqx.adapter.FileAdapter;
import com.app.zzqx.bean.FamilyMemberEt;
import com.app.zzqx.bean.HistoryDateBean;
import com.app.zzqx.bean.LocalMediaApp;
import com.app.zzqx.bean.OperationBean;
import com.app.zzqx.bean.UploadDataBean;
import com.app.zzqx.bean.YqtbCityBean;
import com.app.zzqx.bean.YqtbStatusBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.HttpUpListener;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.CalendarPopup;
import com.app.zzqx.view.CustomDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * State is spread over fields written by network callbacks on the UI thread and read by the submit
 * path. pageType and relationData are read in initView, so a caller must set them before the view
 * is created.
 */
public class YqtbFragment extends AppFragment{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bar)
    View ll_bar;
    @BindView(R.id.ll_personal_info)
    View ll_personal_info;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    @BindView(R.id.et_my_phone)
    EditText et_my_phone;
    @BindView(R.id.et_emergency_contact_number)
    EditText et_emergency_contact_number;
    @BindView(R.id.ll_isneed)
    LinearLayout llIsneed;
    @BindView(R.id.ll_isFirst)
    LinearLayout llIsFirst;

    @BindView(R.id.tv_dec)
    TextView tv_dec;
    @BindView(R.id.tv_others_fill)
    TextView tv_others_fill;
    @BindView(R.id.tv_choose_shen)
    TextView tvChooseShen;
    @BindView(R.id.tv_choose_shi)
    TextView tvChooseShi;
    @BindView(R.id.tv_choose_quxian)
    TextView tvChooseQuxian;
    @BindView(R.id.tv_choose_xiangzhen)
    TextView tvChooseXiangzhen;
    @BindView(R.id.et_addressinfo)
    EditText etAddressinfo;
    @BindView(R.id.rg_high)
    RadioGroup rgHigh;
    @BindView(R.id.rb_high_is)
    RadioButton rbHighIs;
    @BindView(R.id.rb_high_no)
    RadioButton rbHighNo;
    @BindView(R.id.rg_xinguan)
    RadioGroup rgXinguan;
    @BindView(R.id.rg_body)
    RadioGroup rgBody;
    @BindView(R.id.rb_xinguan_is)
    RadioButton rbXinguanIs;
    @BindView(R.id.rb_xinguan_no)
    RadioButton rbXinguanNo;
    @BindView(R.id.rb_body_is)
    RadioButton rbBodyIs;
    @BindView(R.id.rb_body_no)
    RadioButton rbBodyNo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.recyclerview_img)
    RecyclerView recyclerviewImg;
    @BindView(R.id.tv_history)
    TextView tv_history;
    private BasePopupView basePopupView;
    private int compressindex;
    private CalendarPopup customCalendar;
    private CustomDialog customDialog;
    private LoadingPopupView loadingPopup;
    /**
     * Decides whether the address section is checked and sent in apiComplete; requestCheckStatus
     * sets it true for report class "full" or for errno 5, and false for any other class.
     */
    private boolean isFirst = true;
    /**
     * Report class from the last status answer, sent as "class" by submitYqtb.
     */
    private String reportType = "";

    /*****************检测是否填写信息******************/
    private boolean isFinishInfo = true;
    /*****************检测是否填写信息******************/
    private int shen = -1,shi = -1,qu = -1,xiangzhen = -1;
    /**
     * Radio answers mirrored by the listeners in initEvent; these defaults are the values the
     * post-submit reset restores. The shen, shi, qu and xiangzhen ids above use -1 for nothing
     * chosen, which the picker guards in onViewClicked and the checks in apiComplete test.
     */
    private boolean isHigh = false,isXinguan = false,isBody = true;

    /**
     * Three-level province, city and district wheel; its listener fills shen, shi and qu together,
     * while the single-wheel pickers below each handle one level.
     */
    private CityPickerView mPicker = new CityPickerView();
    private CityConfig cityConfig;
    private CustomCityPicker mPickerxz = null;
    /**
     * Each of these list objects is handed to its picker config in initData and afterwards only
     * cleared and refilled; none of them is reassigned.
     */
    private List<CustomCityData> mXzListData = new ArrayList<>();
    private CustomConfig xzConfig;
    private CustomCityPicker mPickershen = null;
    private List<CustomCityData> mShenListData = new ArrayList<>();
    private CustomConfig shenConfig;
    private CustomCityPicker mPickershi = null;
    private List<CustomCityData> mShiListData = new ArrayList<>();
    private CustomConfig shiConfig;
    private CustomCityPicker mPickerqu = null;
    private List<CustomCityData> mQuListData = new ArrayList<>();
    private CustomConfig quConfig;

    public int pageType = 0;//0 接收为疫情填报，1接收为家人填报
    /**
     * Sent with the status and submit requests; stays "0" unless relationData supplies an id in
     * initView.
     */
    public String relation_id = "0";
    public FamilyMemberEt relationData;
    private int requestIndex = 0;
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 9999;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yqtb, container, false);
        ButterKnife.bind(this, view);
        // initView must run first: it creates the four custom pickers and the loading popup that
        // initData and initEvent dereference, so calling them earlier would throw a
        // NullPointerException.
        initView();
        initData();
        initEvent();
        return view;
    }

    /**
     * The custom pickers use a single wheel, so each of their listeners reads only its first
     * argument, the chosen item.
     */
    private void initEvent() {
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Ids arrive as strings and are parsed to int; a non-numeric id would throw
                // NumberFormatException here.
                shen = Integer.parseInt(province.getId());
                shi = Integer.parseInt(city.getId());
                qu = Integer.parseInt(district.getId());
                tvChooseShen.setText(province.getName());
                tvChooseShi.setText(city.getName());
                tvChooseQuxian.setText(district.getName());
                // Saves the picked names as the config defaults; submitYqtb clears them again
                // after a successful report.
                cityConfig.setDefaultProvinceName(province.getName());
                cityConfig.setDefaultCityName(city.getName());
                cityConfig.setDefaultDistrict(district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
        mPickerxz.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                // A null item shows an error text and leaves xiangzhen as it was, so apiComplete
                // still sees -1 if nothing was chosen before.
                if (province!=null){
                    xiangzhen = Integer.parseInt(province.getId());
                    tvChooseXiangzhen.setText(province.getName());
                    xzConfig.setDefaultProvinceName(province.getName());
                }else{
                    tvChooseXiangzhen.setText("结果出错！");
                }
            }
        });
        mPickershen.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                if (province!=null){
                    shen = Integer.parseInt(province.getId());
                    // A new province invalidates the city and district: their ids go back to -1
                    // and their lists and labels are emptied before the city list for the new
                    // province is requested with grade 2.
                    shi = -1;
                    qu = -1;
                    mShiListData.clear();
                    mQuListData.clear();
                    tvChooseShi.setText("");
                    tvChooseQuxian.setText("");
                    // The loader stays up until the answer in requestShenShiQu dismisses it, which
                    // then opens the city picker.
                    loadingPopup.setTitle("加载数据中...");
                    loadingPopup.show();
                    requestShenShiQu(2,shen);
                    tvChooseShen.setText(province.getName());
                    shenConfig.setDefaultProvinceName(province.getName());
                }else{
                    tvChooseShen.setText("结果出错！");
                }
            }
        });
        mPickershi.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                if (province!=null){
                    // Same cascade one level down: a new city clears the district and requests
                    // grade 3 with the city id as parent.
                    shi = Integer.parseInt(province.getId());
                    qu = -1;
                    mQuListData.clear();
                    tvChooseQuxian.setText("");
                    loadingPopup.setTitle("加载数据中...");
                    loadingPopup.show();
                    requestShenShiQu(3,shi);
                    tvChooseShi.setText(province.getName());
                    shiConfig.setDefaultProvinceName(province.getName());
                }else{
                    tvChooseShi.setText("结果出错！");
                }
            }
        });
        mPickerqu.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                if (province!=null){
                    qu = Integer.parseInt(province.getId());
                    tvChooseQuxian.setText(province.getName());
                    quConfig.setDefaultProvinceName(province.getName());
                }else{
                    tvChooseQuxian.setText("结果出错！");
                }
            }
        });

        // The listener ignores its id argument and reads the group's current checked id; an
        // unchecked group gives -1, which falls to the default branch and yields false.
        rgHigh.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (radioGroup.getCheckedRadioButtonId()){
                case R.id.rb_high_is:
                    isHigh = true;
                    break;
                case R.id.rb_high_no:
                default:
                    isHigh = false;
                    break;
            }
        });
        rgXinguan.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (radioGroup.getCheckedRadioButtonId()){
                case R.id.rb_xinguan_is:
                    isXinguan = true;
                    break;
                case R.id.rb_xinguan_no:
                default:
                    isXinguan = false;
                    break;
            }
        });
        // A cleared group also gives false here, so isBody is true only while rb_body_is is
        // checked; submitYqtb sends its negation as have_fever.
        rgBody.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (radioGroup.getCheckedRadioButtonId()){
                case R.id.rb_body_is:
                    isBody = true;
                    break;
                case R.id.rb_body_no:
                default:
                    isBody = false;
                    break;
            }
        });
    }

    /**
     * The four single-wheel configs differ only in title and in which list field they receive; the
     * three-level config is built first and given to mPicker.
     */
    private void initData() {
        //省市区
        CityConfig.Builder builder = new CityConfig.Builder()
                .title("请选择")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4");
        /*自定义布局中id*/
                builder.setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv);
        builder.setLineHeigh(3); // 中间横线高度
        builder.setShowGAT(true);
        cityConfig = builder.build();
        // mPicker.init already ran in initView, before this config is set.
        mPicker.setConfig(cityConfig);

        //乡镇街道
        xzConfig = new CustomConfig.Builder()
                .title("请选择")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityData(mXzListData)
                .provinceCyclic(false)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setCustomItemLayout(R.layout.item_city)//自定义条目布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(3)
                .build();
        mPickerxz.setCustomConfig(xzConfig);

        //省
        shenConfig = new CustomConfig.Builder()
                .title("请选择省")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityData(mShenListData)
                .provinceCyclic(false)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setCustomItemLayout(R.layout.item_city)//自定义条目布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(3)
                .build();
        mPickershen.setCustomConfig(shenConfig);
        //市
        shiConfig = new CustomConfig.Builder()
                .title("请选择市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityData(mShiListData)
                .provinceCyclic(false)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setCustomItemLayout(R.layout.item_city)//自定义条目布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(3)
                .build();
        mPickershi.setCustomConfig(shiConfig);
        //区县
        quConfig = new CustomConfig.Builder()
                .title("请选择区县")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityData(mQuListData)
                .provinceCyclic(false)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setCustomItemLayout(R.layout.item_city)//自定义条目布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(3)
                .build();
        mPickerqu.setCustomConfig(quConfig);
    }
    /**
     * Sets titles and visibility by pageType, copies relative data into the inputs, creates the
     * loader, starts the status, history and region requests, then builds the pickers, image list
     * and refresh handling.
     */
    private void initView() {
        back.setVisibility(View.INVISIBLE);
        if (pageType == 0){//自己填报
            ll_bar.setVisibility(View.VISIBLE);
            tvTitle.setText("疫情填报");
            tv_dec.setText("您好!为有效防控新型冠状病毒感染的肺炎疫情，确保您和他人的健康，请如实填报您及共同生活人员近期的健康状况，非常感谢!");
            tv_others_fill.setVisibility(View.VISIBLE);
            tv_history.setVisibility(View.VISIBLE);
        }else{//填报家人
            ll_bar.setVisibility(View.GONE);
            tvTitle.setText("家人填报");
            tv_dec.setText("您好!本功能可为他人填报健康信息，请如实填报近期的健康状况，非常感谢!");
            tv_others_fill.setVisibility(View.GONE);
            tv_history.setVisibility(View.GONE);
        }
        // When relationData is set, its id replaces relation_id so the status and submit requests
        // refer to that relative, and the four inputs are prefilled from it.
        if (relationData!=null){
            relation_id = relationData.getId();
            et_my_phone.setText(relationData.getPhone());
            et_id_number.setText(relationData.getId_card());
            et_real_name.setText(relationData.getReal_name());
            et_emergency_contact_number.setText(relationData.getEmergency_contact());
        }
        // Back presses and outside touches do not close the loader, so only the dismiss calls in
        // the request callbacks and closeLoading end it.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(getActivity())
                    .dismissOnBackPressed(false) //按返回键是否关闭弹窗
                    .dismissOnTouchOutside(false)   //是否点击外部关闭弹窗
                    .isLightNavigationBar(true)
                    .isViewMode(true)   //是否以View的形式呈现弹窗
                    .asLoading("");
        }
        // These requests go out before the pickers below are built; their callbacks touch only
        // list fields, views and the loader created just above.
        requestCheckStatus();
        requestHistoryDate();

        // grade 1 with parent 0 fetches the province list.
        requestShenShiQu(1,0);
        requestQxCity();
        mPicker.init(getContext());

        mPickerxz = new CustomCityPicker(getActivity());
        mPickershen = new CustomCityPicker(getActivity());
        mPickershi = new CustomCityPicker(getActivity());
        mPickerqu = new CustomCityPicker(getActivity());
        recyclerviewImg.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        //设置布局管理器
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerviewImg.setLayoutManager(manager);

        //实例化适配器
        fileAdapter = new FileAdapter((AppActivity) getActivity(), 1, 6);
        recyclerviewImg.setAdapter(fileAdapter);

        // Keys are report dates from requestHistoryDate, each mapped to "1"; the history dialog in
        // onViewClicked is given this map.
        markData = new HashMap<>();
        smart_refresh_layout.setEnableLoadMore(false);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestCheckStatus();
                requestHistoryDate();
                // A refresh calls requestShenShiQu(1,0) again, which replaces the province list.
                requestShenShiQu(1,0);
                requestQxCity();
            }
        });

        // A relative's form cannot be pulled to refresh.
        if (pageType == 1){
            smart_refresh_layout.setEnableRefresh(false);
        }

        // throttleFirst lets through only the first tap in each 600 ms window. Without a user id
        // the login screen opens for result 33333; otherwise the personnel chooser starts from the
        // top activity.
        RxView.clicks(tv_others_fill).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                if (Utils.getUserid(getActivity()).isEmpty()) {
                    Intent targetIntent = new Intent(getActivity(), com.app.zzqx.LoginActivity.class);
                    YqtbFragment.this.startActivityForResult(targetIntent, 33333);
                }else {
                    Intent intent = new Intent(getActivity(), YqtbChoosePersonnelActivity.class);
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
            }
        });

    }

    //查询历史填报记录
    HashMap<String,String> markData;
    /**
     * Posts an empty body; on errno 0 every returned date becomes a key in markData with value
     * "1". This method only adds entries, so dates from earlier answers remain, and a repeated
     * date just overwrites its entry. The refresh spinner is stopped on success and failure alike.
     */
    public void requestHistoryDate(){
        HashMap<Object, Object> map = new HashMap<>();
        Api.apiPost(getActivity(), "report/gain_date", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks may arrive after the fragment is detached; getActivity() is then null
                // and the answer is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> smart_refresh_layout.finishRefresh());
            }

            @Override
            public void onResponse(String json) {
                HistoryDateBean bean = new Gson().fromJson(json,HistoryDateBean.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    smart_refresh_layout.finishRefresh();
                    if (bean.getErrno() == 0){
                        for (int i = 0; i < bean.getData().getDate_tabulation().size(); i++) {
                            markData.put(bean.getData().getDate_tabulation().get(i),"1");
                        }
                    }
                });
            }
        });
    }

    //查询申报记录
    public void requestCheckStatus(){
        // Asks whether a report is due for this person; is_self is 1 only when pageType is 0. A
        // failure changes nothing, so the form keeps its current sections.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("relation_id",relation_id);
        map.put("is_self",pageType == 0 ?1 : 0);
        Api.apiPost(getActivity(), "report/check_status", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(String json) {
                YqtbStatusBean bean = new Gson().fromJson(json,YqtbStatusBean.class);
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    if (bean.getErrno() == 0){
                        // need_report true shows the form and hides the success view. Example:
                        // report_class "full" gives isFirst true and opens the first-time section;
                        // any other class gives false and hides it. need_report false shows only
                        // the success view.
                        if (bean.getData().isNeed_report()){
                            llIsneed.setVisibility(View.VISIBLE);
                            rlSuccess.setVisibility(View.GONE);
                            reportType = bean.getData().getReport_class();
                            if ("full".equals(reportType)){
                                isFirst = true;
                                llIsFirst.setVisibility(View.VISIBLE);
                            }else{
                                isFirst = false;
                                llIsFirst.setVisibility(View.GONE);
                            }
                        }else{
                            llIsneed.setVisibility(View.GONE);
                            rlSuccess.setVisibility(View.VISIBLE);
                        }
                    }else if(bean.getErrno() == 5){//未登录
                        // This branch opens the form with its first-time section but leaves
                        // rlSuccess and reportType as they were.
                        llIsneed.setVisibility(View.VISIBLE);
                        isFirst = true;
                        llIsFirst.setVisibility(View.VISIBLE);
                        KLog.i("mlzh","执行了未登录============");
                    }
                });
            }
        });
    }


    /**
     * 按级别获取省、市、区县列表
     */
    public void requestShenShiQu(int grade , int parent_id){
        // grade picks the level (1 province, 2 city, 3 district, by the calls in initView and
        // initEvent) and parent_id the containing region; each answer row becomes a CustomCityData
        // of id string and name.
        Map<Object,Object> map = new HashMap<>();
        map.put("grade",grade);
        map.put("parent_id",parent_id);
        Api.apiPost(getActivity(), "region/gain_tabulation", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure just closes the loader; the picker for the requested level is
                // not opened.
                loadingPopup.dismiss();
            }

            @Override
            public void onResponse(String json) {
                YqtbCityBean bean = new Gson().fromJson(json,YqtbCityBean.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // Every level of the answer is null-checked before use, so a missing list is
                    // handled like an error.
                    if (bean != null && bean.getErrno() == 0 && bean.getData() != null && bean.getData().getTabulation() != null) {
                        List<CustomCityData> mListData = new ArrayList<>();
                        for (int i = 0; i < bean.getData().getTabulation().size(); i++) {
                            CustomCityData data = new CustomCityData(String.valueOf(bean.getData().getTabulation().get(i).getId()), bean.getData().getTabulation().get(i).getName());
                            mListData.add(data);
                        }
                        //省
                        if (grade == 1){
                            mShenListData.clear();
                            mShenListData.addAll(mListData);
                        }else if(grade == 2){
                            mShiListData.addAll(mListData);
                            // The picker opens after a 1000 ms delayed dismiss, once the loading
                            // popup has gone. If errno is not 0, the popup is dismissed without
                            // opening a picker.
                            loadingPopup.delayDismissWith(1000,() -> {
                                mPickershi.showCityPicker();
                            });
                        }else{
                            mQuListData.addAll(mListData);
                            loadingPopup.delayDismissWith(1000,() -> {
                                mPickerqu.showCityPicker();
                            });
                        }
                    } else if (grade != 1) {
                        loadingPopup.dismiss();
                    }
                });
            }
        });

    }

    /**
     * One bound id is a raw number, not an R.id constant: it is tv_pic's id (res/values/public.xml).
     */
    @OnClick({R.id.ll_choose_shen, R.id.ll_choose_shi, R.id.ll_choose_quxian, R.id.ll_choose_xiangzhen, R.id.tv_history, R.id.btn_finish, 2131363085})
    public void onViewClicked(View view) {
        // Utils.isFastClick gates every bound click; when it returns false the tap is dropped.
        if (!Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_choose_shen:
                Utils.closeFragmentInput(getActivity());
                mPickershen.showCityPicker();
                break;
            case R.id.ll_choose_shi:
                // City needs a province, and district needs both; the checks read the -1 markers,
                // so a new province that cleared shi forces the city to be chosen again.
                if (shen == -1){
                    ToastUtils.showLongToast(getActivity(),"请先选择省");
                    return;
                }
                Utils.closeFragmentInput(getActivity());
                mPickershi.showCityPicker();
                break;
            case R.id.ll_choose_quxian:
                if (shen == -1){
                    ToastUtils.showLongToast(getActivity(),"请先选择省");
                    return;
                }
                if (shi == -1){
                    ToastUtils.showLongToast(getActivity(),"请先选择市");
                    return;
                }
                Utils.closeFragmentInput(getActivity());
                mPickerqu.showCityPicker();
                break;
            case R.id.ll_choose_xiangzhen:
                // The town picker has no precondition; its list comes from requestQxCity, not from
                // the chosen district.
                Utils.closeFragmentInput(getActivity());
                mPickerxz.showCityPicker();
                break;
            case R.id.tv_history:
                if (Utils.getUserid(getActivity()).isEmpty()){
                    ToastUtils.showLongToast(getActivity(),"请先登录");
                    Intent targetIntent = new Intent(getActivity(), com.app.zzqx.LoginActivity.class);
                    startActivityForResult(targetIntent, 33333);
                }else{
                    // The dialog is built once and keeps the markData map it was given; later
                    // history answers put into that same map object.
                    if (customDialog == null){
                        customDialog = new CustomDialog(getActivity(), R.layout.custom_calendar_popup,markData);
                    }
                    customDialog.show();
                }
                break;
            case R.id.btn_finish:
                apiComplete();
                break;
            case R.id.tv_pic:
                // Reveals the image list; submitYqtb hides it again after a successful report.
                tvPic.setVisibility(View.GONE);
                recyclerviewImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Emptied by the reset in submitYqtb; the file ids actually sent are joined in apiComplete.
     */
    StringBuffer fileIds = new StringBuffer();
    /**
     * Runs the whole submit: login check, required inputs, address when isFirst, then the image
     * list. It is also the end step of submitImage, so after uploads it runs again from the top
     * and rebuilds the map from the current inputs.
     */
    private void apiComplete() {
        if (Utils.getUserid(getActivity()).isEmpty()) {
            ToastUtils.showLongToast(getActivity(),"请先登录");
            Intent targetIntent = new Intent(getActivity(), com.app.zzqx.LoginActivity.class);
            YqtbFragment.this.startActivityForResult(targetIntent, 33333);
        }else {
            Map<Object, Object> map = new HashMap<>();
            String realname = et_real_name.getText().toString();
            String idCard = et_id_number.getText().toString();
            String phone = et_my_phone.getText().toString();
            String emergencyContact = et_emergency_contact_number.getText().toString();
            // Inputs are checked in the order name, id card, phone, emergency contact, and the
            // first empty one shows its toast and stops. Only zero-length text fails, since these
            // values are not trimmed, unlike the address.
            if (StringUtils.isEmpty(realname)) {
                ToastUtils.showLongToast(getActivity(), "请输入姓名");
                return;
            }
            if (StringUtils.isEmpty(idCard)) {
                ToastUtils.showLongToast(getActivity(), "请输入身份证号码");
                return;
            }
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showLongToast(getActivity(), "请输入本人电话");
                return;
            }
            if (StringUtils.isEmpty(emergencyContact)) {
                ToastUtils.showLongToast(getActivity(), "请输入紧急人联系电话");
                return;
            }
            map.put("is_self",pageType == 0 ? 1 :0);
            map.put("real_name", realname);
            map.put("id_card", idCard);
            map.put("self_phone", phone);
            map.put("emergency_contact", emergencyContact);
            map.put("relation_id", relation_id);

            String addressinfo = etAddressinfo.getText().toString().trim();
            // Only the first-time section sends address fields: the district id qu, the town id,
            // the trimmed detail and the travel answer. Province and city ids are checked but not
            // sent.
            if (isFirst){
                if (shen==-1||shi==-1||qu==-1){
                    ToastUtils.showLongToast(getActivity(),"请选择地址");
                    return;
                }else if (xiangzhen == -1){
                    ToastUtils.showLongToast(getActivity(),"请选择街道/乡/镇");
                    return;
                }else if (addressinfo.isEmpty()){
                    ToastUtils.showLongToast(getActivity(),"请填写详细地址");
                    return;
                }
                map.put("from_area", qu);
                map.put("now_town", xiangzhen);
                map.put("now_address", addressinfo);
                map.put("have_travel", isHigh);
            }
            //图片
            if (fileAdapter.getItemCount() > 1) {//先判断图片是否有上传成功
                // Example: item A with network path p1 and file id 3, and item B with network path
                // p2 and no id, give certificate {p1, p2} and file_id "3". An item with a local
                // path but no network path stops the loop and starts the upload chain instead.
                boolean isSuccess = true;
                StringBuffer strBuffer = new StringBuffer();
                StringBuffer fileintbuffer = new StringBuffer();
                for (int i = 0; i < fileAdapter.getData().size(); i++) {
                    LocalMediaApp localMediaApp = fileAdapter.getData().get(i);
                    String canshowpath = localMediaApp.getNetworkPath();
                    String availablePath = localMediaApp.getPath();
                    String file_id = localMediaApp.getFile_id();

                    if (!StringUtils.isEmpty(canshowpath)) {
                        if (strBuffer.length() > 0) {
                            strBuffer.append(',');
                        }
                        strBuffer.append(canshowpath);

                        if(!StringUtils.isEmpty(file_id)) {
                            if (fileintbuffer.length() > 0) {
                                fileintbuffer.append(',');
                            }
                            fileintbuffer.append(file_id);
                        }
                    }
                    // Tested after the append, so an item with both paths counts as uploaded; only
                    // a local-only item breaks the loop.
                    if (!StringUtils.isEmpty(availablePath) && StringUtils.isEmpty(canshowpath)) {
                        isSuccess = false;
                        break;
                    }
                }

                if (isSuccess) {
                    // certificate goes as the String array from split, while file_id goes as the
                    // comma-joined string.
                    map.put("certificate", strBuffer.toString().split(","));
                    map.put("file_id", fileintbuffer.toString());
                    submitYqtb(map);
                } else {
                    // Uploading starts again from index 0, whichever item caused the stop.
                    submitImage(0, map);
                }
            } else {
                ToastUtils.showLongToast(getActivity(),"请上传核酸图片。");
            }
        }
    }
    //依次上传未上传的文件
    private void submitImage(int index, Map<Object, Object> map) {
        // Uploads the item at index; on success it stores the server id and path on that same
        // LocalMediaApp and moves to index + 1. Past the last item, or at an item with no local
        // path, it hands back to apiComplete, which rebuilds the submission. Any failure dismisses
        // the loader and ends the chain with a toast. The map argument is only passed along.
        if (index >= fileAdapter.getItemCount()) {
            apiComplete();
            return;
        }
        //判断上传的是图片还是视频
        LocalMediaApp localMediaApp = fileAdapter.getItem(index);
        if (StringUtils.isEmpty(localMediaApp.getPath())) {
            apiComplete();
            return;
        }
        if (StringUtils.isEmpty(localMediaApp.getPath())) {
            apiComplete();
            return;
        }

        String keyname = "";
        String upurl = "";
        // Videos and images go to different upload endpoints under different form keys; any other
        // kind ends the chain with a toast before the loader is shown for it.
        if (localMediaApp.isVideo()) {
            keyname = "complaint_video";
            upurl = "https://upload.example/index.php/admin/upload/upVideo";
        } else if (localMediaApp.isImage()) {
            keyname = "complaint_image";
            upurl = "complaint/upload_thumb_image";
        } else {
            ToastUtils.showShortToast(getActivity(), "暂只支持上传图片和视频。");
            return;
        }

        loadingPopup.setTitle("文件上传中...");
        loadingPopup.show();

        // The file sent is getAvailablePath, while the emptiness checks above test getPath.
        Api.postUpRequest(getActivity(), upurl, keyname, localMediaApp.getAvailablePath(), new HttpUpListener() {
            @Override
            public void onUpFile(long currentbyte, long contentlength) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                loadingPopup.dismiss();
                getActivity().runOnUiThread(() -> com.blankj.utilcode.util.ToastUtils.showShort("上传失败了"));
            }

            @Override
            public void onResponse(String json) {
                UploadDataBean mBean = new Gson().fromJson(json, UploadDataBean.class);

                getActivity().runOnUiThread(() -> {
                    if (mBean == null) {
                        loadingPopup.dismiss();
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败了");
                        return;
                    }
                    // Either errno 0 or status 1 counts as success, but a success answer without
                    // data is still handled as a failure below.
                    if (mBean.getErrno() == 0 || mBean.getStatus() == 1) {
                        if (null != mBean.getData()) {
                            LocalMediaApp currentSelectedEntity = localMediaApp;
                            currentSelectedEntity.setFile_id(mBean.getData().getId());
                            currentSelectedEntity.setNetworkPath(mBean.getData().getPath());
                            // When the answer has no relative path, the absolute one is stored, so
                            // apiComplete sees the item as uploaded.
                            if (StringUtils.isEmpty(currentSelectedEntity.getNetworkPath())) {
                                currentSelectedEntity.setNetworkPath(mBean.getData().getAbsolute_path());
                            }
                            // The next upload starts inside this UI runnable, so it begins only
                            // after the previous answer has been written to its item.
                            submitImage(index + 1, map);
                        } else {
                            loadingPopup.dismiss();
                            if (StringUtils.isEmpty(mBean.getErrmsg())) {
                                com.blankj.utilcode.util.ToastUtils.showShort("上传失败了");
                            } else {
                                ToastUtils.showLongToast(getActivity(), mBean.getErrmsg());
                            }
                        }
                    } else {
                        loadingPopup.dismiss();
                        if (StringUtils.isEmpty(mBean.getErrmsg())) {
                            com.blankj.utilcode.util.ToastUtils.showShort("上传失败了");
                        } else {
                            ToastUtils.showLongToast(getActivity(), mBean.getErrmsg());
                        }
                    }
                });
            }
        });
    }

    //提交填报，成功后重置表单
    private void submitYqtb(Map<Object, Object> map) {
        // Adds the report class and symptom answers. Example: with rb_body_is checked isBody is
        // true, so have_fever is sent as false.
        map.put("class", reportType);
        map.put("have_symptom", isXinguan);
        map.put("have_fever", !isBody);
        // The loader shows for every submit (an upload may have left it open already), so the
        // success work below runs when it is dismissed.
        loadingPopup.setTitle("提交中...");
        loadingPopup.show();
        Api.apiPost(getActivity(), "report/create_record", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingPopup.dismiss();
            }

            @Override
            public void onResponse(String json) {
                OperationBean bean = new Gson().fromJson(json, OperationBean.class);
                getActivity().runOnUiThread(() -> {
                    // On errno 0 the loader closes after 1000 ms and the reset runs in its dismiss
                    // callback; otherwise the server message shows at once.
                    if (bean.getErrno() == 0) {
                        loadingPopup.delayDismissWith(1000, () -> {
                            ToastUtils.showLongToast(getActivity(), bean.getErrmsg());
                            // Every selection id returns to -1 and labels, configs and the address
                            // input are cleared, so the next report starts from an empty address.
                            cityConfig.setDefaultProvinceName("");
                            shen = -1;
                            cityConfig.setDefaultCityName("");
                            shi = -1;
                            cityConfig.setDefaultDistrict("");
                            qu = -1;
                            tvChooseShen.setText("");
                            tvChooseShi.setText("");
                            tvChooseQuxian.setText("");
                            xzConfig.setDefaultProvinceName("");
                            xiangzhen = -1;
                            tvChooseXiangzhen.setText("");
                            etAddressinfo.setText("");
                            isHigh = false;
                            isXinguan = false;
                            isBody = true;
                            // Checking these buttons fires the radio listeners, which set the same
                            // values just assigned above.
                            rbHighIs.setChecked(false);
                            rbHighNo.setChecked(true);
                            rbXinguanIs.setChecked(false);
                            rbXinguanNo.setChecked(true);
                            rbBodyIs.setChecked(true);
                            rbBodyNo.setChecked(false);
                            // A new adapter drops every chosen and uploaded file, and the image
                            // list stays hidden until tv_pic is tapped again.
                            fileAdapter = new FileAdapter((AppActivity) getActivity(), 1, 6);
                            recyclerviewImg.setAdapter(fileAdapter);
                            tvPic.setVisibility(View.VISIBLE);
                            recyclerviewImg.setVisibility(View.GONE);
                            fileIds.setLength(0);
                            // A relative's form switches straight to the success view; the user's
                            // own form asks the server again, whose answer decides the sections
                            // shown next.
                            if (pageType == 1) {
                                llIsneed.setVisibility(View.GONE);
                                rlSuccess.setVisibility(View.VISIBLE);
                            } else {
                                requestCheckStatus();
                                requestHistoryDate();
                            }
                        });
                    } else {
                        loadingPopup.dismiss();
                        ToastUtils.showLongToast(getActivity(), bean.getErrmsg());
                    }
                });
            }
        });
    }

    private FileAdapter fileAdapter;
    /**
     * Null-checked because loadingPopup exists only once initView has run.
     */
    public boolean isShowLoading() {
       if (loadingPopup != null){
           return loadingPopup.isShow();
       }
       return false;
    }

    public void closeLoading() {
        if (loadingPopup != null){
           loadingPopup.dismiss();
        }   
    }

    public void setQuxianData(List<CustomCityData> quData) {
    }

    /**
     * Loads the town list with grade 4 and a fixed parent id, so the town choices do not follow
     * the district picked above. On errno 0 the list is cleared and refilled in place; a failure
     * or other errno keeps the previous list.
     */
    public void requestQxCity(){
        Map<Object,Object> map = new HashMap<>();
        map.put("grade",4);
        map.put("parent_id",2636);
        Api.apiPost(getActivity(), "region/gain_tabulation", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(String json) {
                YqtbCityBean bean = new Gson().fromJson(json,YqtbCityBean.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    if (bean.getErrno() == 0) {
                        mXzListData.clear();
                        for (int i = 0; i < bean.getData().getTabulation().size(); i++) {
                            CustomCityData data = new CustomCityData(String.valueOf(bean.getData().getTabulation().get(i).getId()), bean.getData().getTabulation().get(i).getName());
                            mXzListData.add(data);
                        }
                    }
                });
            }
        });
    }

    public void setUserInfoStatus(boolean checkStatus){
        isFinishInfo = checkStatus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
