/*
 * Holds a partner body with default values and flattens it into a string map keyed by property
 * name.
 */
package app.partner

data class FakePartnerBody(val expectedResult: String = "ALLOW_DEFAULT_ACCESS",
						   val partnerUid: String = "fake") {

	/**
	 * Turns object into a map.
	 */
	fun toMap(): Map<String, String> = mapOf(
		"expectedResult" to expectedResult,
		"partnerUid" to partnerUid
	)
}
