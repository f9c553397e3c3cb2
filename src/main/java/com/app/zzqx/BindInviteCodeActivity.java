/*
 * Lets the user enter an invitation code and submits it to member/set_invitation, closing with
 * result code 33333 on success. The confirm click is throttled and the input is checked for
 * emptiness first. A loading popup stays up from the start of the request until its callback runs.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleSystemGetFileListBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindInviteCodeActivity extends AppActivity {

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.btn_confirm)
    View btn_confirm;

    @Override
    public int initVariableIdM() {
        return R.layout.bind_invite_code_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "";
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // Taps within 600 ms of an accepted tap are dropped.
        RxView.clicks(btn_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiMemberBindPhone();

            }
        });
    }

    private void apiMemberBindPhone() {
        String code = et_code.getText().toString();
        // An empty field stops here with a prompt, before the popup is shown or any request is
        // made.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入邀请码");
            return;
        }

        Map<String, Object> maps = new HashMap<>();
        maps.put("invitation_code", code);
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("member/set_invitation", maps, new HtppCallBack<ArticleSystemGetFileListBean>() {
            @Override
            public BaseBean<ArticleSystemGetFileListBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<ArticleSystemGetFileListBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleSystemGetFileListBean> baseBean) {
                // The popup is dismissed before the outcome is checked, so it closes on both
                // success and failure.
                loadingPopup.dismiss();
                // Only the success flag and the error message of the reply are read; the typed
                // data is ignored. On failure the screen stays open so the code can be corrected
                // and sent again.
                if (baseBean.isSuccessful()) {
                    setResult(33333);
                    finish();
                } else {
                    ToastUtils.showShort(baseBean.getErrmsg());
                }
            }
        });
    }
}
