package com.zenlano.core.dagger

/**
 * Marks an activity or fragment whose members Dagger injects.
 */
interface Injectable
