/*
 * Connects ModifyInfoActivity's annotated fields to the views found by id under a root view, and
 * routes taps on nine clickable views to its onViewClick. The constructor does all lookups and
 * listener setup at once. unbind undoes both, and it may run only once per instance.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
	private ModifyInfoActivity target;

	/**
	 * These are kept only so unbind can detach the click listeners it set.
	 */
	private View viewBack;
	private View viewHead;
	private View viewName;
	private View viewPersonal;
	private View viewSex;
	private View viewBirth;
	private View viewXgmm;
	private View viewShdz;
	private View viewModify;

	/**
	 * Uses the window's decor view as the root, so every id is searched across the whole activity
	 * layout.
	 */
	public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup fails at once if the id is absent or the view has another type, and the
	 * description string names the field or method in that error. Every listed view shares the
	 * same DebouncingOnClickListener behaviour, so rapid repeated taps are dropped before
	 * onViewClick's own fast-click check.
	 */
	public ModifyInfoActivity_ViewBinding(final ModifyInfoActivity target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
		target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
		target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
		target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
		target.tv_wx_hint = Utils.findRequiredViewAsType(source, R.id.tv_wx_hint, "field 'tv_wx_hint'", TextView.class);
		target.ll_wx = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
		target.ll_phone = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
		target.ll_zs1 = Utils.findRequiredView(source, R.id.ll_zs1, "field 'll_zs1'");
		view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClick'");
		viewHead = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClick'");
		viewName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onViewClick'");
		viewPersonal = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClick'");
		viewSex = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClick'");
		viewBirth = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_xgmm, "method 'onViewClick'");
		viewXgmm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_shdz, "method 'onViewClick'");
		viewShdz = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClick'");
		viewModify = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		// target doubles as the bound flag: a second call finds null and throws.
		ModifyInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mImgHead = null;
		target.mTvName = null;
		target.mTvSex = null;
		target.mTvBirth = null;
		target.mEtIdcard = null;
		target.tv_phone_hint = null;
		target.tv_wx_hint = null;
		target.ll_wx = null;
		target.ll_phone = null;
		target.ll_zs1 = null;

		// Removing the listeners drops their hold on the activity, and each view reference is then
		// cleared.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewHead.setOnClickListener(null);
		viewHead = null;
		viewName.setOnClickListener(null);
		viewName = null;
		viewPersonal.setOnClickListener(null);
		viewPersonal = null;
		viewSex.setOnClickListener(null);
		viewSex = null;
		viewBirth.setOnClickListener(null);
		viewBirth = null;
		viewXgmm.setOnClickListener(null);
		viewXgmm = null;
		viewShdz.setOnClickListener(null);
		viewShdz = null;
		viewModify.setOnClickListener(null);
		viewModify = null;
	}
}
