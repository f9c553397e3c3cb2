/*
 * Runs an online complaint and letter form inside a fragment. When the view is created it binds
 * the views and sets up the category radio buttons, which swap the visible field groups. It also
 * configures a date picker and two single-wheel pickers whose options arrive from server requests,
 * and prefills the phone from the member profile. On submit the fields of the current category are
 * validated, and a `primary` value from `apiGetVerify` is required. The form then either posts at
 * once, or first uploads local attachments one at a time through `submitImage`, which calls
 * `submit` again afterwards. The shared state is `time`, `area`, `type`, `primary`,
 * `letterCategory` and the adapter's items.
 */
package com.app.zzqx.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.MailActivity;
import com.app.zzqx.ModifyInfoActivity;
import com.app.zzqx.R;
import com.app.zzqx.TouSuHuiFuActivity;
import com.app.zzqx.adapter.FileAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.EmailBoxGetComplaintTypeBean;
import com.app.zzqx.bean.GetCodeBean;
import com.app.zzqx.bean.LocalMediaApp;
import com.app.zzqx.bean.MyCenterBean;
import com.app.zzqx.bean.OperationBean;
import com.app.zzqx.bean.UploadDataBean;
import com.app.zzqx.bean.YqtbCityBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.CountDownTimerUtils;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.HttpUpListener;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.PictureSelectorUtil;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class ZxtsFragment extends AppFragment {


    public final static int REQUEST_CODE_CHOOSE_AUDIO = 7000;
    public final static int REQUEST_CODE_CHOOSE_VIDEO = 8000;
    public final static int REQUEST_CODE_CHOOSE_IMAGE = 9000;
    public final static int REQUEST_CODE_CHOOSE_IMAGE_COVER = 9001;
    public final static int REQUEST_CODE_CHOOSE_IMAGE_COVER2 = 9002;
    public static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final int REQUEST_CODE_GET_MEDIA_LIST = 1;

    @BindView(R.id.ll_title)
    View llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.rg_category)
    RadioGroup rgCategory;
    @BindView(R.id.rb_1)
    RadioButton rb1;

    @BindView(R.id.ll_xinjian_title)
    LinearLayout llXinjianTitle;
    @BindView(R.id.edit_xinjian_title)
    EditText editXinjianTitle;

    @BindView(R.id.ll_whether_public)
    View llWhetherPublic;
    @BindView(R.id.rg_whether_public)
    RadioGroup rgWhetherPublic;
    @BindView(R.id.rb_whether_public_1)
    RadioButton rbWhetherPublic1;
    @BindView(R.id.rb_whether_public_2)
    RadioButton rbWhetherPublic2;

    @BindView(R.id.ll_time)
    View llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_area)
    View llArea;
    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.ll_type)
    View llType;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.ll_address)
    View llAddress;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_content)
    EditText editContent;

    @BindView(R.id.recyclerview_img)
    RecyclerView recyclerviewImg;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.recyclerview_video)
    RecyclerView recyclerviewVideo;

    @BindView(R.id.tv_voice)
    TextView tvVoice;

    @BindView(R.id.recyclerview_audio)
    RecyclerView recyclerviewAudio;

    @BindView(R.id.tv_content_hint)
    TextView tvContentHint;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    /**
     * Holds the attached media items. `submit` reads their local and network paths, and
     * `submitImage` writes the upload results back onto the same items.
     */
    FileAdapter fileAdapter;

    private LoadingPopupView loadingPopup;
    /**
     * Changed from outside through `setUserInfoStatus`; when false, `submit` skips all validation
     * and only shows a dialog leading to `ModifyInfoActivity`.
     */
    private boolean isFinishInfo = true;//信息是否完善

    /**
     * `time` holds the picked date as yyyy-MM-dd text. `area` and `type` hold the picked item ids
     * as strings. An empty string means nothing has been picked, and the category 2 branch of
     * `submit` rejects it.
     */
    private String time = "";
    private String area = "";
    private String type = "";

    private TimePickerView pvTime = null;

    private CustomConfig areaConfig;
    private CustomCityPicker mPickerarea = null;
    /**
     * This exact list instance is handed to `areaConfig`, so `setQuxianData` refills it in place
     * rather than replacing it; a new list would not reach the built config.
     */
    private List<CustomCityData> mAreaListData = new ArrayList<>();

    private CustomConfig typeConfig;
    private CustomCityPicker mPickertypea = null;
    /**
     * Same in-place sharing as the area list: `requestType` appends into this instance after
     * `typeConfig` has been built around it.
     */
    private List<CustomCityData> mTypeListData = new ArrayList<>();
    private List<LocalMediaApp> mediaEntityList = new ArrayList<>();

    /**
     * Returned by the verify endpoint after a code is sent. It stays empty until `apiGetVerify`
     * succeeds, and `submit` refuses to post without it, then sends it next to the typed code.
     */
    private String primary = "";

    private int requestIndex = 0;
    List<String> uplist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zxts, container, false);
        // Binding must happen before `onViewCreated`, because every later step touches the bound
        // views.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 1, 2 or 3, following `rb_1`, `rb_2` and `rb_3`. Only 2 selects the complaint layout with
     * time, area, type and address; 1 and 3 use the letter layout. It starts at 1 to match `rb1`
     * being checked in `initView`.
     */
    private int letterCategory = 1;
    /**
     * Set by the host. It is sent as `receiver` plus one, so a `pageType` of 0 posts `receiver` 1.
     */
    public int pageType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `initView` must run first for the views, and `initData` must come before `initEvent`,
        // because `initEvent` puts listeners on the pickers that `initData` creates; reversing
        // them would hit null pickers.
        initView();
        initData();
        initEvent();
        // Both requests run asynchronously; the area list and the phone prefill appear only when
        // their responses arrive.
        requestCity();
        apiUserInfo();
    }

    /**
     * When an item is picked, its id goes into `area` or `type` and its name into the text view.
     * It also becomes the default name, so the picker reopens at the last choice. A null pick only
     * shows an error text and leaves the stored id unchanged. Only the first-level argument is
     * used.
     */
    private void initEvent() {
        mPickerarea.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(final CustomCityData data, final CustomCityData city, final CustomCityData district) {

                if (data != null) {
                    area = data.getId();
                    tvArea.setText(data.getName());
                    areaConfig.setDefaultProvinceName(data.getName());
                } else {
                    tvArea.setText("结果出错！");
                }
            }
        });

        mPickertypea.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(final CustomCityData data, final CustomCityData city, final CustomCityData district) {
                if (data != null) {
                    type = data.getId();
                    tvType.setText(data.getName());
                    typeConfig.setDefaultProvinceName(data.getName());
                } else {
                    tvType.setText("结果出错！");
                }
            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void initData() {
        // Nested scrolling is turned off on all three lists, so they do not scroll on their own
        // inside the page.
        recyclerviewImg.setNestedScrollingEnabled(false);
        recyclerviewVideo.setNestedScrollingEnabled(false);
        recyclerviewAudio.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewImg.setLayoutManager(manager);
        // The host activity must be an `AppActivity`, or this cast throws. Only the image list
        // gets an adapter here; the video and audio lists receive just layout managers.
        fileAdapter = new FileAdapter((AppActivity) getActivity(), 0, 6);
        recyclerviewImg.setAdapter(fileAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewVideo.setLayoutManager(manager1);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewAudio.setLayoutManager(manager2);

        // Two separate picker instances share one look. Their configs differ only in the data
        // list, so area and type choices never mix.
        mPickerarea = new CustomCityPicker(getActivity());
        mPickertypea = new CustomCityPicker(getActivity());

        areaConfig = new CustomConfig.Builder()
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
                .setCityData(mAreaListData)
                //设置省份是否循环滚动
                .provinceCyclic(false)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(3)
                .build();
        mPickerarea.setCustomConfig(areaConfig);

        typeConfig = new CustomConfig.Builder()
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
                .setCityData(mTypeListData)
                //设置省份是否循环滚动
                .provinceCyclic(false)
                .setCityWheelType(CustomConfig.WheelType.PRO)
                .showBackground(true)
                .visibleItemsCount(7)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setLineHeigh(3)
                .build();
        mPickertypea.setCustomConfig(typeConfig);
        // Runs after `typeConfig` has been built around `mTypeListData`, so the items that arrive
        // later land in the list the picker already reads.
        requestType();
    }

    /**
     * Posts with no parameters and parses the reply on the callback thread. It then switches to
     * the UI thread to append each returned entry as an (id text, name) picker item. Entries are
     * appended without clearing, so a second call repeats them. Failures are ignored, which leaves
     * the type picker empty, and then the complaint form cannot pass its type check.
     */
    public void requestType() {
        Map<Object, Object> params = new HashMap<>();
        Api.apiPost(getActivity(), "emailBox/getComplaintType", params, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(String str) {
                try {
                    EmailBoxGetComplaintTypeBean bean = GsonUtils.fromJson(str, EmailBoxGetComplaintTypeBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    CustomCityData customCityData = new CustomCityData(String.valueOf(bean.getData().get(i).getId()), bean.getData().get(i).getName());
                                    mTypeListData.add(customCityData);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        back.setVisibility(View.INVISIBLE);
        tvTitle.setText("在线投诉");

        // The radio button is checked before the listener is attached, so the listener does not
        // fire for it; `letterCategoryChange` is called directly to set the starting layout.
        rb1.setChecked(true);
        letterCategoryChange();
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    letterCategory = 1;
                } else if (checkedId == R.id.rb_2) {
                    letterCategory = 2;
                } else if (checkedId == R.id.rb_3) {
                    letterCategory = 3;
                }
                letterCategoryChange();
            }
        });

        // The single loading popup is created once and reused by every request in this fragment.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(getActivity())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .isLightNavigationBar(true)
                    .isViewMode(true)
                    .asLoading("");
        }

        Calendar nowCalendar = Calendar.getInstance();

        Calendar startCalendar = Calendar.getInstance();
        // The allowed range runs from 1 January 1950 to today. Month is zero-based, so 0 is
        // January. The end calendar copies only today's year, month and day, which keeps future
        // dates out of reach.
        startCalendar.set(1950, 0, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));


        // The picked date is formatted as yyyy-MM-dd and stored in `time`; the `setType` array
        // below keeps only the year, month and day wheels.
        pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
            Date date1 = new Date(date.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(date1);
            tvTime.setText(time);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDate(nowCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // `throttleFirst` drops further taps for 600 ms after one is accepted, so a quick double
        // tap sends only one SMS request.
        RxView.clicks(tv_getcode)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        apiGetVerify();
                    }
                });
    }

    /**
     * Category 2 shows the subject, time, area, type and address rows and hides the letter title
     * and the public-choice row. Any other category does the reverse. The content label and hint
     * change with it.
     */
    private void letterCategoryChange() {
        if (letterCategory == 2) {
            llXinjianTitle.setVisibility(View.GONE);
            llWhetherPublic.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            llArea.setVisibility(View.VISIBLE);
            llType.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvContentHint.setText("具体内容：");
            editContent.setHint("请填写具体内容");
        } else {
            llTitle.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llArea.setVisibility(View.GONE);
            llType.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llXinjianTitle.setVisibility(View.VISIBLE);
            llWhetherPublic.setVisibility(View.VISIBLE);
            tvContentHint.setText("信件内容：");
            editContent.setHint("请填写信件内容");
        }
    }

    @OnClick({R.id.tv_time,
            R.id.tv_area,
            R.id.tv_voice,
            R.id.tv_video,
            R.id.tv_type,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        // The switch runs only when `Utils.isFastClick` returns true. The keyboard is closed
        // before each picker opens, so the picker is not shown under the soft input.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_time:
                    Utils.closeFragmentInput(getActivity());
                    pvTime.show();
                    break;
                case R.id.tv_area:
                    Utils.closeFragmentInput(getActivity());
                    mPickerarea.showCityPicker();
                    break;
                case R.id.tv_type:
                    Utils.closeFragmentInput(getActivity());
                    mPickertypea.showCityPicker();
                    break;
                case R.id.btn_submit:
                    // An empty user id opens `LoginActivity` with request code 33333 instead of
                    // submitting. `onActivityResult` here only forwards results to
                    // `PictureSelectorUtil`.
                    if (Utils.getUserid(getActivity()).isEmpty()) {
                        ToastUtils.showLongToast(getActivity(), "请先登录");
                        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 33333);
                    } else {
                        submit();
                    }
                    break;
            }
        }
    }

    /**
     * When `isFinishInfo` is true, it validates the fields for the active category in order and
     * stops at the first gap with a toast. It then builds the post parameters. Local-only
     * attachments start the upload chain, and `submitImage` comes back here afterwards; otherwise
     * it posts at once. Each call rebuilds the parameters from the current fields.
     */
    private void submit() {
        if (isFinishInfo) {
            if (letterCategory == 2) {
                Map<Object, Object> params = new HashMap<>();
                // Subject, address and content are trimmed, so text made only of spaces counts as
                // empty.
                String sstitle = editTitle.getText().toString().trim();
                if (sstitle.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请填写主题");
                    return;
                }
                if (time.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请选择事发时间");
                    return;
                }
                if (area.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请选择事发区域");
                    return;
                }
                if (type.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请选择投诉类型");
                    return;
                }
                String ssaddress = editAddress.getText().toString().trim();
                if (ssaddress.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请填写详细地址");
                    return;
                }
                String sscontent = editContent.getText().toString().trim();
                if (sscontent.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请填写投诉具体内容");
                    return;
                }

                // Phone and code are not trimmed, and the phone is only checked for being
                // non-empty.
                String phone = et_phone.getText().toString();
                String code = et_code.getText().toString();

                if (phone.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请填写手机号");
                    return;
                }
                // `primary` is checked before the code, so a typed code without a sent SMS is
                // rejected with the request-code message first.
                if (StringUtils.isEmpty(primary)){
                    ToastUtils.showLongToast(getActivity(), "请先获取验证码");
                    return;
                }

                if (StringUtils.isEmpty(code)){
                    ToastUtils.showLongToast(getActivity(), "请填写验证码");
                    return;
                }

                // `type` is fixed at 2 here. `complaint_type` goes through `Integer.parseInt`, so
                // it relies on the picker ids from `requestType` being numeric text.
                params.put("type", 2);
                params.put("title", sstitle);
                params.put("start_time", time);
                params.put("start_address", area);
                params.put("complaint_type", Integer.parseInt(type));
                params.put("address", ssaddress);
                params.put("content", sscontent);
                params.put("receiver", pageType + 1);
                params.put("phone",phone);
                params.put("code",code);

                params.put("primary",primary);

                // Attachments are mandatory in this branch: a count of one or fewer ends with the
                // upload prompt.
                if (fileAdapter.getItemCount() > 1) {

                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb1 = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    boolean canCommit2 = true;
                    // Uploaded items are split by kind: video network paths are comma-joined into
                    // `video`, the others into `image`, and their `file_id` values into `file_id`.
                    // For example, an uploaded image at "a" and a video at "b" give `image` "a"
                    // and `video` "b". The first item that has a local path but no network path
                    // stops the scan and sends the flow to the upload chain.
                    for (int i = 0; i < fileAdapter.getData().size(); i++) {
                        LocalMediaApp mediaApp = fileAdapter.getData().get(i);
                        String networkPath = mediaApp.getNetworkPath();
                        String path = mediaApp.getPath();
                        String ids = mediaApp.getFile_id();
                        if (!StringUtils.isEmpty(networkPath)) {
                            if (mediaApp.isVideo()) {
                                if (sb1.length() > 0) {
                                    sb1.append(",");
                                }
                                sb1.append(networkPath);
                            } else {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(networkPath);
                            }
                            if (!StringUtils.isEmpty(ids)) {
                                if (sb2.length() > 0) {
                                    sb2.append(",");
                                }
                                sb2.append(ids);
                            }
                        }
                        if (!StringUtils.isEmpty(path) && StringUtils.isEmpty(networkPath)) {
                            canCommit2 = false;
                            break;
                        }
                    }
                    if (canCommit2) {
                        params.put("image", sb.toString());
                        params.put("video", sb1.toString());
                        params.put("file_id", sb2.toString());
                        loadingPopup.show();
                        submitZxts(params);
                    } else {
                        loadingPopup.show();
                        // Uploads start from index 0. The `params` built here are not posted; once
                        // the chain finishes, `submit` builds them again from the updated items.
                        submitImage(0, params);
                    }
                } else {
                    ToastUtils.showLongToast(getActivity(), "请上传附件");
                    return;
                }
            } else {
                Map<Object, Object> params = new HashMap<>();
                String ssxjtitle = editXinjianTitle.getText().toString().trim();
                if (ssxjtitle.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "信件标题");
                    return;
                }
                // 1 means the first radio button and 0 the second; -1 means neither is checked,
                // and the form is rejected.
                int isShow = -1;
                if (rbWhetherPublic1.isChecked()) {
                    isShow = 1;
                } else if (rbWhetherPublic2.isChecked()) {
                    isShow = 0;
                }
                if (isShow == -1) {
                    ToastUtils.showLongToast(getActivity(), "请选择是否愿意公开");
                    return;
                }
                String sscontent = editContent.getText().toString().trim();
                if (sscontent.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请填写信件内容");
                    return;
                }

                String phone = et_phone.getText().toString();
                String code = et_code.getText().toString();

                if (phone.isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), "请填写手机号");
                    return;
                }

                if (StringUtils.isEmpty(primary)){
                    ToastUtils.showLongToast(getActivity(), "请先获取验证码");
                    return;
                }

                if (StringUtils.isEmpty(code)){
                    ToastUtils.showLongToast(getActivity(), "请填写验证码");
                    return;
                }

                // Sends the letter category itself, 1 or 3, as `type`. `image`, `video` and
                // `file_id` default to empty strings, so a letter with no attachments still
                // carries those keys.
                params.put("type", letterCategory);
                params.put("title", ssxjtitle);
                params.put("is_show", isShow);
                params.put("content", sscontent);
                params.put("receiver", pageType + 1);
                params.put("phone",phone);
                params.put("code",code);
                params.put("primary",primary);
                params.put("image", "");
                params.put("video", "");
                params.put("file_id", "");

                // Unlike the complaint branch, the loading popup is shown before the attachment
                // check, and attachments are optional.
                loadingPopup.show();

                if (fileAdapter.getItemCount() > 1) {
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb1 = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    boolean canCommit2 = true;
                    for (int i = 0; i < fileAdapter.getData().size(); i++) {
                        LocalMediaApp mediaApp = fileAdapter.getData().get(i);

                        String path = mediaApp.getPath();
                        String networkPath = mediaApp.getNetworkPath();
                        String ids = mediaApp.getFile_id();
                        // In this branch `file_ids` is appended to the same comma list right after
                        // `file_id`. For example, "5" and "6,7" give `file_id` "5,6,7".
                        String ids2 = mediaApp.getFile_ids();
                        if (!StringUtils.isEmpty(networkPath)) {
                            if (mediaApp.isVideo()) {
                                if (sb1.length() > 0) {
                                    sb1.append(",");
                                }
                                sb1.append(networkPath);
                            } else {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(networkPath);
                            }
                            if (!StringUtils.isEmpty(ids)) {
                                if (sb2.length() > 0) {
                                    sb2.append(",");
                                }
                                sb2.append(ids);
                            }
                            if (!StringUtils.isEmpty(ids2)) {
                                if (sb2.length() > 0) {
                                    sb2.append(",");
                                }
                                sb2.append(ids2);
                            }
                        }
                        if (!StringUtils.isEmpty(path) && StringUtils.isEmpty(networkPath)) {
                            canCommit2 = false;
                            break;
                        }
                    }
                    if (canCommit2) {
                        params.put("image", sb.toString());
                        params.put("video", sb1.toString());
                        params.put("file_id", sb2.toString());
                        submitZxts(params);
                    } else {
                        submitImage(0, params);
                    }
                } else {
                    submitZxts(params);
                }
            }
        } else {
            // Reached when the profile is marked incomplete. Confirming opens `ModifyInfoActivity`
            // with request code 33333 and closes the dialog.
            new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText("提示")
                    .setContentText("请完善个人资料再进行填报")
                    .setCustomImage(R.mipmap.dialog_warring)
                    .setCancelText("取消")
                    .setConfirmText("前往")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        startActivityForResult(new Intent(getActivity(), ModifyInfoActivity.class), 33333);
                        sweetAlertDialog.dismiss();
                    }).show();
        }
    }

    /**
     * Parses the reply on the callback thread and handles it on the UI thread. For both success
     * and error, the popup closes after a 1000 ms delay and then the server message is shown. On
     * errno 0 it also opens `TouSuHuiFuActivity`, and it finishes the host when that host is a
     * `MailActivity`. A network failure only closes the popup.
     */
    private void submitZxts(Map<Object, Object> params) {
        Api.apiPost(getActivity(), "emailBox/add_email", params, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String str) {
                OperationBean bean = new Gson().fromJson(str, OperationBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.getErrno() == 0) {

                            loadingPopup.delayDismissWith(1000, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showLongToast(getActivity(), bean.getErrmsg());
                                    Intent intent = new Intent(getActivity(), TouSuHuiFuActivity.class);
                                    startActivity(intent);

                                    if (getActivity() instanceof MailActivity) {
                                        getActivity().finish();
                                    }
                                }
                            });
                        } else {
                            loadingPopup.delayDismissWith(1000, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showLongToast(getActivity(), bean.getErrmsg());
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    /**
     * Uploads one attachment per call and moves on only from the previous upload's UI-thread
     * callback, so uploads run strictly in adapter order. Once the index passes the item count, or
     * an item has no local path, it returns to `submit`. By then uploaded items carry network
     * paths, so `submit` can post. `params` is only passed along.
     */
    private void submitImage(int index, Map<Object, Object> params) {
        if (index >= fileAdapter.getItemCount()) {
            submit();
            return;
        }
        final LocalMediaApp mediaApp = fileAdapter.getItem(index);
        if (StringUtils.isEmpty(mediaApp.getPath())) {
            submit();
            return;
        }
        String path = mediaApp.getPath();
        if (StringUtils.isEmpty(path)) {
            submit();
            return;
        }
        loadingPopup.setTitle("文件上传中...");
        String url;
        String pattern;
        // Videos go to a full upload URL with the video pattern, and images to a relative endpoint
        // with the image pattern. Any other media type only shows a toast and stops the chain.
        if (mediaApp.isVideo()) {
            pattern = "complaint_video";
            url = "https://upload.complaint-service.example/index.php/admin/upload/upVideo";
        } else if (mediaApp.isImage()) {
            pattern = "complaint_image";
            url = "complaint/upload_thumb_image";
        } else {
            ToastUtils.showShortToast(getActivity(), "暂只支持上传图片和视频。");
            return;
        }
        // The file sent is `getAvailablePath()`, which may differ from the `getPath()` value
        // checked above.
        Api.postUpRequest(getActivity(), url, pattern, mediaApp.getAvailablePath(), new HttpUpListener() {
            @Override
            public void onUpFile(long max, long progress) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                loadingPopup.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.blankj.utilcode.util.ToastUtils.showShort("上传失败了");
                    }
                });
            }

            @Override
            public void onResponse(String str) {
                UploadDataBean os = new Gson().fromJson(str, UploadDataBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (os == null) {
                            loadingPopup.dismiss();
                            com.blankj.utilcode.util.ToastUtils.showShort("上传失败了");
                            return;
                        }
                        // Either `errno` 0 or `status` 1 counts as success, as long as data is
                        // present. The item's network path is taken from `path`, falling back to
                        // `absolute_path` when `path` is empty. The ids are stored, and the chain
                        // continues at the next index.
                        if ((os.getErrno() == 0 || os.getStatus() == 1) && os.getData() != null) {
                            mediaApp.setFile_id(os.getData().getId());
                            mediaApp.setFile_ids(os.getData().getIds());
                            mediaApp.setNetworkPath(os.getData().getPath());
                            if (StringUtils.isEmpty(mediaApp.getNetworkPath())) {
                                mediaApp.setNetworkPath(os.getData().getAbsolute_path());
                            }
                            submitImage(index + 1, params);
                        } else {
                            // Any other reply ends the chain: the popup closes and the server
                            // message is shown, or a generic failure text when that message is
                            // empty.
                            loadingPopup.dismiss();
                            if (StringUtils.isEmpty(os.getErrmsg())) {
                                com.blankj.utilcode.util.ToastUtils.showShort("上传失败了");
                            } else {
                                ToastUtils.showLongToast(getActivity(), os.getErrmsg());
                            }
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, including login request 33333, to the picture-selector singleton;
        // no other result handling is done here.
        PictureSelectorUtil.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isShowLoading() {
        // Returns false before the popup exists, instead of dereferencing null.
        return loadingPopup != null ? loadingPopup.isShow() : false;
    }

    public void closeLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    //从Uri中获得_data获取文件路径
    public String getRealPathFromURI(Uri contentUri, Context context) {
        // Queries only the data column through `loadInBackground`, which runs synchronously on the
        // calling thread. It returns the first row's value and closes the cursor in `finally`.
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }


    /**
     * Clears and refills the list instance shared with `areaConfig`, so the area picker shows the
     * new entries the next time it opens.
     */
    public void setQuxianData(List<CustomCityData> list) {
        mAreaListData.clear();
        mAreaListData.addAll(list);
    }

    public void setUserInfoStatus(boolean isFinishInfo) {
        // Read by `submit` on each tap, so a change takes effect on the next submission.
        this.isFinishInfo = isFinishInfo;
    }

    /**
     * Requests the region list with fixed `grade` and `parent_id` values. On errno 0 it rebuilds
     * `mXzListData` from the tabulation entries and copies them into the area list. It returns
     * early if the fragment has lost its activity. Unlike `requestType` it replaces rather than
     * appends, and failures are ignored.
     */
    public void requestCity() {
        Map<Object, Object> params = new HashMap<>();
        params.put("grade", 4);
        params.put("parent_id", 2636);
        Api.apiPost(getActivity(), "region/gain_tabulation", params, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(String data) {
                YqtbCityBean bean = new Gson().fromJson(data, YqtbCityBean.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.getErrno() == 0) {
                            mXzListData.clear();
                            for (int i = 0; i < bean.getData().getTabulation().size(); i++) {
                                CustomCityData customCityData = new CustomCityData(String.valueOf(bean.getData().getTabulation().get(i).getId()), bean.getData().getTabulation().get(i).getName());
                                mXzListData.add(customCityData);
                            }
                            setQuxianData(mXzListData);
                        }
                    }
                });
            }
        });
    }

    /**
     * Staging list for `requestCity`; its contents are copied into `mAreaListData` rather than
     * shared with the picker.
     */
    private List<CustomCityData> mXzListData = new ArrayList<>();

    /**
     * Needs a non-empty phone. It asks the server to send a code with `type` "message" and
     * `action` "bind". The popup closes on every outcome. Success stores `primary` and starts a
     * 60000 ms countdown ticking every 1000 ms on the get-code view, which means 60 ticks. It also
     * closes the keyboard, while an error shows the server message.
     */
    private void apiGetVerify() {
        String phone = et_phone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入手机号");
            return;
        }

        loadingPopup.show();

        Map<Object, Object> params = new HashMap<>();
        params.put("type", "message");
        params.put("action", "bind");
        params.put("phone", phone);

        Api.apiPost(getActivity(), "empower/verify", params, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String str) {
                GetCodeBean code = new Gson().fromJson(str, GetCodeBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        if (code.getErrno() == 0) {
                            primary = code.getData().getPrimary();

                            com.blankj.utilcode.util.ToastUtils.showShort("短信发送成功");
                            new CountDownTimerUtils(tv_getcode, 60000, 1000).start();
                            Utils.closeActivityInput(getActivity());
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(code.getErrmsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the member overview and copies its phone into the phone field, but only when the field
     * is still empty. Text the user has already typed is not overwritten. Failed or empty replies
     * change nothing.
     */
    private void apiUserInfo() {
        Map map = new HashMap();
        map.put("type", "make_center");

        RxHtpp.INSTANCE.rxPost("member/overview", map, new HtppCallBack<MyCenterBean.DataBean>() {

            @Override
            public BaseBean<MyCenterBean.DataBean> onTransition(String result) {
                BaseBean<MyCenterBean.DataBean> bean = GsonUtils.fromJson(result, new TypeToken<BaseBean<MyCenterBean.DataBean>>() {
                }.getType());
                return bean;
            }

            @Override
            public void onCall(BaseBean<MyCenterBean.DataBean> dataBeanBaseBean) {
                if (dataBeanBaseBean.isSuccessful() && dataBeanBaseBean.getData() != null) {
                    if (!StringUtils.isEmpty(dataBeanBaseBean.getData().getPhone())) {
                        if (StringUtils.isEmpty(et_phone.getText().toString())) {
                            et_phone.setText(dataBeanBaseBean.getData().getPhone());
                        }
                    }
                }
            }
        });

    }
}
