/*
 * Hosts a YqtbFragment in ff_fragment as the family member form opened from the member list. The
 * fragment is reused after recreation or created new, then given pageType 1 and, when the data
 * extra is present, the member parsed from it. Activity results are passed on to that fragment.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.zzqx.bean.FamilyMemberEt;
import com.app.zzqx.fragment.YqtbFragment;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

public class YqtbOthersActivity extends AppActivity {

    @BindView(R.id.ff_fragment)
    FrameLayout fragmentLayout;

    private YqtbFragment fragment;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        fragment=(YqtbFragment) getSupportFragmentManager().findFragmentById(R.id.ff_fragment);
        // After recreation the fragment manager already holds the fragment, so it is reused and
        // not added a second time.
        boolean restored=fragment!=null;
        if (!restored){
            fragment=new YqtbFragment();
        }

        fragment.pageType=1;

        try {
            String strData=getIntent().getStringExtra("data");

            // Without the extra, relationData is left unset, as for a new entry.
            if (!StringUtils.isEmpty(strData)){

                fragment.relationData= GsonUtils.fromJson(strData, FamilyMemberEt.class);

            }
        }catch (Exception e){
            // Malformed JSON is only logged, and the form opens without member data.
            e.printStackTrace();
        }

        if (!restored){
            getSupportFragmentManager().beginTransaction().add(R.id.ff_fragment,fragment).commit();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode,resultCode,data);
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
        return R.layout.activity_mail;
    }
}
