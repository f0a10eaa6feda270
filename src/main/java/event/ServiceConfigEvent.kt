package event

/** Posted when the customer-service settings were loaded again. */
class ServiceConfigEvent
