/*
 * Returns EventBus.getDefault, which is the indexed bus only if EventBusHelper.init ran first.
 */
package com.soldalix.gowithtravel.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件总线, 即EventBusHelper.init()安装的默认EventBus
 */
public class GlobalEventBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
