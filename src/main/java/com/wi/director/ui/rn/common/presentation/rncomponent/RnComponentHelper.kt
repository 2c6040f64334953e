/*
 * Places React Native fragments into a container view. An RnComponentFragment already present is
 * reused; otherwise a new one is built from a component name and the params Bundle.
 * updateComponentProps pushes fresh params into the mounted fragment.
 */
@file:JvmName("RnComponentHelper")

package com.wi.director.ui.rn.common.presentation.rncomponent

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.wi.director.ui.rn.common.domain.BaseRnParams
import app.util.FragmentTransactions.addFragment
import app.util.FragmentTransactions.replaceFragment

fun <T : BaseRnParams> attachOrAddRnComponent(
        componentName: String,
        fragmentManager: FragmentManager,
        @IdRes containerViewId: Int,
        params: T
) = when (val fragment = fragmentManager.findFragmentById(containerViewId)) {
    is RnComponentFragment -> {
        // A reused fragment keeps its original launch options, so componentName and params are not
        // applied here.
        addFragment(fragmentManager, fragment)
    }
    else -> {
        replaceFragment(
                fragmentManager,
                containerViewId,
                createRnComponent(componentName, params.toBundleData())
        )
    }
}

fun <T : BaseRnParams> updateComponentProps(
        fragmentManager: FragmentManager,
        @IdRes containerViewId: Int,
        params: T
) {
    // An empty container does nothing, but a fragment of another type there makes the cast throw
    // ClassCastException.
    fragmentManager.findFragmentById(containerViewId)?.let { (it as RnComponentFragment).updateProps(params.toBundleData()) }
}

fun createRnComponent(componentName: String): RnComponentFragment =
        createRnComponent(componentName, null)

fun createRnComponent(componentName: String, launchOptions: Bundle?): RnComponentFragment =
        RnComponentFragment.Companion.Builder(componentName)
                .withLaunchOptions(launchOptions)
                .build()
