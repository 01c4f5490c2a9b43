/*
 * Holds the title, body, button text and permission list for a permission screen, each read once
 * from RemoteConfigManager when the view model is created. The permission list is chosen by the
 * device's API level. checkPermissions runs the request from PermissionHelper in viewModelScope
 * and gathers every result the request emits before deciding anything. Depending on those results
 * it calls back, switches to the denied button text and raises the toast flag, or clears
 * isAllChecked.
 */
package ai.asleep.android_aaron.presentation.sleep.permission

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.utils.PermissionHelper

import android.os.Build

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

import timber.log.Timber

@HiltViewModel
class PermissionViewModel @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager
) : BaseViewModel() {

    /**
     * Set true only in the no-rationale branch and false in the other denied branch. It is left
     * unchanged when all permissions are granted or the request throws.
     */
    var isAllChecked = false

    private val _title = MutableLiveData(remoteConfigManager.permissionTitle())
    val title: LiveData<String> = _title

    private val _body = MutableLiveData(remoteConfigManager.permissionBody())
    val body: LiveData<String> = _body

    /**
     * API level 33 is Android 13, which has its own configured permission list.
     */
    private val _permissions = MutableLiveData(if (Build.VERSION.SDK_INT >= 33) {
        remoteConfigManager.permissionListAndroid13()
    } else {
        remoteConfigManager.permissionListAndroid()
    })
    val permissions: LiveData<List<Permission>> = _permissions

    private val _buttonText = MutableLiveData(remoteConfigManager.permissionButtonAllow())
    val buttonText: LiveData<String> = _buttonText

    private val _permissionToast = MutableLiveData(false)
    val permissionToast: LiveData<Boolean> = _permissionToast

    fun checkPermissions(fragment: Fragment, onPermissionGranted: () -> Unit) {
        // A fresh list is made on each call, so results from earlier requests never mix in.
        val requestPermissions = ArrayList<com.tbruyelle.rxpermissions3.Permission>()
        viewModelScope.launch {
            try {
                PermissionHelper.requestPermissions(fragment)
                    .asFlow().collect {
                        requestPermissions.add(it)
                    }
                // all is true for an empty list, so a request that emits nothing also triggers
                // onPermissionGranted.
                if (requestPermissions.all { it.granted }) {
                    onPermissionGranted()
                } else if (requestPermissions.none { it.shouldShowRequestPermissionRationale }) {
                    // This branch is reached only when some permission was denied and no result
                    // asks for a rationale. The button text then changes to the denied message and
                    // the toast flag is raised.
                    _buttonText.value = remoteConfigManager.permissionDenied()
                    _permissionToast.value = true
                    isAllChecked = true
                } else {
                    // Here at least one result still asks for a rationale.
                    isAllChecked = false
                }
            } catch (e: Exception) {
                // Any failure in the request or in collecting it is only logged: no callback runs
                // and the LiveData keeps its values.
                Timber.e(e)
            }
        }
    }
}
