package event

/** Posted when the user agrees to the privacy policy; App then sets up the SDKs. */
class PrivacyAgreedEvent
