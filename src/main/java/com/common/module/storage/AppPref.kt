/*
 * Keeps two private SharedPreferences files behind one shared instance, with typed writers and
 * reified typed readers keyed by the companion's string constants. initialize must run with a
 * Context before getInstance is used. setValue writes to the user_data file and setAppValue to
 * app_hint_data, both through edit, which applies each change asynchronously. getValue always
 * reads user_data, while the get extension reads whichever SharedPreferences it is called on.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

class AppPref(mContext: Context) {

    companion object {
        private const val PREF_NAME = "user_data"
        private const val PREF_HINT_NAME = "app_hint_data"

        /**
         * These strings are the stored keys themselves, so changing a value orphans data already
         * saved under the old key.
         */
        const val NATIVE_ADS_CODE = "NATIVE_ADS_CODE"
        const val REMOVE_ADS_KEY = "REMOVE_ADS_KEY"
        const val EEA_USER_KEY = "EEA_USER"
        const val IS_APP_IN_BG = "IS_APP_IN_BG"
        const val IS_ALERT_START = "IS_ALERT_START"

        const val SWITCH_LOW_SIGNAL = "SWITCH_LOW_SIGNAL"
        const val SWITCH_NO_SERVICE = "SWITCH_NO_SERVICE"
        const val SWITCH_ROAMING = "SWITCH_ROAMING"

        const val TO_HOURS = "TO_HOURS"
        const val TO_MINUTES = "TO_MINUTES"

        const val FROM_HOURS = "FROM_HOURS"
        const val FROM_MINUTES = "FROM_MINUTES"

        const val IS_PURCHASE_PENDING = "IS_PURCHASE_PENDING"
        const val IS_FROM_PLAY_STORE = "IS_FROM_PLAY_STORE"

        const val THRESHOLD_VALUE = "THRESHOLD_VALUE"
        const val UNIQUE_NOTIFICATION_ID = "UNIQUE_NOTIFICATION_ID"

        const val IS_STATUS_CHANGED = "isStatusChanged"
        const val SIGNAL_THRESHOLD_VALUE = "SIGNAL_THRESHOLD_VALUE"

        const val SWITCH_DL_UP_SPEED = "switch_dl_up_speed"
        const val SWITCH_DAILY_DATA_USAGE = "switch_daily_data_usage"
        const val SWITCH_WIFI_USAGE = "switch_wifi_usage"
        const val SWITCH_DATA_USAGE = "switch_data_usage"

        const val SWITCH_LOW_SPEED = "SWITCH_LOW_SPEED"
        const val SWITCH_LOW_DATA_NETWORK = "SWITCH_LOW_DATA_NETWORK"

        /**
         * Stays null until initialize runs.
         */
        private var instance: AppPref? = null

        @Synchronized
        fun getInstance(): AppPref {
            // The instance is cast, not null-checked, so initialize must have been called first.
            return instance as AppPref
        }

        fun initialize(context: Context) {
            // Later calls keep the first instance and the Context it was built from.
            if (instance == null) {
                instance = AppPref(context)
            }
        }
    }

    var sharedPreferences: SharedPreferences =
        mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    var sharedPreferencesApp: SharedPreferences =
        mContext.getSharedPreferences(PREF_HINT_NAME, Context.MODE_PRIVATE)

    /**
     * Writes to app_hint_data. A null value is passed to putString. Types other than String, Int,
     * Boolean, Float and Long throw instead of falling back to a string.
     */
    fun setAppValue(key: String, value: Any?) {
        when (value) {
            is String, null -> {
                edit(true) { putString(key, value) }
            }

            is Int -> {
                edit(true) { putInt(key, value) }
            }

            is Boolean -> {
                edit(true) { putBoolean(key, value) }
            }

            is Float -> {
                edit(true) { putFloat(key, value) }
            }

            is Long -> edit(true) { putLong(key, value) }
            else -> {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }

    }

    /**
     * fromApp picks app_hint_data and the default picks user_data. Each call opens one editor,
     * runs the block on it and applies it, so each setter stores one key per apply.
     */
    private inline fun edit(fromApp: Boolean = false, block: SharedPreferences.Editor.() -> Unit) {
        val editor = if (fromApp) sharedPreferencesApp.edit() else sharedPreferences.edit()
        block.invoke(editor)
        editor.apply()
    }

    /**
     * The reified T picks the getter. For example, getValue(THRESHOLD_VALUE, 5) resolves T to Int
     * and calls getInt with default 5. Only user_data is read, and a T such as Double throws.
     */
    inline fun <reified T : Any> getValue(key: String, defaultValue: T): T {
        val result: Any? = when (T::class) {
            String::class -> {
                sharedPreferences.getString(key, defaultValue as? String ?: "")
            }

            Int::class -> {
                sharedPreferences.getInt(key, defaultValue as? Int ?: 0)
            }

            Boolean::class -> {
                sharedPreferences.getBoolean(key, defaultValue as? Boolean ?: false)
            }

            Float::class -> {
                sharedPreferences.getFloat(key, defaultValue as? Float ?: 0f)
            }

            Long::class -> {
                sharedPreferences.getLong(key, defaultValue as? Long ?: 0L)
            }

            else -> {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // The branch was chosen from T::class, so the result already has type T.
        return result as T
    }

    /**
     * Writes to user_data. Any type outside the five primitives is stored as its toString text.
     */
    fun setValue(key: String, value: Any) {
        when (value) {
            is String -> {
                edit {
                    putString(key, value)
                }
            }

            is Int -> {
                edit {
                    putInt(key, value)
                }
            }

            is Boolean -> {
                edit {
                    putBoolean(key, value)
                }
            }

            is Float -> {
                edit {
                    putFloat(key, value)
                }
            }

            is Long -> {
                edit {
                    putLong(key, value)
                }
            }

            else -> {
                // For example, a Double 2.5 is stored as the string "2.5", so it has to be read
                // back with a String type.
                edit {
                    putString(key, value.toString())
                }
            }
        }
    }

    /**
     * This has the same dispatch as getValue but reads from the receiver, for example
     * sharedPreferencesApp.get(key, false). As a member extension, it is callable only where an
     * AppPref is in scope as a receiver.
     */
    inline fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T): T {
        val result: Any? = when (T::class) {
            String::class -> {
                getString(key, defaultValue as? String ?: "")
            }

            Int::class -> {
                getInt(key, defaultValue as? Int ?: 0)
            }

            Boolean::class -> {
                getBoolean(key, defaultValue as? Boolean ?: false)
            }

            Float::class -> {
                getFloat(key, defaultValue as? Float ?: 0f)
            }

            Long::class -> {
                getLong(key, defaultValue as? Long ?: 0L)
            }

            else -> {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
        return result as T
    }
}
