package clicks

import multitype.ViewHolderEventAdapter

/** Handles taps on the second tappable part of a [SecondaryViewHolder] row. */
interface SecondaryClickEvent : ViewHolderEventAdapter
