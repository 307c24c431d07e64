/*
 * Pairs a rating value with a skip value; RateFragment posts it through EventBus.
 */
package app.rating

class RateEvent constructor(val rateValue: String, val skipValue: String)
