package com.garrebex.ocnmobileone.ui.splash

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain base of the splash screen (under its Hilt_SplashActivity): an AppCompat activity, so the
 * splash has view models, lifecycle observers and the app's AppCompat theme.
 */
abstract class BaseContainerV2Activity : AppCompatActivity()
