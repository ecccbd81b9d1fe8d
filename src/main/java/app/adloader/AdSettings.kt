/*
 * Pairs an ad type with the layout options for placing ad slots.
 */
package app.adloader

import adconfig.AdLayout

internal class AdSettings(val adType: PhAdsAdapter.AdType, val layoutOptions: AdLayout.Options)
