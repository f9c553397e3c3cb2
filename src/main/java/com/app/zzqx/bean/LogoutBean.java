package com.app.zzqx.bean;

/**
 * Reply of the logout call. It is parsed but nothing in it is read: the local sign-out happens
 * whatever the server answers.
 */
public class LogoutBean {
}
