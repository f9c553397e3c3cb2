/*
 * Shows a mailbox screen that hosts a single ZxtsFragment in ff_fragment. The pageType extra
 * chooses the bar title and is copied into the fragment. Activity results are passed on to that
 * fragment.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.zzqx.fragment.ZxtsFragment;
import com.app.zzqx.util.klog.KLog;

public class MailActivity extends AppActivity {
    @BindView(R.id.ff_fragment)
    FrameLayout fragmentLayout;
    private ZxtsFragment zxtsFragment;
    private int pageType;

    @Override
    public int initVariableIdM() {
        return R.layout.activity_mail;
    }

    @Override
    public String barTitleM() {
       // pageType 0, which is also the default when the extra is missing, gives the first title;
       // any other value gives the second.
       if(pageType==0){
           return "书记信箱";
       }else{
           return "县长信箱";
       }

    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        // Missing extra defaults to 0.
        pageType = getIntent().getIntExtra("pageType", 0);
    }
    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        zxtsFragment = (ZxtsFragment) getSupportFragmentManager().findFragmentById(R.id.ff_fragment);
        // A fragment already in the container is reused, so a recreated activity does not add a
        // second one.
        if (zxtsFragment == null) {
            zxtsFragment = new ZxtsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.ff_fragment, zxtsFragment).commit();
        }
        // pageType is set on every call, including when an existing fragment is reused.
        zxtsFragment.pageType=pageType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.i("mlzh","信箱==========resultCode="+resultCode);
        // Forwards every result straight to the fragment; zxtsFragment was set in initViewM.
        zxtsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
