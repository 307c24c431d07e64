package app.dispatch

/**
 * Posted on the event bus when a prize list arrives: how many prizes the student has won out of
 * how many there are. PrizeTabsFragment shows it as "won/total".
 */
class PrizeCountsEvent(val studentPrizes: Int?, val totalPrizes: Int?)
