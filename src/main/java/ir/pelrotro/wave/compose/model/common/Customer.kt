/*
 * Holds one customer's identity, contact, address and account fields as a mutable record; since
 * every property has a default, Customer() builds an empty one to fill later.
 */
package ir.pelrotro.wave.compose.model.common

/**
 * Defaults differ by field: id starts null, most text fields empty, buyer and seller 1, visitor 0,
 * and frst_cash the text "0".
 */
data class Customer(
    var id: Long? = null,
    var subscriptCode: String? = "",
    var name: String? = "",
    var father: String? = "",
    var meliCode: String? = "",
    var adrs1: String? = "",
    var adrs2: String? = "",
    var tel1: String? = "",
    var tel2: String? = "",
    var fax: String? = "",
    var mail: String? = "",
    var birthDate: String? = "",
    var accountnumber: String? = "",
    var economicnumbers: String? = "",
    var registrationnumber: String? = "",
    var showName: String? = "",
    var jobTitle: String? = "",
    var shopName: String? = "",
    var loc1: String? = "",
    var loc2: String? = "",
    var buyer: Int? = 1,
    var seller: Int? = 1,
    var visitor: Int? = 0,
    var frst_cash: String? = "0",
    var website: String? = "",
    @Deprecated("")
    var picAdrs: String? = "",
    var sum: String? = "",
)
