package event

/** Posted when a paid VIP order was confirmed and the user detail refreshed. */
class VipPaySuccessEvent
