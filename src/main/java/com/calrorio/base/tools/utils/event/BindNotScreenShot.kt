package com.calrorio.base.tools.utils.event

/**
 * BaseActivity marks the window of a class with this annotation secure: no screenshots or
 * recordings of it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindNotScreenShot
