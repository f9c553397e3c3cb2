/*
 * Builds the "my" tab: it shows the signed-in member's profile, points and daily sign-in state,
 * and routes taps to other screens. On view creation, reFreshUI decides login state from the
 * stored user id. If a user is signed in, it fires the member/password and member/overview
 * requests, whose callbacks fill the bound views on the UI thread. onViewClick sends most taps to
 * a screen when isLogin is true and to LoginActivity otherwise. apiMemberSign posts the sign-in,
 * shows the points earned, and then calls getUserInfo again so the points and sign-in views
 * update.
 */
package com.app.zzqx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.zzqx.AppFragment;
import com.app.zzqx.BbsMyReviewActivity;
import com.app.zzqx.IntegralMallActivity;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.ModifyInfoActivity;
import com.app.zzqx.MyBBSReplyListActivity;
import com.app.zzqx.MyBbsActivity;
import com.app.zzqx.MyCollectActivity;
import com.app.zzqx.OrderListActivity;
import com.app.zzqx.PingLunHuiFuActivity;
import com.app.zzqx.R;
import com.app.zzqx.SettingActivity;
import com.app.zzqx.TouSuHuiFuActivity;
import com.app.zzqx.bean.GetIsSetPsdBean;
import com.app.zzqx.bean.MemberSignBean;
import com.app.zzqx.bean.MyCenterBean;
import com.app.zzqx.page.answer.AnswerIndexActivity;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.IntegralSignPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的
 */
public class MyFragment extends AppFragment {

    /**
     * Bound views are assigned by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView, so they may only be touched while a view exists.
     */
    @BindView(R.id.tv_login)
    TextView tvLogin;


