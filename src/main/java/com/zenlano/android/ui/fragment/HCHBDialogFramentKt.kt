/*
 * Holds two file-private string keys named for fragment arguments.
 */
@file:JvmName("HCHBDialogFramentKt")

package com.zenlano.android.ui.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
