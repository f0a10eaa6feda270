package event

/** Posted whenever the signed-in user changes (login or logout). */
class UpdateUserInfoEvent
