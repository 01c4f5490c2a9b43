// Stand-in for com.source.kotfirebase's KotRemoteConfig, a wrapper the app uses that no public registry serves.
// Written from the app's calls: a singleton that hands on to the default FirebaseRemoteConfig (the real,
// served library) and answers a non-null String or Long for a key.
package com.source.kotfirebase.abs.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object KotRemoteConfig {

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /** Registers the in-app defaults (an xml resource in the defaultsMap format). */
    fun initRemoteConfig(defaultsXmlRes: Int) {
        remoteConfig.setDefaultsAsync(defaultsXmlRes)
    }

    fun getRemoteString(key: String): String = remoteConfig.getString(key)

    fun getRemoteLong(key: String): Long = remoteConfig.getLong(key)
}
