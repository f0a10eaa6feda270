package event

/** The H5 page started generating a PPT; MainActivity shows its one-time hint. */
class PptLoadingEvent
