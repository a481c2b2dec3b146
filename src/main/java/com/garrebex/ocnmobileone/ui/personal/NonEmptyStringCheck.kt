package com.garrebex.ocnmobileone.ui.personal

import kotlin.jvm.internal.Ref

class NonEmptyStringCheck(
    private val savedRef: Ref.BooleanRef,
    private val model: PersonalViewModel,
) {
    suspend fun check() {
        // True only for a present, non-empty contract number; null and empty both store false.
        savedRef.element = PersonalViewModel.getRepository(model).getContractNumber() != null &&
            PersonalViewModel
                .getRepository(model)
                .getContractNumber()
                ?.isNotEmpty() ?: false
    }
}
