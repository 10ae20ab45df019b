package common.sdk.shared.domain.usecase

import rx.Observable
import rx.functions.Func1

/** Turns each loyalty action into the load of its campaign. */
class LoyaltyFunction<T : LoyaltyAction>(private val useCase: LoyaltyUseCase) : Func1<T, Observable<out Any>> {
    /**
     * Passes the action to the use case unchanged.
     */
    override fun call(action: T): Observable<out Any> = useCase.execute(action)
}
