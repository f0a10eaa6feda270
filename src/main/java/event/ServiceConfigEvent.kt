package event

/** The customer-service config was fetched and stored; pages re-read their service entries. */
class ServiceConfigEvent
