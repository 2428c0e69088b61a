/*
 * Attaches a LifecycleObserver to an Activity's lifecycle and detaches it later. bind chooses
 * ActivityRegistrar for a FragmentActivity, which uses the activity's own Lifecycle, and
 * FragmentRegistrar for any other Activity, which uses the Lifecycle of a tagged LifecycleFragment
 * that it finds or adds. bind returns the registrar it used; callers keep it and pass it to
 * unbind, which accepts null.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 组件生命周期绑定器
 * 支持Activity的生命周期观察者注册和注销
 */
public class LifecycleBinder {

    /**
     * 生命周期观察者注册接口
     * 定义观察者的注册和注销操作
     */
    public interface ObserverRegistrar {

        /**
         * 注册生命周期观察者
         * @param observer 要注册的观察者
         */
        void register(LifecycleObserver observer);

        /**
         * 注销生命周期观察者
         * @param observer 要注销的观察者
         */
        void unregister(LifecycleObserver observer);
    }

    /**
     * 基于Fragment的注册器实现
     * 用于非FragmentActivity场景，通过在Activity中添加Fragment来实现生命周期绑定
     */
    public static final class FragmentRegistrar implements ObserverRegistrar {

        /** 关联的Activity实例 */
        private final Activity activity;

        /** Fragment标签，用于标识LifecycleFragment实例 */
        private static final String fragmentTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * 构造方法
         * @param activity Activity实例
         */
        public FragmentRegistrar(Activity activity) {
            this.activity = activity;
        }

        /**
         * 注册生命周期观察者
         * 在Activity中查找或创建LifecycleFragment，并将观察者添加到其生命周期
         * @param observer 要注册的观察者
         */
        @Override
        public void register(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            // The transaction is opened on every call but committed only when the fragment must be
            // added; when the fragment already exists, it is left uncommitted.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

            // 查找是否已存在LifecycleFragment
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
            // Looking the fragment up by tag means one LifecycleFragment per Activity is shared by
            // every observer registered through any FragmentRegistrar. Whatever fragment holds the
            // tag must be a LifecycleOwner for the cast below to succeed.
            if (fragment == null) {
                // 创建新的LifecycleFragment并添加到Activity
                fragment = new LifecycleFragment();
                // commitAllowingStateLoss lets the add go through even after the Activity has
                // saved its state. Without the executePendingTransactions call, a second register
                // in the same frame would miss the fragment and add another one.
                transaction.add(fragment, fragmentTag);
                // 使用允许状态丢失的提交
                transaction.commitAllowingStateLoss();
                // 立即执行，下次查找就能找到这个Fragment
                activity.getFragmentManager().executePendingTransactions();
            }

            // 获取Fragment的生命周期对象
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // 如果是AutoUnregisterLifeObserver类型，设置其关联的生命周期
            if (observer instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            // 将观察者添加到生命周期
            lifecycle.addObserver(observer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742311L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 注销生命周期观察者
         * 从Activity的LifecycleFragment中移除指定的观察者
         * @param observer 要注销的观察者
         */
        @Override
        public void unregister(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            // 查找Activity中的LifecycleFragment
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
            // If no fragment holds the tag, the observer was never registered through this path
            // and the call does nothing.
            if (fragment != null) {
                // 从生命周期中移除观察者
                ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742311L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 基于Activity的注册器实现
     * 用于FragmentActivity场景，直接使用Activity的生命周期
     */
    public static final class ActivityRegistrar implements ObserverRegistrar {

        /** 关联的FragmentActivity实例 */
        private final FragmentActivity activity;

        /**
         * 构造方法
         * @param activity FragmentActivity实例
         */
        public ActivityRegistrar(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * 注册生命周期观察者
         * 直接将观察者添加到Activity的生命周期
         * @param observer 要注册的观察者
         */
        @Override
        public void register(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            // Unlike the fragment path, an AutoUnregisterLifeObserver is not given a lifecycle
            // here. An androidx Lifecycle replays past events up to the current state to the newly
            // added observer.
            activity.getLifecycle().addObserver(observer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742311L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 注销生命周期观察者
         * 从Activity的生命周期中移除指定的观察者
         * @param observer 要注销的观察者
         */
        @Override
        public void unregister(LifecycleObserver observer) {
            long startTime = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(observer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742311L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 注销生命周期观察者
     * 使用指定的注册器注销观察者，支持null注册器的安全处理
     * @param registrar 生命周期注册器，可以为null
     * @param observer 要注销的生命周期观察者
     */
    public static void unbind(ObserverRegistrar registrar, LifecycleObserver observer) {
        long startTime = System.currentTimeMillis();
        // 防止registrar为null导致的异常
        if (registrar != null) {
            // A null registrar makes this a no-op, so callers can pass whatever bind returned or
            // null.
            registrar.unregister(observer);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742312L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定生命周期观察者到Activity
     * 根据Activity类型选择合适的注册器实现
     * 对于FragmentActivity使用ActivityRegistrar，对于其他Activity使用FragmentRegistrar
     * @param activity Activity实例
     * @param observer 要绑定的生命周期观察者
     * @return 返回使用的注册器实例，用于后续的解绑操作
     */
    public static ObserverRegistrar bind(Activity activity, LifecycleObserver observer) {
        long startTime = System.currentTimeMillis();
        ObserverRegistrar registrar;

        // 根据Activity类型选择注册器
        if (activity instanceof FragmentActivity) {
            // FragmentActivity直接使用Activity的生命周期
            FragmentActivity fragmentActivity = ((FragmentActivity) activity);
            // A FragmentActivity already is a LifecycleOwner, so no helper fragment is needed.
            registrar = new ActivityRegistrar(fragmentActivity);
        } else {
            // 其他Activity通过Fragment来实现生命周期绑定
            registrar = new FragmentRegistrar(activity);
        }

        // 执行注册操作
        registrar.register(observer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A new registrar is created on every bind. For the fragment path, any FragmentRegistrar
        // for the same Activity finds the same tagged fragment, so unbind still works.
        return registrar;
    }
}