    /**
     * Shown only when member/overview reports is_admin == 1; tapping it opens BbsMyReviewActivity.
     */
    @BindView(R.id.ll_audit)
    View ll_audit;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_personalSignature)
    TextView tvPersonalSignature;

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_bbs)
    TextView tv_bbs;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * Hidden or shown together with ll_zs2, ll_zs_zhifen1 and llSign by the isShelves result in
     * reFreshUI.
     */
    @BindView(R.id.ll_zs1)
    View ll_zs1;
    @BindView(R.id.ll_zs2)
    View ll_zs2;
    @BindView(R.id.ll_zs_zhifen1)
    View ll_zs_zhifen1;
    @BindView(R.id.ll_username)
    View llUsername;
    /**
     * Made unclickable once the server reports is_sign == 1, so a member cannot post a second
     * sign-in from the same state.
     */
    @BindView(R.id.ll_sign)
    View llSign;
    /**
     * Recomputed on every reFreshUI from whether the stored user id is non-empty; most branches of
     * onViewClick depend on it.
     */
    private boolean isLogin = false;
    /**
     * Holds has_password from the last member/password reply with errno 0; a failed request or a
     * nonzero errno leaves the previous value.
     */
    private boolean isSetPsd = false;

    /**
     * Returned by ButterKnife.bind; one is created for each view, and each is unbound once in
     * onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Binding has to come before initView, because reFreshUI writes straight into the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * After unbind every bound field is null, so a late network callback must check getView()
     * before touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //是否已设置密码
    private void requestIsSetPsd() {
        // The only parameter is type=check; the request has no other inputs.
        Map<Object, Object> paramMap = new HashMap<>();
        paramMap.put("type", "check");
        // Network failures are ignored, and isSetPsd keeps its current value.
        Api.apiPost(getActivity(), "member/password", paramMap, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(String s) {
                // The body is parsed on the callback thread, and only the field write is posted to
                // the UI thread, while the fragment is still attached.
                GetIsSetPsdBean bean = new Gson().fromJson(s, GetIsSetPsdBean.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only errno 0 carries data, so other codes never reach getData().
                        if (bean.getErrno() == 0) {
                            isSetPsd = bean.getData().isHas_password();
                        }
                    }
                });
            }
        });
    }

    //获取会员信息
    private void getUserInfo() {
        // Asks member/overview for the member-centre summary with type=make_center.
        Map<Object, Object> paramMap = new HashMap<>();
        paramMap.put("type", "make_center");
        // onFailure does nothing, so the screen keeps whatever reFreshUI last drew.
        Api.apiPost(getActivity(), "member/overview", paramMap, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(String s) {
                MyCenterBean bean = new Gson().fromJson(s, MyCenterBean.class);
                // Read once, so the same activity instance is checked for null and then used to
                // post to the UI thread.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be destroyed while the request is in flight; without this
                        // check the bound fields would be null here.
                        if (getView() == null) {
                            return;
                        }
                        if (bean.getErrno() == 0) {
                            if (bean.getData().getIs_admin() == 1) {
                                ll_audit.setVisibility(View.VISIBLE);
                            } else {
                                ll_audit.setVisibility(View.GONE);
                            }

                            // The phone-binding flag and the name and portrait further down are
                            // also cached through Utils, so other screens can read them without
                            // this request.
                            Utils.setIsBindPhone(getActivity(), bean.getData().getIs_bind_phone());
                            // An empty integral becomes "0" on the bean before display; for
                            // example "" shows as 0 and "120" shows as 120.
                            if (StringUtils.isEmpty(bean.getData().getIntegral())) {
                                bean.getData().setIntegral("0");
                            }
                            tvJifen.setText(bean.getData().getIntegral());

                            // is_sign == 1 shows the signed icon and text and disables the tap;
                            // any other value restores the unsigned state.
                            if (bean.getData().getIs_sign() == 1) {
                                llSign.setClickable(false);
                                tv_sign.setText("已签到");
                                iv_sign.setImageResource(R.mipmap.ic_0322_2);
                            } else {
                                llSign.setClickable(true);
                                tv_sign.setText("签到");
                                iv_sign.setImageResource(R.mipmap.ic_0322_1);
                            }

                            tvUsername.setText(bean.getData().getRealname());
                            Utils.setUserName(getActivity(), bean.getData().getRealname());
                            // An empty autograph shows a prompt to edit the signature in its
                            // place.
                            if (bean.getData().getAutograph().isEmpty()) {
                                tvPersonalSignature.setText("还没有编辑个性签名，快去编辑！");
                            } else {
                                tvPersonalSignature.setText(bean.getData().getAutograph());
                            }

                            // The portrait is circle-cropped, and default_head is used both while
                            // it loads and if loading fails.
                            ImageLoad.INSTANCE.load(MyFragment.this, imgHead, bean.getData().getPortrait(), RequestOptions.bitmapTransform(new CircleCrop()), R.mipmap.default_head, R.mipmap.default_head);
                            Utils.setUserHead(getActivity(), bean.getData().getPortrait());
                        } else if (bean.getErrno() == 5) {
                            Utils.setUserId(getActivity(), "");
                            reFreshUI();
                            gotoLogin();
                        }
                    }
                });


            }
        });
    }

    /**
     * The loading popup is built only if the field is still null, so a recreated view reuses the
     * one made for this fragment instance.
     */
    private void initView() {
        reFreshUI();
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(getActivity())
                    .dismissOnBackPressed(false)
                    .isLightNavigationBar(true)
                    .isViewMode(true)
                    .asLoading("");
        }
    }

    /**
     * One handler serves all 14 tappable views. ll_name has no field and is only wired for clicks.
     */
    @OnClick({R.id.tv_tshf, R.id.tv_plhf, R.id.tv_order, R.id.tv_setting, R.id.tv_bbs, R.id.img_head, R.id.tv_login, R.id.tv_wdsc, R.id.tv_integral_mall, R.id.ll_audit, R.id.tv_bbs_reply, R.id.ll_name, R.id.tv_my_test, R.id.ll_sign})
    public void onViewClick(View view) {
        // The switch runs only when Utils.isFastClick() returns true; otherwise the tap is
        // dropped.
        if (!Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The avatar and the name row share one branch. onActivityResult in this class only
            // passes results to super.
            case R.id.img_head:
            case R.id.ll_name:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), ModifyInfoActivity.class);
                    startActivityForResult(intent, 33333);
                } else {
                    gotoLogin();
                }

                break;
            case R.id.ll_audit:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), BbsMyReviewActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_sign:
                if (isLogin) {
                    apiMemberSign();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_setting:
                if (isLogin) {
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class), 33333);
                } else {
                    gotoLogin();
                }
                break;
            // The login button opens LoginActivity whatever isLogin says.
            case R.id.tv_login:
                gotoLogin();
                break;
            case R.id.tv_plhf:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), PingLunHuiFuActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_tshf:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), TouSuHuiFuActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_bbs:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyBbsActivity.class));
                } else {
                    gotoLogin();
                }

                break;
            case R.id.tv_wdsc:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                } else {
                    gotoLogin();
                }

                break;
            // The points mall opens without a login check, and it is started through the host
            // activity, so its result goes to the activity's onActivityResult.
            case R.id.tv_integral_mall: {
                Intent intent = new Intent(getActivity(), IntegralMallActivity.class);
                getActivity().startActivityForResult(intent, 33333);
            }

            break;
            case R.id.tv_bbs_reply:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MyBBSReplyListActivity.class);
                    // pageType 1 is passed as-is to MyBBSReplyListActivity.
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                } else {
                    gotoLogin();
                }

                break;
            case R.id.tv_order:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                } else {
                    gotoLogin();
                }
                break;

            case R.id.tv_my_test:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), AnswerIndexActivity.class));
                } else {
                    gotoLogin();
                }
                break;
        }
    }


    /**
     * Redraws the whole screen for the current login state and, when a user is signed in, starts
     * the two member requests that fill in the details.
     */
    public void reFreshUI() {
        KLog.i("mlzh","reFreshUI====getActivity()=="+getActivity());
        // Utils.getUserid needs the activity, so nothing is redrawn while the fragment is
        // detached.
        if (getActivity() == null){
            return;
        }
        // When isShelves delivers true, the three ll_zs sections and the sign-in row are hidden;
        // false shows all four.
        AppUtil.INSTANCE.isShelves(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isShelfVerify) throws Exception {
                if (isShelfVerify) {
                    ll_zs1.setVisibility(View.GONE);
                    ll_zs2.setVisibility(View.GONE);
                    ll_zs_zhifen1.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                } else {
                    ll_zs1.setVisibility(View.VISIBLE);
                    ll_zs2.setVisibility(View.VISIBLE);
                    ll_zs_zhifen1.setVisibility(View.VISIBLE);
                    llSign.setVisibility(View.VISIBLE);
                }
            }

        });
        isLogin = !Utils.getUserid(getActivity()).isEmpty();
        // Both requests run at the same time and finish in either order; each callback writes only
        // its own fields.
        if (isLogin) {
            tvLogin.setVisibility(View.GONE);
            llUsername.setVisibility(View.VISIBLE);
            requestIsSetPsd();
            getUserInfo();
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            llUsername.setVisibility(View.GONE);
            tvUsername.setText("");
            tvPersonalSignature.setText("还没有登录哦~登录后使用更多功能！");
            imgHead.setImageResource(R.mipmap.default_head);
            ll_audit.setVisibility(View.GONE);
            tvJifen.setText("0");
            llSign.setClickable(true);
            tv_sign.setText("签到");
            iv_sign.setImageResource(R.mipmap.ic_0322_1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Started from the fragment, so the result comes back through this fragment's
     * onActivityResult.
     */
    public void gotoLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 33333);
    }

    /**
     * Created in initView, which runs before any click can reach apiMemberSign.
     */
    private LoadingPopupView loadingPopup;

    //每日签到
    public void apiMemberSign() {
        // Shown before the request. Both callbacks dismiss it on the main looper, because they may
        // run off the UI thread.
        loadingPopup.show();
        HashMap<Object, Object> paramMap = new HashMap<>();
        Api.apiPost(getActivity(), "member/sign", paramMap, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String s) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the activity check, so the spinner closes even if the
                        // fragment has detached.
                        loadingPopup.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        MemberSignBean bean = GsonUtils.fromJson(s, MemberSignBean.class);
                        // A nonzero errno shows the server's errmsg and nothing else.
                        if (bean.getErrno() != 0) {
                            ToastUtils.showShort(bean.getErrmsg());
                        } else {
                            // The first item of data is the number of points earned; for example
                            // ["5"] gives "获得积分+5分", and a null or empty list gives "+0".
                            String integral = "0";
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                integral = bean.getData().get(0);
                            }


                            IntegralSignPopupView integralSignPopupView = new IntegralSignPopupView(getActivity());
                            integralSignPopupView.setIntegralNum("获得积分+" + integral + "分");
                            // isDestroyOnDismiss frees the popup when it closes, so each sign-in
                            // builds a new one.
                            new XPopup.Builder(getActivity())
                                    .isDestroyOnDismiss(true)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onShow(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            // Reloads the overview after the popup closes, so the
                                            // new points total and is_sign == 1 (the signed state
                                            // with the tap disabled) appear.
                                            getUserInfo();
                                        }
                                    })
                                    .asCustom(integralSignPopupView)
                                    .show();
                        }
                    }
                });
            }
        });
    }
}
