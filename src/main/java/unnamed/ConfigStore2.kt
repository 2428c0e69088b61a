package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 配置管理：保存 userId（持久化到 MMKV）与跳转参数。
 * 通过 [instance] 获取单例；[onUserIdReady] 在 userId 就绪后回调；[navigate] 通过 ARouter 跳转。
 */
class ConfigStore2 private constructor() {

    /** 回调列表，可通过 [removeListener] 移除。 */
    val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    val loaded = AtomicBoolean(false)

    /** 跳转时携带的参数，非空时 [navigate] 才会跳转。 */
    var pendingRoute: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var cachedValue = ""

    fun getUserId(): String {
        if (cachedValue.isEmpty()) {
            val mmkv = MmkvManager.getMmkv(storeId)
            cachedValue = mmkv.decodeString(valueKey, "") ?: ""
        }
        return cachedValue
    }

    /**
     * 从组件管理器获取 userId，为 null 时返回空字符串。
     */
    private fun fetchUserId(): String {
        return ComponentManager.getInstance().getUserProvider().getUserId() ?: ""
    }

    /** userId 为空时先从组件管理器获取并保存，再以当前 userId 回调。 */
    fun onUserIdReady(callback: (String) -> Unit) {
        if (getUserId().isEmpty()) {
            saveUserId(fetchUserId())
        }
        callback.invoke(getUserId())
    }

    /** [pendingRoute] 非空时通过 ARouter 跳转，并携带该参数。 */
    fun navigate() {
        if (pendingRoute.isNotEmpty()) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    pendingRoute
                )
                .navigation()
        }
    }

    /**
     * 非空时保存userId
     */
    fun saveUserId(userId: String) {
        if (userId.isNotEmpty()) {
            cachedValue = userId
            MmkvManager.getMmkv(storeId)
                .encode(valueKey, userId)

        }
    }

    fun removeListener(callback: (String) -> Unit) {
        listeners.remove(callback)
    }

    /** Initialization-on-demand holder 单例放在 object 里，JVM 类初始化保证线程安全 */
    object Holder {
        val instance = ConfigStore2()
    }

    companion object {
        val instance: ConfigStore2 = Holder.instance
        @JvmField
        val storeId: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val valueKey: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
