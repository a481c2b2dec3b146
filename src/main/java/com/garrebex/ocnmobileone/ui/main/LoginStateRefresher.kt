/*
 * Writes the repository's login check into a shared BooleanRef; any result other than true stores
 * false.
 */
package com.garrebex.ocnmobileone.ui.main

import kotlin.jvm.internal.Ref

/**
 * ログイン状態の更新
 */
class LoginStateRefresher(
    private val savedFlag: Ref.BooleanRef,
    private val model: MainViewModel
) {
    suspend operator fun invoke() {
        savedFlag.element = model.repository.isLoggedIn() == true
    }
}
