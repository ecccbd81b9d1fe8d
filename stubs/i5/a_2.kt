// Stand-in for the PremiumHelper SDK's analytics values (not served): the rate-us types.
package i5

class a_2 {
    enum class b_2(val value: String) { DIALOG("dialog"), IN_APP_REVIEW("in_app_review") }
}
