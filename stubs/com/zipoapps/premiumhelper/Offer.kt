// Stand-in for the PremiumHelper SDK's purchase offer (not served): the product it sells.
package com.zipoapps.premiumhelper

class Offer(val name: String)
