/*
 * Holds a parsed geolocation answer for one IP address as immutable values, and as a data class it
 * gets value equality and copy for free.
 */
package air.ltm.Ireadarabic.entities.models

data class IpaddressResponse(
    val city: String,
    val country_code: String,
    val country_name: String,
    val ip: String,
    val latitude: Double,
    val longitude: Double,
    val metro_code: Int,
    val region_code: String,
    val region_name: String,
    val time_zone: String,
    val zip_code: String
)
