/*
 * Holds three nullable group lists as strings in one lazily created shared instance and reports
 * whether the current slot from CacheKeyUtils appears in each list. Each is...Group check
 * delegates to containsCurrentGroup, which splits a list on a pattern from StringDecoder and
 * compares every entry with the slot's text form. Setters replace a list outright, so a check
 * reflects whatever was set last.
 */
package com.syvetor.answer.util

import android.text.TextUtils
import unnamed.CacheKeyUtils
import unnamed.StringDecoder

class UserGroupTestManager private constructor() {

    private var primaryGroups: String? = null

    private var secondaryGroups: String? = null

    private var tertiaryGroups: String? = null

    fun getPrimaryGroups(): String? {
        return primaryGroups
    }

    fun setPrimaryGroups(primaryGroups: String?) {
        this.primaryGroups = primaryGroups
    }

    fun getTertiaryGroups(): String? {
        return tertiaryGroups
    }

    fun setTertiaryGroups(tertiaryGroups: String?) {
        this.tertiaryGroups = tertiaryGroups
    }

    fun getSecondaryGroups(): String? {
        return secondaryGroups
    }

    fun setSecondaryGroups(secondaryGroups: String?) {
        this.secondaryGroups = secondaryGroups
    }

    fun isPrimaryGroup(): Boolean {
        return containsCurrentGroup(primaryGroups)
    }

    fun isTertiaryGroup(): Boolean {
        return containsCurrentGroup(tertiaryGroups)
    }

    fun isSecondaryGroup(): Boolean {
        return containsCurrentGroup(secondaryGroups)
    }

    // True when the current slot matches one of the separated entries in groups
    fun containsCurrentGroup(groups: String?): Boolean {
        // A null or empty list means no membership, and the slot is not looked up.
        if (groups == null || TextUtils.isEmpty(groups)) {
            return false
        }
        // The slot is compared as text, so entries must match its toString form exactly.
        var currentSlot: String = CacheKeyUtils.currentSlot().toString()
        try {
            // Trailing empty entries are dropped; any exception while building the pattern or
            // splitting is swallowed and yields false.
            val split = groups.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in split) {
                if (currentSlot == s) {
                    return true
                }
            }
        } catch (ignore: Exception) {
        }
        return false
    }

    companion object {
        /**
         * SYNCHRONIZED keeps one instance even when several threads touch it first at the same
         * time.
         */
        val instance: UserGroupTestManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserGroupTestManager()
        }
    }
}
