package event

/** The home config (layout by identity) arrived. */
class HomeConfigEvent
