// Stand-in for com.tbruyelle.rxpermissions3.Permission (RxPermissions 3 isn't served by the Maven registry):
// one permission's answer as the app reads it.
package com.tbruyelle.rxpermissions3

data class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false,
)
