package common.sdk.shared.domain.usecase

import rx.Observable
import rx.functions.Func1

/** Turns each status action into the load of its campaign. */
class StatusFunction<T : StatusAction>(private val useCase: StatusUseCase) : Func1<T, Observable<out Any>> {
    /**
     * Passes the action to the use case unchanged.
     */
    override fun call(action: T): Observable<out Any> = useCase.execute(action)
}
