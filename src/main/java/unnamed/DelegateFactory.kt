/*
 * Wraps the standard ObservableProperty so callers pass a three-argument callback instead of
 * subclassing it. vetoable routes the callback to beforeChange, where it decides whether an
 * assignment is kept, and observable routes it to afterChange, which runs once the new value is
 * stored. notNull reuses the standard delegate through a cast.
 */
package unnamed

import kotlin.jvm.functions.Function3 as PropertyCallback
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty as ObservableBase
import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty as PropertyRef

/**
 * Фабрика реализаций [PropertyDelegate]
 */
@Suppress("unused")
object DelegateFactory {

    fun <T> vetoable(value: T, onChange: PropertyCallback<PropertyRef<*>, T, T, Boolean>): PropertyDelegate<Any?, T> {
        return VetoableDelegate(value, onChange)
    }

    class VetoableDelegate<T>(value: T, val onChange: PropertyCallback<PropertyRef<*>, T, T, Boolean>) : ObservableBase<T>(value) {
        override fun beforeChange(property: PropertyRef<*>, oldValue: T, newValue: T): Boolean {
            // Returning false rejects the assignment, so the stored value stays oldValue and
            // afterChange is not called.
            return onChange(property, oldValue, newValue);
        }
    }

    fun <T> observable(value: T, onChange: PropertyCallback<PropertyRef<*>, T, T, Unit>): PropertyDelegate<Any?, T> {
        return ObservableDelegate(value, onChange)
    }

    class ObservableDelegate<T>(value: T, val onChange: PropertyCallback<PropertyRef<*>, T, T, Unit>) : ObservableBase<T>(value) {
        override fun afterChange(property: PropertyRef<*>, oldValue: T, newValue: T) {
            // The new value is already stored here; the callback runs on every assignment, even
            // when oldValue equals newValue.
            onChange(property, oldValue, newValue);
        }
    }

    fun <T> notNull(): PropertyDelegate<Any?, T> {
        // The cast is unchecked; reading the property before its first write throws
        // IllegalStateException.
        return Delegates.notNull<Any>() as PropertyDelegate<Any?, T>;
    }

}
