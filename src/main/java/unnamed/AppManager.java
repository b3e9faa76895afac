/*
 * Keeps one process-wide stack of open activities so that any screen can find the top one, finish
 * one by instance or by class, or finish them all before the process exits. The stack is a static
 * field that the private constructor creates, so getInstance must run before any stack method is
 * used. pushActivity adds to the top, and finishActivity removes an activity before finishing it.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * @desc Activity 堆栈式管理
 */
public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
		activityStack = new Stack<Activity>();
	}
	
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * @desc 将 Activity 压入栈
	 */
	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * @desc 获取 当前Activity（栈顶Activity）
	 */
	public Activity currentActivity() {
		Activity activity = null;
		try {
			// lastElement throws on an empty stack, and the catch turns that into a null result.
			activity = activityStack.lastElement();
		} catch (Exception e) {
			
		}
		return activity;
	}
	
	/**
	 * @desc 结束 当前Activity（栈顶Activity）
	 */
	public void finishTopActivity() {
		// Unlike currentActivity, this throws when the stack is empty.
		Activity activity = activityStack.lastElement();
		finishActivity(activity);
	}

	/**
	 * @desc 结束 栈中指定的 Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * @desc 结束 堆栈中指定类的 Activity
	 */
	public void finishActivityByClass(Class<?> cls) {
		for(Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
				// Stopping at the first match is required: finishActivity removes from the stack
				// being iterated, and going on would make the for-each iterator throw.
				break;
			}
		}

	}
	
	/**
	 * 终止 堆栈 中的 所有 Activity
	 */
	public void finishAllActivities() {
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 终止 APP 进程
	 */
	public void exitApp(Context context) {
		try {
			finishAllActivities();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
			
		}
	}

	public int getActivityCount() {
		// This returns 0 until getInstance has created the stack.
		return activityStack == null ? 0 : activityStack.size();
	}

}
