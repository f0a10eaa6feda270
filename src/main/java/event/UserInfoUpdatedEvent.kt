package event

/** Posted when the user's details were fetched again from the server. */
class UserInfoUpdatedEvent
