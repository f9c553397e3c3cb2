/*
 * Runs ForgetPsdActivity's code-and-password flow for register; the constructor sets action before
 * any lifecycle call, so both requests use it.
 */
package com.app.zzqx;

/**
 * 注册：短信验证码验证手机号并设置密码，成功返回 33333，回登录页用密码登录。与找回密码同一流程，换动作与页面。
 */
public class RegisterActivity extends ForgetPsdActivity {

    public RegisterActivity() {
        action = "register";
    }

    @Override
    public String barTitleM() {
        return "注册";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.register_activity;
    }

    @Override
    protected String doneText() {
        return "注册成功";
    }
}
