package app.analyticsproxy

import app.analytics.AnalyticsEventReceiver

/** Forwards analytics events to the receiver set once the analytics connector is there. */
class AnalyticsProxy(var receiver: AnalyticsEventReceiver)
