/*
 * Hosts one React Native component in a Fragment by driving a ReactDelegate through the fragment
 * lifecycle. The arguments carry the component name and launch options; onCreate builds the
 * delegate, onCreateView loads the app and returns its root view, and onDestroy unmounts it. The
 * fragment also acts as a PermissionAwareActivity, passing permission checks to the host activity
 * and handing request results to the stored listener. The host activity's Application must
 * implement ReactApplication.
 */
package com.wi.director.ui.rn.common.presentation.rncomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.react.ReactApplication
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener

open class RnComponentFragment : Fragment(), PermissionAwareActivity {

    companion object {
        private const val ARG_COMPONENT_NAME = "arg_component_name"
        private const val ARG_LAUNCH_OPTIONS = "arg_launch_options"

        /**
         * The name and options travel in the arguments Bundle, so they survive fragment
         * recreation; a null name is accepted here but makes onCreate throw.
         */
        @JvmStatic
        fun newInstance(componentName: String?, launchOptions: Bundle?): RnComponentFragment {
            return RnComponentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPONENT_NAME, componentName)
                    putBundle(ARG_LAUNCH_OPTIONS, launchOptions)
                }
            }
        }

        /**
         * Only wraps newInstance; withLaunchOptions changes and returns this same builder.
         */
        data class Builder(
                var componentName: String,
                var launchOptions: Bundle? = null
        ) {
            fun build() = newInstance(componentName, launchOptions)
            fun withLaunchOptions(launchOptions: Bundle?) = this.also { it.launchOptions = launchOptions }
        }
    }

    /**
     * Looked up on each access, so it requires an attached activity, and requireActivity throws
     * otherwise.
     */
    private val reactNativeHost: ReactNativeHost
        get() = (requireActivity().application as ReactApplication).reactNativeHost

    protected var reactDelegate: ReactDelegate? = null
        private set
    private var permissionListener: PermissionListener? = null

    /**
     * Returns false when there is no delegate; otherwise the React side decides whether the back
     * press was handled.
     */
    fun onBackPressed(): Boolean {
        return reactDelegate?.onBackPressed() ?: false
    }

    /**
     * The -1 returned for a null permission equals PackageManager.PERMISSION_DENIED.
     */
    override fun checkPermission(permission: String?, pid: Int, uid: Int): Int {
        return if (permission != null) {
            requireActivity().checkPermission(permission, pid, uid)
        } else -1
    }

    override fun checkSelfPermission(permission: String?): Int {
        return if (permission != null) {
            requireActivity().checkSelfPermission(permission)
        } else -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val componentName = requireArguments().getString(ARG_COMPONENT_NAME)
        val launchOptions = requireArguments().getBundle(ARG_LAUNCH_OPTIONS)
        if (componentName == null) throw IllegalStateException("Cannot loadApp if component name is null")
        // The null check keeps an existing delegate if onCreate runs again on the same instance.
        if (reactDelegate == null) reactDelegate =
                ReactDelegate(activity, reactNativeHost, componentName, launchOptions)
    }

    /**
     * An existing root view is reused without reloading; otherwise loadApp creates it, and null is
     * returned if no delegate was set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = reactDelegate?.reactRootView
        if (view != null) return view
        reactDelegate?.loadApp()
        view = reactDelegate?.reactRootView
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        reactDelegate?.reactRootView?.unmountReactApplication()
    }

    /**
     * Only the latest listener is kept, so a second request made before results arrive replaces
     * the first listener.
     */
    override fun requestPermissions(permissions: Array<String>?, requestCode: Int, listener: PermissionListener?) {
        permissionListener = listener
        if (permissions != null) {
            // This calls the Fragment's two-argument requestPermissions, so results come back to
            // this fragment's onRequestPermissionsResult.
            requestPermissions(permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is cleared only when it returns true, meaning it handled the result;
        // otherwise it stays for later results.
        if (permissionListener?.onRequestPermissionsResult(requestCode, permissions, grantResults) == true) {
            permissionListener = null
        }
    }

    /**
     * Replaces the root view's props with the bundle, and does nothing before the view exists.
     */
    fun updateProps(bundle: Bundle){
        reactDelegate?.reactRootView?.setAppProperties(bundle)
    }
}
