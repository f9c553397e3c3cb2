package com.app.zzqx.bean;

/**
 * 用于处理是否已经阅读用户协议的rxBus事件
 */
public class RxBusAgreement {
}
