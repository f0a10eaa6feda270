package event

/** The user's documents changed; the documents tab reloads. */
class UpdateMyDocEvent
