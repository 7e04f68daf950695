/*
 * Builds lazy `ViewBinding` delegates for activities and fragments. Every overload ends in the
 * first generic `viewBinding`, which hands a lifecycle-owner lambda and a creation lambda to
 * `AutoClearProperty` and returns it as `Lazy<VB>`. The bind/view overloads turn their two lambdas
 * into one initializer, `bindProvider(viewProvider())`. Activities supply themselves as owner, and
 * fragments supply `viewLifecycleOwner`.
 */
package com.calrorio.base.tools.extend

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * 通用ViewBinding委托工具函数
 *
 * @param lifecycleOwnerProvider 提供LifecycleOwner的lambda，负责创建或获取生命周期所有者
 * @param initializer 初始化块，创建ViewBinding实例
 * @return Lazy委托实例，提供对ViewBinding的安全访问
 */
inline fun <VB : ViewBinding> viewBinding(
    noinline lifecycleOwnerProvider: () -> LifecycleOwner,
    crossinline initializer: () -> VB
): Lazy<VB> {
    // The crossinline `initializer` can only be called inside another lambda, not stored, so it is
    // wrapped before being passed on.
    return AutoClearProperty(
        { lifecycleOwnerProvider() },
        { initializer() }
    )
}

/**
 * 为[ComponentActivity]参与创建的View绑定，自动ui关联绑定ComponentActivity
 * @param initializer ViewBinding初始化器
 */
fun <VB : ViewBinding> ComponentActivity.viewBinding(
    initializer: () -> VB
): Lazy<VB> {
    // The owner lambda captures this activity, so the owner is the activity itself.
    return viewBinding(
        lifecycleOwnerProvider = { this },
        initializer = initializer
    )
}

/**
 * 为[ComponentActivity]参与创建的View绑定，自动ui关联绑定ComponentActivity
 * @param viewProvider 视图提供器，默认使用根视图
 * @param bindProvider ViewBinding绑定函数
 */
fun <VB : ViewBinding> ComponentActivity.viewBinding(
    bindProvider: (View) -> VB,
    viewProvider: () -> View = { findRootView() }
): Lazy<VB> {
    // `findRootView()` is the default view source.
    return viewBinding(
        lifecycleOwnerProvider = { this },
        bindProvider = bindProvider,
        viewProvider = viewProvider
    )
}

/**
 * 通用ViewBinding委托工具函数
 * @param lifecycleOwnerProvider 生命周期所有者提供器
 * @param viewProvider 视图提供器
 * @param bindProvider ViewBinding绑定函数
 */
inline fun <VB : ViewBinding> viewBinding(
    noinline lifecycleOwnerProvider: () -> LifecycleOwner,
    crossinline bindProvider: (View) -> VB,
    crossinline viewProvider: () -> View
): Lazy<VB> {
    // `viewProvider` runs only when the initializer runs, so the view is fetched then, not when
    // the delegate is declared.
    return viewBinding(
        lifecycleOwnerProvider = lifecycleOwnerProvider,
        initializer = { bindProvider(viewProvider()) }
    )
}

/**
 * 为Fragment创建ViewBinding委托
 * 使用viewLifecycleOwner，确保在onDestroyView时正确清理
 *
 * @param viewProvider 提供根视图的lambda，默认使用requireView()
 * @param bindProvider ViewBinding绑定函数
 */
fun <VB : ViewBinding> Fragment.viewBinding(
    bindProvider: (View) -> VB,
    viewProvider: () -> View = { requireView() }
): Lazy<VB> {
    // Deferred in a lambda because `viewLifecycleOwner` and the default `requireView()` throw
    // `IllegalStateException` while the fragment has no view.
    return viewBinding(
        lifecycleOwnerProvider = { viewLifecycleOwner },
        bindProvider = bindProvider,
        viewProvider = viewProvider
    )
}

/**
 * 为Fragment创建ViewBinding委托，生命周期跟随viewLifecycleOwner
 * @param initializer ViewBinding初始化器
 */
fun <VB : ViewBinding> Fragment.viewBinding(
    initializer: () -> VB
): Lazy<VB> {
    // Same owner as above.
    return viewBinding(
        lifecycleOwnerProvider = { viewLifecycleOwner },
        initializer = initializer
    )
}
