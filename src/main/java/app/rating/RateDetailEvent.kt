/*
 * Holds a rating value, a skip value and a description, all as strings.
 */
package app.rating

class RateDetailEvent constructor(val rateValue: String, val skipValue: String, val description: String)
