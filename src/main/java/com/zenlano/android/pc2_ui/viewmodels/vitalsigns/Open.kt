package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

/**
 * Marks a class and its members as open to the all-open compiler plugin, so tests can subclass
 * them; without the plugin it has no effect.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Open
