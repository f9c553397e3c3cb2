/*
 * Loads the signed-in member's profile from "member/detail" with type "gain", fills the views,
 * lets the user edit the name, gender, birthday and head image, and posts the edits back to the
 * same endpoint with type "modify". Edits live only in fields (name, sex, changeHead) and in the
 * birthday text view until tv_modify is tapped. If a new image was picked, submitImage uploads it
 * first and adds the returned image and id to the same params before submitMyinfo sends the
 * profile. A successful submit sets result 33333 and finishes. Child screens that return 4444 or
 * 33333 make this screen report 33333 to its caller.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.bean.GetIsSetPsdBean;
import com.app.zzqx.bean.OperationBean;
import com.app.zzqx.bean.UploadDataBean;
import com.app.zzqx.bean.UserInfoBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.HttpUpListener;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.PictureSelectorUtil;
import com.app.zzqx.util.StatusBarUtil;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class ModifyInfoActivity extends AppActivity {
	private static int PERSONALSIGNATURECODE = 5555;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.img_head)
	ImageView mImgHead;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_sex)
	TextView mTvSex;
	@BindView(R.id.tv_birth)
	TextView mTvBirth;
	@BindView(R.id.et_idcard)
	EditText mEtIdcard;

	@BindView(R.id.tv_phone_hint)
	TextView tv_phone_hint;
	@BindView(R.id.tv_wx_hint)
	TextView tv_wx_hint;
	@BindView(R.id.ll_wx)
	View ll_wx;
	@BindView(R.id.ll_phone)
	View ll_phone;
	@BindView(R.id.ll_zs1)
	View ll_zs1;

	/**
	 * Read once in initData from Utils.getLoginType; 1 shows the WeChat row as bound, and any
	 * non-zero value lets the phone row open the binding screen.
	 */
	private int loginType;

	private String head = "";
	/**
	 * Local path of a newly picked image; an empty string means no new image, which tv_modify uses
	 * to choose between a direct submit and an upload-then-submit.
	 */
	private String changeHead = "";
	private String headimg_suffix = "";
	private String headimg_path = "";
	private String name = "";
	private String personalSignature = "";
	/**
	 * Only ever 1 or 2; the gender dialog preselects index sex-1, so 1 maps to "男" and 2 to "女",
	 * and a choice at position p stores p+1.
	 */
	private int sex = 1;
	private String birth = "";
	private String idcard = "";

	private TimePickerView pvTime = null;
	public RxPermissions rxPermissions;
	private LoadingPopupView loadingPopup;

	//是否已经设置密码
	private boolean isSetPsd = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.rxPermissions = new RxPermissions(this);
		StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.bar_bg));
		StatusBarUtil.setLightMode(this);
		setContentView(R.layout.activity_modify_info);
		// Binding must follow setContentView so the views exist, and must come before initData,
		// which reads the bound fields.
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		mTvTitle.setText("修改资料");
		loginType = Utils.getLoginType(this);
		if (loginType == 1){
			tv_wx_hint.setText("已绑定");
		}else {
			tv_wx_hint.setText("未绑定");
		}
		// throttleFirst lets only the first tap in each 600 ms window through. A tap opens the
		// binding screen with request code 1 only when loginType is not 0.
		RxView.clicks(ll_phone).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {

			    if (loginType != 0){
					Intent intent = new Intent(ModifyInfoActivity.this,BindMobilePhoneActivity.class);
					startActivityForResult(intent, 1);

                }
			}
		});

		RxView.clicks(ll_wx).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
			}
		});
		// Built once and not dismissable by back or outside touch, so it stays up until a network
		// callback dismisses it.
		if (null == loadingPopup) {
			loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
					.dismissOnBackPressed(false)
					.dismissOnTouchOutside(false)
					.isLightNavigationBar(true)
					.isViewMode(true)
					.asLoading("");
		}

		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		// The picker range runs from 1900-01-01 to today, and it opens on today until
		// requestUserInfo moves it to the stored birthday.
		startDate.set(1900, 0, 1);
		Calendar endDate = Calendar.getInstance();
		endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
				selectedDate.get(Calendar.DATE));
		pvTime = new TimePickerBuilder(this, (date, v) -> {
			// Only the text view changes here; tv_modify later reads the birthday back from
			// mTvBirth, not from the birth field.
			mTvBirth.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));//选中的时间

		}).setType(new boolean[]{true,true,true,false,false,false})
				.setCancelText("取消")
				.setSubmitText("确认")
				.setContentTextSize(18)
				.setTitleSize(20)
				.setTitleText("请选择")
				.setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时是否取消显示
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setLabel("年", "月", "日", "", "", "")
				.isCenterLabel(false)
				.build();
		requestUserInfo();
		requestIsSetPsd();
	}

	/**
	 * A failed request is ignored and leaves the views empty. The JSON is parsed on the callback
	 * thread, and the fields and views are updated on the UI thread only when errno is 0.
	 */
	private void requestUserInfo() {
		//member/detail
		Map<Object, Object> params = new HashMap<>();
		params.put("type", "gain");
		Api.apiPost(this, "member/detail", params, new MyCallBack() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(String msg_body) {
				UserInfoBean bean = new Gson().fromJson(msg_body, UserInfoBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bean.getErrno() == 0) {
							headimg_suffix = bean.getData().getHeadimg_suffix();
							headimg_path = bean.getData().getHeadimg_path();
							// head joins suffix and path, but the image view below loads
							// headimg_path alone, and an unchanged submit sends headimg_path.
							head = headimg_suffix+headimg_path;
							name = bean.getData().getRealname();
							int sexValue = bean.getData().getGender();
							// Any gender other than 2, such as 0, is shown and stored as male (1).
							if (sexValue == 2){
								sex = 2;
								mTvSex.setText("女");
							}else {
								sex = 1;
								mTvSex.setText("男");
							}
							birth =  bean.getData().getBirthday();
							if (!birth.isEmpty()){
								Calendar cal1 = Calendar.getInstance();
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
								// If parsing fails, cal1 keeps the current time, so the picker
								// opens on today while the text view still shows the raw string.
								try {
									Date date1 = sdf.parse(birth);
									cal1.setTime(date1);
								} catch (Exception e) {
									e.printStackTrace();
								}
								pvTime.setDate(cal1);
							}
							idcard = bean.getData().getCard_number();
							mTvName.setText(name);
							mTvBirth.setText(birth);
							mEtIdcard.setText(idcard);
							ImageLoad.INSTANCE.load(ModifyInfoActivity.this, mImgHead, headimg_path, RequestOptions.bitmapTransform(new CircleCrop()),R.mipmap.modify_default_head,R.mipmap.modify_default_head);
						}
					}
				});
			}
		});
	}
	// 获取当前用户是否设置过密码
	private void requestIsSetPsd(){
		// Posts type "check" and stores has_password into isSetPsd on the UI thread; failures keep
		// the previous value.
		Map<Object, Object> params = new HashMap<>();
		params.put("type", "check");
		Api.apiPost(this, "member/password", params, new MyCallBack() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(String msg_body) {
				GetIsSetPsdBean bean = new Gson().fromJson(msg_body, GetIsSetPsdBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bean.getErrno() == 0) {
							isSetPsd = bean.getData().isHas_password();
						}
					}
				});
			}
		});
	}
	@OnClick({R.id.back, R.id.ll_head, R.id.ll_name, R.id.ll_personal, R.id.ll_sex, R.id.ll_birth, R.id.tv_xgmm, R.id.tv_shdz, R.id.tv_modify})
	public void onViewClick(View v) {
		// Utils.isFastClick gates every branch; when it returns false, the click is dropped.
		if (!Utils.isFastClick()) return;
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.ll_head:

				PictureSelectorUtil.INSTANCE.openImage(this, new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						// Only the first picked item is used. Its path becomes changeHead and is
						// previewed cropped to a circle; cancelling keeps any earlier choice.
						if (result.size() > 0) {
							String path = result.get(0).getAvailablePath();
							changeHead = path;
							ImageLoad.INSTANCE.load(ModifyInfoActivity.this, mImgHead, path, RequestOptions.bitmapTransform(new CircleCrop()),R.mipmap.modify_default_head,R.mipmap.modify_default_head);
						}
					}

					@Override
					public void onCancel() {

					}
				});
				break;
			case R.id.ll_name:
				// The dialog is prefilled with the current name. Confirming only updates name and
				// the label, so an empty entry is accepted here and rejected at submit.
				new XPopup.Builder(this)
						.hasStatusBarShadow(false)
						.isDestroyOnDismiss(true)
						.autoOpenSoftInput(true)
						.isViewMode(true)
						.dismissOnTouchOutside(false)
						.asInputConfirm("修改昵称", null , name, "请输入昵称",
								new OnInputConfirmListener() {
									@Override
									public void onConfirm(String text) {
										name = text;
										mTvName.setText(text);
									}
								})
						.show();
				break;
			case R.id.ll_personal:
				Intent intent = new Intent(ModifyInfoActivity.this, PersonalSignatureActivity.class);
				startActivityForResult(intent, 4444);
				break;
			case R.id.ll_sex:
				new XPopup.Builder(this)
						.isDestroyOnDismiss(true)
						.asCenterList("请选择性别", new String[]{"男", "女"}, null, sex-1,
								new OnSelectListener() {
									@Override
									public void onSelect(int position, String text) {
										sex = position+1;
										mTvSex.setText(text);
									}
								})
						.show();
				break;
			case R.id.ll_birth:
				// Hides the soft keyboard so it does not cover the date picker.
				Utils.closeActivityInput(this);
				pvTime.show();
				break;
			// Both routes use request code 33333, so if the password screen returns 33333,
			// onActivityResult also closes this screen.
			case R.id.tv_xgmm:
// 				先判断一下是否设置过密码，未设置跳转设置密码页
				if(isSetPsd){
					Intent intent_xgmm = new Intent(ModifyInfoActivity.this, ModifyPsdActivity.class);
					startActivityForResult(intent_xgmm, 33333);
				}else {
					Intent intent_xgmm = new Intent(ModifyInfoActivity.this, ForgetPsdActivity.class);
					startActivityForResult(intent_xgmm, 33333);
				}
				break;
			case R.id.tv_shdz:
				Intent intent_dz = new Intent(ModifyInfoActivity.this, DeliveryAddressAddActivity.class);
				startActivityForResult(intent_dz, 4444);
				break;
			case R.id.tv_modify:
				Map<Object, Object> params = new HashMap<>();
				// The birthday is taken from the label, so a date picked in the dialog is sent
				// even though the birth field was not updated.
				birth = mTvBirth.getText().toString().trim();
				mEtIdcard.getText().toString().trim();
				// Only the name is required; an empty name shows a toast and sends nothing.
				if (name.isEmpty()){
					ToastUtils.showLongToast(this, "请输入您的姓名");
					return;
				}
				params.put("type", "modify");
				params.put("realname", name);
				params.put("birthday", birth);
				params.put("card_number", "");
				params.put("gender", sex);
				// With no new image, the server path loaded at start is sent back unchanged as
				// headimg.
				if (changeHead.isEmpty()){// 没有选择新的头像
					loadingPopup.show();
					params.put("headimg", headimg_path);
					submitMyinfo(params);
				}else { // 选择了新的头像，先上传图片
					loadingPopup.show();
					submitImage(params);
				}
				break;
		}
	}

	private void submitMyinfo(Map<Object,Object> params){
		// The popup may already be showing when this is reached from the upload branch; the check
		// avoids calling show twice.
		if (!loadingPopup.isShow()) loadingPopup.show();
		if (!loadingPopup.isShow()) loadingPopup.show();
		loadingPopup.setTitle("提交中...");
		Api.apiPost(ModifyInfoActivity.this, "member/detail", params, new MyCallBack() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingPopup.dismiss();
					}
				});
			}

			@Override
			public void onResponse(String msg_body) {
				OperationBean bean = new Gson().fromJson(msg_body, OperationBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success the popup stays for 1000 ms before the toast, result 33333
						// and finish. On a non-zero errno it closes at once and shows the server's
						// errmsg.
						if (bean.getErrno() == 0) {
							loadingPopup.delayDismissWith(1000, new Runnable() {
								@Override
								public void run() {
									ToastUtils.showLongToast(ModifyInfoActivity.this, "修改成功");
									setResult(33333);
									finish();
								}
							});
						} else {
							loadingPopup.dismiss();
							ToastUtils.showLongToast(ModifyInfoActivity.this, bean.getErrmsg());
						}
					}
				});
			}
		});
	}
	/**
	 * Uploads the file at changeHead as form field "complaint_image"; progress callbacks are
	 * ignored. On a failure only the popup is closed, and params is not changed, so a retry
	 * uploads again.
	 */
	private void submitImage(Map<Object,Object> params){
		loadingPopup.setTitle("图片上传中...");
		Api.postUpRequest(ModifyInfoActivity.this,"complaint/upload_thumb_image", "complaint_image", changeHead, new HttpUpListener() {
			@Override
			public void onUpFile(long current, long total) {

			}
			@Override
			public void onFailure(Call call, IOException e) {
				KLog.i("mlzh", "json===" + e);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingPopup.dismiss();
					}
				});
			}

			@Override
			public void onResponse(String msg_body) {
				KLog.i("mlzh", "json===" + msg_body);
				UploadDataBean bean = new Gson().fromJson(msg_body, UploadDataBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success the headimg value is suffix+path from the upload response,
						// plus its id as file_id. A one-shot Timer runs submitMyinfo on the UI
						// thread after 1000 ms with the same params map.
						if (bean != null && bean.getErrno() == 0) {
							Timer timer = new Timer();
							TimerTask task = new TimerTask() {
								public void run () {
									timer.cancel();
									params.put("headimg", bean.getData().getSuffix()+bean.getData().getPath());
									params.put("file_id", bean.getData().getId());
									runOnUiThread(() -> submitMyinfo(params));
								}
							};
							timer.schedule(task,1000);//延时1000ms
						}else {
							ToastUtils.showLongToast(ModifyInfoActivity.this, "头像上传失败");
							loadingPopup.dismiss();
						}
					}
				});
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 4444 result from the signature or address screen only marks this screen's result; the
		// screen stays open.
		if (requestCode == 4444 && resultCode == 4444) {
			setResult(33333);
		}
		// A 33333 result from a password screen marks the result and closes this screen as well.
		if (requestCode == 33333 && resultCode == 33333) {
			setResult(33333);
			finish();
		}

	}
}
