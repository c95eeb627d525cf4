/*
 * init installs the default EventBus with the generated subscriber index, so it must run before
 * the first EventBus.getDefault; installDefaultEventBus throws once a default exists, and that
 * exception is swallowed here. register and unregister go through GlobalEventBus and tolerate
 * objects that have no subscriber methods or were never registered.
 */
package com.soldalix.gowithtravel.utils.eventbus;

import com.soldalix.gowithtravel.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 事件总线的初始化和注册
 */
public class EventBusHelper {

    /**
     * 以订阅者索引安装默认EventBus; 已安装过时不再安装
     */
    public static synchronized void init() {
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 默认EventBus已存在
        }
    }

    /**
     * 注册订阅者; BaseActivity/BaseFragment注册所有界面, 没有@Subscribe方法的界面跳过
     */
    public static void register(Object subscriber) {
        try {
            GlobalEventBus.getBus().register(subscriber);
        } catch (EventBusException e) {
            // 没有订阅方法
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = GlobalEventBus.getBus();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
