package event

/** The home start-up popups (update, guide, permanent VIP) are through. */
class HomePopupEvent
