/*
 * Supplies EventBus with a ready-made table of subscriber classes and their handler methods, so
 * registration can look handlers up in a map instead of scanning each class. The static block
 * fills the shared map once, when the class loads, by calling putIndex for each entry. After that,
 * getSubscriberInfo only reads the map. Each entry gives the handler method name, its single event
 * parameter type and ThreadMode.MAIN, so every listed handler is called on the main thread.
 */
package com.soldalix.gowithtravel;

import com.soldalix.gowithtravel.utils.eventbus.EventBusHelper;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus 订阅者索引。
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class. It is written only during static initialization, so every lookup
     * sees the same fixed set of eight entries.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The second constructor argument, true, asks EventBus to also check the subscriber's
        // superclasses for handlers.
        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.activity.UserInvitationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.activity.MyCollectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", EventMessage.class, ThreadMode.MAIN),
        }));

        // EventBusHelper subscribes through onEventBus to events of its own type, while every
        // other entry takes EventMessage.
        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.utils.eventbus.EventBusHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", EventBusHelper.class, ThreadMode.MAIN),
        }));

        // Matching is by method name as a string, so renaming handlerWXOpenId in WxLoginActivity
        // without changing it here breaks the lookup.
        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.activity.WxLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handlerWXOpenId", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.activity.MyPlanActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.fragment.GoWithFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.fragment.RaidersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.gowithtravel.view.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", EventMessage.class, ThreadMode.MAIN),
        }));

    }

    /**
     * If the same class is put twice, the later entry replaces the earlier one, because
     * HashMap.put overwrites the value for an existing key.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Matches only the exact class object, so any class not listed yields null, including
     * BaseActivity itself.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
