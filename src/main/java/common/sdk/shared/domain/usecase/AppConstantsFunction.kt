/*
 * Adapts GetAppConstantsUseCase to an RxJava 1 Func1, so it can serve as an operator's function.
 */
package common.sdk.shared.domain.usecase

import com.meldelia.levelup.domain.usecase.AppConstantsResult
import com.meldelia.levelup.domain.usecase.GetAppConstantsParams
import com.meldelia.levelup.domain.usecase.GetAppConstantsUseCase
import rx.Observable
import rx.functions.Func1

/** Turns each request for the app's constants into their load. */
class AppConstantsFunction<T : GetAppConstantsParams>(private val useCase: GetAppConstantsUseCase) :
    Func1<T, Observable<AppConstantsResult>> {
    /**
     * Passes the params straight to execute; nothing is kept between calls.
     */
    override fun call(params: T): Observable<AppConstantsResult> = useCase.execute(params)
}
