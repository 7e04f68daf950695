package com.calrorio.base.tools.utils.event

/**
 * BaseActivity and BaseFragment register a class with this annotation on EventBus and unregister
 * it again.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
