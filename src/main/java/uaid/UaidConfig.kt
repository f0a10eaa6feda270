package uaid

/** The UAID part of ZaidConfig; nothing sets any of it yet. */
class UaidConfig
