package com.meldelia.levelup.domain.usecase

import com.meldelia.levelup.core.model.CreditCard
import com.meldelia.levelup.data.repository.CreditCardRepository
import com.meldelia.levelup.rx.LevelUpSchedulers
import rx.Observable

/**
 * The user's credit cards: loading them, making one the card payments are charged to and
 * removing one; each action ends with the cards as they then are.
 */
class CreditCardsUseCase(
    private val repository: CreditCardRepository,
    private val schedulers: LevelUpSchedulers
) : UseCase<CreditCardsUseCase.Action, CreditCardsUseCase.Result> {

    sealed class Action {
        object LoadCards : Action()
        data class PromoteCard(val card: CreditCard) : Action()
        data class RemoveCard(val card: CreditCard) : Action()
    }

    sealed class Result {
        data class CardsLoaded(val cards: List<CreditCard>) : Result()
        data class Failed(val error: Throwable) : Result()
    }

    /**
     * Promote and remove reload the cards after they succeed. If either fails, no reload runs, and
     * the result is Failed.
     */
    override fun execute(params: Action): Observable<Result> {
        val cards = when (params) {
            Action.LoadCards -> repository.cards()
            is Action.PromoteCard -> repository.promote(params.card).concatMap { repository.cards() }
            is Action.RemoveCard -> repository.remove(params.card).concatMap { repository.cards() }
        }
        // Errors become Failed, so the stream does not end in onError. The requests run on the I/O
        // scheduler, and results are not moved to the main thread here.
        return cards.map<Result> { Result.CardsLoaded(it) }
            .onErrorReturn { Result.Failed(it) }
            .subscribeOn(schedulers.io())
    }
}
