/*
 * Keeps a process-wide stack of live activities, which the lifecycle tracker pushes on creation
 * and removes on destruction, with lookup by class and bulk removal. The remove methods only drop
 * references; finishAll and exitApp are the only ones that call finish. Both the stack and the
 * instance are static, so every caller shares them.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 描述: 管理activity的创建 销毁 finish 退出整个app
 */
public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    /**
     * Public and static, so it can be reassigned; push recreates it if it was set to null, and
     * several methods check for null first.
     */
    public static Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 添加已经创建的activity 到 activity栈
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 退出app
     */
    public void exitApp() {
        try {
            finishAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            System.exit(-1);
        }
    }

    /**
     * 查找栈中存在这个activity
     */
    public Activity findActivity(Class<?> cls) {
        Activity activity = null;
        // Iterates from the bottom, so with several instances of the class the oldest one is
        // returned, and null when none matches. Matching is on the exact class, not subclasses.
        for (Activity aty : activities) {
            if (aty.getClass().equals(cls)) {
                activity = aty;
                break;
            }
        }
        return activity;
    }

    /**
     * 移除顶部的activity
     */
    public void removeTop() {
        if (activities != null && !activities.empty()) {
            Activity activity = activities.peek();
            remove(activity);
        }
    }

    /**
     * 移除指定activity
     */
    public void remove(Activity activity) {
        if (activities != null && activity != null && !activities.empty()) {
            activities.remove(activity);
        }
    }

    /**
     * 移除所有指定类名的activity
     */
    public void removeAllOfClass(Class<?> cls) {
        // 遍历副本，避免遍历时修改栈
        for (Activity aty : new ArrayList<>(activities)) {
            if (aty.getClass().equals(cls)) {
                remove(aty);
            }
        }
    }

    /**
     * 关闭所有activity
     */
    public void finishAll() {
        if (activities != null && !activities.empty()) {
            // Popping removes the top before the loop, so the loop finishes only the rest. The top
            // is left running when its simple name is SettingActivity2. clear then drops every
            // reference, so later destroy callbacks find an empty stack.
            Activity activity = activities.pop();
            // 栈顶的SettingActivity2不在此处finish
            if (activity != null) {
                if (!activity.getClass().getSimpleName().equals("SettingActivity2")) {
                    activity.finish();
                }
            }


            for (Activity aty : activities) {
                if (aty != null) {
                    aty.finish();
                }
            }
            activities.clear();
        }
    }

    /**
     * 移除除了某类名的所有activity
     */
    public void removeAllExceptClass(Class<?> cls) {
        // 遍历副本，避免遍历时修改栈
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                remove(activity);
            }
        }
    }

    public int size() {
        return activities.size();
    }

    public Activity peek() {
        if (this.activities == null) {
            throw new NullPointerException("Activity stack is Null,your Activity must extend XActivity");
        }
        // Returns null on an empty stack, where Stack.peek would throw.
        return this.activities.isEmpty() ? null : this.activities.lastElement();
    }
}
