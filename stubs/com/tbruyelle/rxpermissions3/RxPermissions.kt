// Stand-in for com.tbruyelle.rxpermissions3.RxPermissions (RxPermissions 3 isn't served by the Maven registry).
// Written from the app's calls: checks the permissions through the fragment, requests the missing ones with
// the Activity Result API from a headless child fragment, and emits the real answers (the grant state the
// system reports through checkSelfPermission once the request is answered), then completes.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable

class RxPermissions(fragment: Fragment) {

    private val fragmentManager: () -> FragmentManager = { fragment.childFragmentManager }

    /** Emits true once, when every permission is granted after the request, false otherwise. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).toList().map { answers -> answers.all { it.granted } }.toObservable()

    /** Emits one Permission per requested name, in the order given, then completes. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val host = headlessFragment()
        val missing = permissions.filterNot { host.isGranted(it) }
        if (missing.isEmpty()) {
            permissions.forEach { emitter.onNext(host.answer(it)) }
            emitter.onComplete()
        } else {
            host.requestPermissions(missing.toTypedArray()) {
                permissions.forEach { emitter.onNext(host.answer(it)) }
                emitter.onComplete()
            }
        }
    }

    private fun headlessFragment(): RxPermissionsFragment {
        val manager = fragmentManager()
        (manager.findFragmentByTag(TAG) as? RxPermissionsFragment)?.let { return it }
        val fragment = RxPermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** The headless fragment that owns the permission request launcher. */
    class RxPermissionsFragment : Fragment() {
        private val pending = ArrayDeque<() -> Unit>()

        private val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                pending.removeFirstOrNull()?.invoke()
            }

        fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

        fun answer(permission: String): Permission {
            val granted = isGranted(permission)
            return Permission(
                name = permission,
                granted = granted,
                shouldShowRequestPermissionRationale = !granted && shouldShowRequestPermissionRationale(permission),
            )
        }

        fun requestPermissions(permissions: Array<String>, onAnswered: () -> Unit) {
            pending.addLast(onAnswered)
            launcher.launch(permissions)
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
